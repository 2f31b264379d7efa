/*
 * Runs the launch screen. On first run the agreement dialog must be accepted first; after that
 * come a connectivity check and then a version check against the update URL. A newer server
 * versionCode opens an update dialog, whose download shows in a progress dialog and is handed to
 * the installer. A missing payload, a failed request, an older version or a cancelled dialog all
 * end in launchMainActivity, which starts MainActivity and finishes this screen. The stored
 * agreement flag lets later launches go straight to checkNetWork.
 */
package com.velvefen.manager.activities

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.gyf.immersionbar.ImmersionBar
import com.velvefen.manager.R
import com.velvefen.manager.databinding.ActivityStartBinding
import com.velvefen.manager.utils.CommonUtils
import com.velvefen.manager.utils.JSONCallBack
import com.velvefen.manager.utils.SharedPreferenceUtil
import com.velvefen.manager.views.AgreementDialog
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import java.io.File
import okhttp3.Call

class StartActivity : AppCompatActivity(), AgreementDialog.IAgreementDialog {
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always warns.
     */
    private var exitTime: Long = 0
    /**
     * Read from the "ismainreset" intent extra; when true, checkNetWork shows the error panel and
     * no version request runs.
     */
    private var isMainReset = false
    /**
     * Horizontal download dialog, built on first use by createProgressDialog and updated from the
     * download callback.
     */
    private val progressDialog by lazy { ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT) }
    private val binding by lazy { ActivityStartBinding.inflate(layoutInflater) }
    /**
     * Main-thread handler whose pending callbacks are cleared when handing off to MainActivity and
     * in onDestroy.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so onAgree can dismiss the dialog it came from; stays null when consent is already
     * stored.
     */
    private var agreementDialog: AgreementDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).init()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        isMainReset = intent.getBooleanExtra("ismainreset", false)
        initView()
        // Initialised before the lookup below reads the agreement flag through it.
        SharedPreferenceUtil.init(applicationContext)
        // 首次启动先同意用户协议和隐私政策
        if (SharedPreferenceUtil.getBoolean("agreement", false)) {
            checkNetWork()
        } else {
            // The activity registers itself as listener so the dialog's buttons reach onAgree,
            // onDisagree and the link callbacks.
            agreementDialog = AgreementDialog.newInstance(null).apply { setIAgreementDialog(this@StartActivity) }
            agreementDialog!!.show(supportFragmentManager, "agreement")
        }
    }

    override fun onAgree() {
        // Consent is stored before the network check, so a later launch skips the dialog even if
        // this run stops afterwards.
        SharedPreferenceUtil.putBoolean("agreement", true)
        agreementDialog?.dismiss()
        checkNetWork()
    }

    override fun onDisagree() {
        // Declining closes the screen without storing consent, so the dialog returns on the next
        // start.
        finish()
    }

    override fun onClickUserAgreement() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_agreement))))
    }

    override fun onClickPrivacy() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_privacy))))
    }

    private fun initView() {
        // Refresh reruns the whole check, so a restored connection continues into the version
        // request.
        binding.network.btnRefresh.setOnClickListener { checkNetWork() }
        binding.tvVersion.setText("版本号:4.4.1")
    }

    /**
     * The error panel is hidden only on the branch that is about to start the version request.
     */
    private fun checkNetWork() {
        if (isMainReset) {
            binding.network.llNetError.visibility = View.VISIBLE
        } else {
            if (!CommonUtils.isConnected(applicationContext)) {
                binding.network.llNetError.visibility = View.VISIBLE
            } else {
                binding.network.llNetError.visibility = View.GONE
                getNewVersion()
            }
        }
    }

    private fun getNewVersion() {
        // Tagged with this class so onDestroy can cancel it if the screen closes before the
        // response arrives.
        OkHttpUtils.get()
            .url(getString(R.string.url_updata))
            .tag(StartActivity::class.java)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // A failed version check does not block startup; it proceeds as if no update
                    // existed.
                    loadSplashAd()
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    var json = response
                    if (json == null) {
                        loadSplashAd()
                        return
                    }
                    // When the oem string resource is "0", the version fields sit inside a "data"
                    // object; otherwise the response root holds them.
                    if (getString(R.string.oem) == "0") {
                        json = json.getJSONObject("data")
                    }
                    // getJSONObject yields null when "data" is absent, which falls through to a
                    // normal start.
                    if (json != null) {
                        // getIntValue gives 0 for a missing key, so no versionCode means no
                        // update; 442 shows the dialog, 441 or less continues.
                        if (json.getIntValue("versionCode") > 441) {
                            showUpdate(json)
                        } else {
                            loadSplashAd()
                        }
                    } else {
                        loadSplashAd()
                    }
                }
            })
    }

    /**
     * Goes straight to the main screen; no splash step runs here.
     */
    private fun loadSplashAd() {
        launchMainActivity()
    }

    override fun onDestroy() {
        // Cancels the tagged version request and pending handler callbacks so neither fires
        // against a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(StartActivity::class.java)
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit. A press at 5000 ms after one at 4000 ms gives 1000,
            // which is not over 2000, so finish runs; a press at 7000 ms would warn again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                exitTime = System.currentTimeMillis()
                return true
            }
            // After finishing, the event is still passed to the superclass handler.
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun createProgressDialog() {
        progressDialog.apply {
            setMax(100)
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setTitle("app升级下载")
            progress = -progress
            // Not cancellable by back or touch, so the dialog stays until a download callback
            // dismisses it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setIcon(R.mipmap.ic_launcher)
            setMessage("下载中，请稍后...")
        }.show()
    }


    private fun launchMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Clears pending callbacks before finishing so none run after the handoff.
        mHandler.removeCallbacksAndMessages(null)
        finish()
        // Zero animations make the switch from launch screen to main screen instant.
        overridePendingTransition(0, 0)
    }

    private fun downApkInApp(url: String) {

        createProgressDialog()
        // This request carries no tag, so onDestroy's cancelTag does not stop it.
        val call = OkHttpUtils.get()
            .url(url)
            .build()
        // The APK is written to the app's private files directory under a fixed file name.
        call.execute(object : FileCallBack(filesDir.absolutePath, "keloopshopmanager.apk") {
            override fun inProgress(progress: Float, total: Long, id: Int) {
                // progress arrives as a fraction; 0.37 becomes 37 against the dialog's max of 100.
                progressDialog.setProgress((progress * 100).toInt())
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                CommonUtils.toast("下载失败")
                progressDialog.dismiss()
                // On failure the download URL opens in a browser, and the screen closes instead of
                // continuing to MainActivity.
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
                finish()
            }

            override fun onResponse(response: File, id: Int) {
                progressDialog.dismiss()
                try {
                    // Hands the saved file to AndPermission's install request; an exception falls
                    // back to opening the URL, as on the error path.
                    AndPermission.with(this@StartActivity)
                        .install()
                        .file(response)
                        .start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    CommonUtils.toast("安装失败")
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                    finish()
                }
            }
        })
    }

    /**
     * Upgrade downloads from the "downUrl" field; the cancel button and dismissing with back both
     * call launchMainActivity.
     */
    private fun showUpdate(data: JSONObject) {
        AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
            .setTitle("检测到新版本").let {
                // The description text is added only when non-empty; otherwise the dialog shows
                // just the title.
                if (!TextUtils.isEmpty(data.getString("description"))) {
                    it.setMessage(
                        """
    更新内容如下:
    ${data.getString("description")}
    """.trimIndent()
                    )
                    it
                } else {
                    it
                }
            }
            .setPositiveButton("升级") { _, _ ->
                downApkInApp(data.getString("downUrl"))
            }
            .setNegativeButton("取消") { _, _ ->
                launchMainActivity()
            }
            .setOnCancelListener { launchMainActivity() }
            .show()
    }
}
