/*
 * Shows whether the push connection is up and offers reconnect, phone setup and log upload.
 * BaseActivity's ordering drives setup: initView registers with EventBus, initVariables builds the
 * presenter and fetchData asks it to load. Results come back through the PushSettingView callbacks
 * and through MessageEvent posts handled on the main thread. Both subscribers receive every
 * MessageEvent and filter on its action string, updating the same label, colour and reconnect
 * button.
 */
package com.velvefen.manager.activities.pushSetting

import android.app.ProgressDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvefen.manager.MyApplication
import com.velvefen.manager.R
import com.velvefen.manager.databinding.ActivityPushSettingBinding
import com.velvefen.manager.model.MessageEvent
import com.velvefen.manager.utils.CommonUtils
import com.velvefen.manager.utils.Global
import com.velvefen.manager.utils.ThreadManager
import com.velvefen.manager.utils.jpush.JpushUtils
import com.velvefen.manager.utils.jpush.TagAliasOperatorHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PushSettingActivity : BaseActivity(), PushSettingView, View.OnClickListener {
    /**
     * Created in initVariables; the !! uses rely on that running before fetchData and any click.
     */
    private var presenter: PushSettingPresenter? = null
    private val binding by lazy { ActivityPushSettingBinding.inflate(layoutInflater) }
    /**
     * Separate from BaseActivity's loading dialog; the dismissProgressDialog override here touches
     * only this one.
     */
    private val progressDialog by lazy { ProgressDialog(this) }
    override fun initView() {
        setContentView(binding.root)
        // Registered here and unregistered in onDestroy, so EventBus releases the activity when it
        // is destroyed.
        EventBus.getDefault().register(this)
        binding.head.headBackButton.setOnClickListener(this)
        binding.btnReconnect.setOnClickListener(this)
        binding.btnIntoSetting.setOnClickListener(this)
        binding.btnUploadLogs.setOnClickListener(this)
    }

    override fun initVariables() {
        presenter = PushSettingPresenter(this)
    }

    override fun fetchData() {
        presenter!!.load(this)
    }

    override fun showTitle(title: String?) {
        binding.head.headTitleView.text = title
    }

    override fun showProgressDialog(message: String?) {
        progressDialog.setMessage(message)
        progressDialog.show()
    }

    override fun dismissProgressDialog() {
        // Guarded so a call with no dialog showing does nothing.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun showToast(msg: String?) {
        CommonUtils.toast(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPushState(event: MessageEvent) {
        // Every MessageEvent reaches this method, so events with other actions are ignored.
        if (event.action == "setPushState") {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            // event.b means success; on failure event.s0 is shown in parentheses after the failure
            // text, and reconnect becomes visible.
            if (event.b) {
                binding.tvConnectionState.setText("连接成功")
                binding.tvConnectionState.setTextColor(resources.getColor(R.color.gray, null))
                binding.btnReconnect.visibility = View.GONE
            } else {
                binding.tvConnectionState.setText("连接失败(" + event.s0 + ")")
                binding.tvConnectionState.setTextColor(resources.getColor(R.color.red, null))
                binding.btnReconnect.visibility = View.VISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reconnectComplete(event: MessageEvent) {
        if (event.action == "reconnectComplete") {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (event.b) {
                binding.tvConnectionState.setText("连接成功")
                binding.tvConnectionState.setTextColor(resources.getColor(R.color.gray, null))
                binding.btnReconnect.visibility = View.GONE
            } else {
                // Unlike setPushState, a failed reconnect also shows a toast.
                CommonUtils.toast("重连失败")
                binding.tvConnectionState.setText("连接失败(" + event.s0 + ")")
                binding.tvConnectionState.setTextColor(resources.getColor(R.color.red, null))
                binding.btnReconnect.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.head_back_button -> {
                finish()
            }

            R.id.btn_reconnect -> {
                // The dialog stays until an event handler or dismissProgressDialog closes it.
                progressDialog.setMessage("重连中……")
                progressDialog.show()
                // initPush runs on a pool thread, off the main thread.
                ThreadManager.getThreadPollProxy().execute {
                    JpushUtils.initPush(
                        this@PushSettingActivity
                    )
                }
                // onClick already runs on the main thread, so this posts directly. The alias is
                // set 10000 ms later; nothing here waits on initPush to finish.
                runOnUiThread {
                    Handler(Looper.getMainLooper()).postDelayed({
                        val bean = TagAliasOperatorHelper.TagAliasBean()
                        bean.action = TagAliasOperatorHelper.ACTION_SET
                        // Global.alias is read when the delay ends, not at click time.
                        bean.setAlias(Global.alias)
                        bean.isAliasAction = true
                        // Passes the Application rather than the activity as context.
                        TagAliasOperatorHelper.getInstance()
                            ?.handleAction(MyApplication.instance, 100, bean)
                    }, 10000)
                }
            }

            R.id.btn_into_setting -> {
                startActivity(
                    Intent(
                        this@PushSettingActivity,
                        PhoneSetUpActivity::class.java
                    )
                )
            }

            R.id.btn_upload_logs -> {
                presenter!!.uploadLogs()
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        // Unregisters after the base class has cancelled this class's tagged requests.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
