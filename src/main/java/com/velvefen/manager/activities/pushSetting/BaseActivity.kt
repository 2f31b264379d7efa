/*
 * Abstract activity base. Its onCreate calls initView, initVariables and fetchData in that order,
 * so a subclass must create in initVariables anything that fetchData uses. The class keeps one
 * lazily created loading dialog for reuse. On destroy it cancels OkHttp requests tagged with the
 * concrete class.
 */
package com.velvefen.manager.activities.pushSetting

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvefen.manager.R
import com.velvefen.manager.views.LoadingDialog
import com.zhy.http.okhttp.OkHttpUtils

abstract class BaseActivity : AppCompatActivity() {
    private var loadingDialog: ProgressDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initVariables()
        fetchData()
    }

    protected abstract fun initView()
    protected abstract fun initVariables()
    protected abstract fun fetchData()
    protected fun showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, R.style.loading_dialog)
            loadingDialog!!.setCanceledOnTouchOutside(false)
        }
        loadingDialog!!.show()
    }

    protected open fun dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        OkHttpUtils.getInstance().cancelTag(javaClass)
        super.onDestroy()
    }
}
