/*
 * Hosts one web page inside an AgentWeb-managed WebView and connects it to native features both
 * ways. onCreate sets the layout and calls init, which sets up storage, cookies and the bridge
 * object, then calls checkNetWork; on the first online pass that starts the version check and
 * initWebView, which configures the WebView once and calls loadUrl. The page calls native code
 * through the JavaScriptInterface registered as "lingdian", and native code answers through
 * callJs, which evaluates a script in the same WebView. Shared state includes isMainReset, which
 * skips setup once it is done, scanFlag, which links a scan request to its result, and
 * Global.alias, which the push setup reads.
 */
package com.velvefen.manager.activities

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.app.usage.UsageStatsManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import cn.jpush.android.api.JPushInterface

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.velvefen.device.UtilsApp
import com.velvefen.device.utils.OtherUtils
import com.velvefen.manager.MyApplication
import com.velvefen.manager.R
import com.velvefen.manager.activities.pushSetting.PhoneSetUpActivity
import com.velvefen.manager.activities.pushSetting.PushSettingActivity
import com.velvefen.manager.databinding.ActivityWebBinding
import com.velvefen.manager.pop.PermissionNotifyPop
import com.velvefen.manager.pop.PermissionNotifyType
import com.velvefen.manager.utils.AliLogUploadManager
import com.velvefen.manager.utils.AndroidBug5497Workaround
import com.velvefen.manager.utils.CommonUtils
import com.velvefen.manager.utils.Global
import com.velvefen.manager.utils.JSONCallBack
import com.velvefen.manager.utils.NotificationSeeting
import com.velvefen.manager.utils.NotifyService
import com.velvefen.manager.utils.SharedPreferenceUtil
import com.velvefen.manager.utils.ThreadManager
import com.velvefen.manager.utils.WebLayout
import com.velvefen.manager.utils.jpush.JpushUtils
import com.velvefen.manager.utils.jpush.TagAliasOperatorHelper
import com.kongzue.dialog.v3.BottomMenu
import com.luck.lib.camerax.SimpleCameraX
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.tencent.bugly.crashreport.CrashReport
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack

import java.io.File

import okhttp3.Call

import org.litepal.LitePal

/**
 * The back key, the file chooser, scan results and permission answers are all passed to the page
 * as JavaScript calls, so the page decides most outcomes.
 */
class MainActivity : AppCompatActivity() {

    /**
     * 为true时表示网页已初始化，直接加载地址
     */
    var isMainReset = false

    /**
     * Receives the page title in onReceivedTitle when it is not null.
     */
    private var mTitleTextView: TextView? = null
    /**
     * Built on first access, which first happens in initJavaScriptInterface during init. It reads
     * mContainer, so it must not be touched before setContentView in onCreate. The chrome and view
     * clients below are attached here, so they must be initialised before this runs; as
     * earlier-declared properties they already are by then.
     */
    private val mAgentWeb: AgentWeb by lazy {
        AgentWeb.with(this)
            .setAgentWebParent(mContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .closeIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.layout_load_error, R.id.btnLoadRefresh)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl() //拦截找不到相关页面的Scheme//打开其他应用时，弹窗咨询用户是否前往其他应用
            .createAgentWeb()
            .ready()
            .get()
    }
    /**
     * Parent view that AgentWeb inserts its WebView into, filling it in both directions.
     */
    private val mContainer: FrameLayout by lazy {
        findViewById(R.id.container)
    }
    /**
     * Inflated lazily; onCreate passes its root to setContentView, so every later binding access
     * uses the same view tree.
     */
    val binding by lazy { ActivityWebBinding.inflate(layoutInflater) }
    /**
     * One bridge instance per activity; its alreadyInited and isForeground flags live here, so
     * recreate() resets them together with the activity.
     */
    private val jScript by lazy { JavaScriptInterface(mAgentWeb) }
    private var isError = true
    /**
     * Created once and reused by createProgressDialog for every download.
     */
    private val progressDialog by lazy {
        ProgressDialog(
            this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
        )
    }

    /**
     * Logs page starts and failures and recovers from a crashed renderer; URL routing is left to
     * the parent class.
     */
    private val mWebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Log.i("Info", "BaseWebActivity onPageStarted")
        }

        // Hides mainLayout once any page finishes loading, so the web content shows underneath.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.i("Info", "BaseWebActivity onPageFinished")
            binding.mainLayout.visibility = View.GONE
        }

        // Uploads the current page URL and the error text through AliLogUploadManager before the
        // parent class handles the error. Missing values become empty strings, so the message is
        // always built.
        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?, error: WebResourceError?
        ) {
            val currentUrl = view?.url ?: ""
            val errorDes = error?.description?.toString() ?: ""

            val msg = "加载失败url:$currentUrl des:$errorDes"
            AliLogUploadManager.uploadAliLog(msg)
            Log.i("MainActivity", "onReceivedError:$msg")

            super.onReceivedError(view, request, error)
        }

        // When the renderer dies, the WebView cannot be used again. Above API 26 it is detached
        // from its parent and destroyed, and the activity is recreated so that new lazy AgentWeb
        // and container objects are built. Returning true tells the system the app handled the
        // loss. On API 26 itself the parent class decides.
        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
            val currentUrl = view.url ?: ""
            val msg = "加载崩溃url:$currentUrl"
            AliLogUploadManager.uploadAliLog(msg)
            Log.i("MainActivity", "onRenderProcessGone:${view.url}")

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                (view.parent as? ViewGroup)?.removeView(view)
                view.destroy()
                recreate()
                return true
            }
            return super.onRenderProcessGone(view, detail)
        }
    }
    /**
     * Sends titles, console output and file-chooser requests from the page to native code.
     */
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            mTitleTextView?.text = title
        }

        // Maps the console level name to an Android log priority. For example, WARNING goes to
        // Log.w and ERROR to Log.e. LOG and any name not listed go to verbose.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let { cm ->
                cm.message()?.let { message ->
                    val logLevel = cm.messageLevel().name
                    when (logLevel) {
                        "LOG" -> Log.v("consoleMessage", "$logLevel:$message")
                        "TIP" -> Log.i("consoleMessage", "$logLevel:$message")
                        "DEBUG" -> Log.d("consoleMessage", "$logLevel:$message")
                        "ERROR" -> Log.e("consoleMessage", "$logLevel:$message")
                        "WARNING" -> Log.w("consoleMessage", "$logLevel:$message")
                        else -> Log.v("consoleMessage", "$logLevel:$message")
                    }
                }
            }
            return super.onConsoleMessage(consoleMessage)
        }

        // Returning true takes ownership of filePathCallback. Every branch below must then call
        // onReceiveValue once, with a URI array or with null, so the page's file input is
        // answered. The cancel button and the non-cancelable menu exist so that no exit is left
        // without an answer.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?
        ): Boolean {
            // Index 0 is the camera and index 1 is the gallery; the menu labels are in that order.
            BottomMenu.show(
                this@MainActivity, arrayOf("拍照", "相册")
            ) { _, index: Int ->
                if (index == 0) {
                    // The picker opens whether or not the camera permission was granted, because
                    // requestPermission runs the callback in both cases.
                    requestPermission(0) {
                        PictureSelector.create(this@MainActivity) //指定选择类型为图片
                            .openCamera(SelectMimeType.ofImage()) //使用自定义相机
                            .setCameraInterceptListener { fragment: Fragment?, cameraMode: Int, requestCode: Int ->
                                if (cameraMode != SelectMimeType.ofAudio()) {
                                    // For image and video modes, SimpleCameraX takes over the
                                    // capture and writes the output under cacheDir. Glide loads
                                    // the cover preview. Audio mode gets no camera.
                                    SimpleCameraX.of().apply {
                                        setCameraMode(cameraMode)
                                        setOutputPathDir(this@MainActivity.cacheDir.path)
                                        setImageEngine { context, url, imageView -> // 加载封面
                                            Glide.with(context!!).load(url).into(imageView!!)
                                        }
                                        start(this@MainActivity, fragment!!, requestCode)
                                    }
                                }
                            } //设置沙盒文件转换引擎
                            .setSandboxFileEngine { context: Context, srcPath: String?, mineType: String?, call: OnKeyValueResultCallbackListener ->
                                val sandboxPath =
                                    SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                                // Hands back the sandbox copy keyed by the source path so the
                                // picker can use the copied file.
                                call.onCallback(srcPath, sandboxPath)
                            }
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    if (!result.isNullOrEmpty()) {
                                        val path = result[0].path
                                        filePathCallback?.onReceiveValue(
                                            arrayOf(Uri.fromFile(File(path)))
                                        )
                                    } else {
                                        filePathCallback?.onReceiveValue(null)
                                    }
                                }

                                // Cancelling the camera still answers the page with null, so its
                                // file input is released.
                                override fun onCancel() {
                                    filePathCallback?.onReceiveValue(null)
                                }
                            })
                    }

                } else if (index == 1) {
                    // Storage permission is asked first, but as with the camera, the gallery opens
                    // whatever the answer.
                    requestPermission(1) {
                        PictureSelector.create(this@MainActivity)
                            .openSystemGallery(SelectMimeType.ofImage())
                            .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    if (!result.isNullOrEmpty()) {
                                        val path = result[0].path

                                        // From Android 10 (API 29) the picker's path is parsed
                                        // directly as a URI string. Below that, the file path is
                                        // turned into a content URI under the authority
                                        // packageName plus ".DownloadFileProvider". For example,
                                        // package a.b uses a.b.DownloadFileProvider. If the file
                                        // is outside that provider's paths, getUriForFile throws,
                                        // and the result becomes null.
                                        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            Uri.parse(path)
                                        } else {
                                            try { //Android 10以下使用FileProvider获取Uri
                                                FileProvider.getUriForFile(
                                                    this@MainActivity,
                                                    applicationInfo.packageName + ".DownloadFileProvider",
                                                    File(path)
                                                )
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                null
                                            }
                                        }

                                        // A null URI from the provider step is sent as null rather
                                        // than as an array holding null.
                                        if (uri != null) {
                                            filePathCallback?.onReceiveValue(arrayOf(uri))
                                        } else {
                                            filePathCallback?.onReceiveValue(null)
                                        }
                                    } else {
                                        filePathCallback?.onReceiveValue(null)
                                    }
                                }

                                override fun onCancel() {
                                    filePathCallback?.onReceiveValue(null)
                                }
                            })
                    }

                }
            }.setCancelable(false).setOnCancelButtonClickListener { _, _ ->
                filePathCallback?.onReceiveValue(null)
                // Returning false lets the menu close after the null answer has been sent.
                false
            }
            // The answer always arrives later through filePathCallback, never from this return
            // value.
            return true
        }
    }

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the result API requires. Only a RESULT_OK return is passed on. A missing "scan_result" extra
     * becomes an empty string and is still sent to the page.
     */
    private val myOnActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val scanResult = result.data?.getStringExtra("scan_result") ?: ""
                setScanner(scanResult)
            }
        }
    /**
     * Set by TwodimensionalCodeScan before the scanner opens, and sent back as the second argument
     * of setScanner, so the page can tell which request a result belongs to.
     */
    var scanFlag = ""

    /**
     * The status bar must be set up and the content view set before init, because init touches
     * mAgentWeb, which needs the container from the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).init()
        setContentView(binding.root)
        init()
    }

    /**
     * Only acts on API 30 and later. If the system reports background restriction, a dialog offers
     * the app's details settings page. Otherwise the app standby bucket is logged, and the same
     * dialog is shown for any bucket other than 5.
     */
    private fun initBackgroundRestricted() {
        val am = getSystemService(ActivityManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (am.isBackgroundRestricted) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("提示")
                builder.setMessage("""您的手机已开启后台限制，为了保证您后台正常使用，请请在电池管理里面关闭后台限制""")
                builder.setPositiveButton(
                    "确定"
                ) { _, _ ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                builder.show()
            } else {
                // appStandbyBucket returns the bucket the system currently places this app in, as
                // an int constant.
                val usageStatsManager = getSystemService(UsageStatsManager::class.java)
                val bucket = usageStatsManager.appStandbyBucket
                Log.d("MainActivity", "bucket:$bucket")
                if (bucket != 5) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("提示")
                    builder.setMessage("""您的手机已开启后台限制，为了保证您的正常使用，请在电池管理里面关闭后台限制""")
                    builder.setPositiveButton(
                        "确定"
                    ) { _, _ ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                    builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    builder.show()
                }
            }
        }
    }

    /**
     * The order of steps matters. Storage and log upload are initialised before anything can log
     * or read preferences. The bridge is registered before any page loads. Alias and token are
     * read after SharedPreferenceUtil.init. The cookie is synced for the index URL before the
     * first load.
     */
    private fun init() {
        LitePal.initialize(applicationContext)
        AliLogUploadManager.init(applicationContext)

        // Registering here, before loadUrl, means window.lingdian exists when the page's scripts
        // first run.
        initJavaScriptInterface()
        SharedPreferenceUtil.init(applicationContext)
        Global.alias = SharedPreferenceUtil.getString("alias")
        Global.token = SharedPreferenceUtil.getString("token")
        // A caller can pass ismainreset=true to skip the connectivity and version checks and go
        // straight to loadUrl.
        isMainReset = intent.getBooleanExtra("ismainreset", false)
        // Writes a canary_o2o cookie for the index URL using the stored value, so the first
        // request already carries it.
        AgentWebConfig.syncCookie(
            url, "canary_o2o=" + SharedPreferenceUtil.getString("canary_o2o")
        )

        initView()


        // Third-party cookies are enabled on this WebView instance, and cookies in general through
        // the shared CookieManager. Any failure when enabling file-URL access is ignored.
        CookieManager.getInstance()
            .setAcceptThirdPartyCookies(mAgentWeb.webCreator.webView, true)
        CookieManager.getInstance().setAcceptCookie(true)
        try {
            mAgentWeb.webCreator.webView.settings.setAllowFileAccessFromFileURLs(
                true
            )
        } catch (e: Exception) {
        }

        // Starts the first load attempt. The refresh button in initView calls the same method
        // again.
        checkNetWork()
    }

    private fun initView() {
        binding.network.btnRefresh.setOnClickListener {
            checkNetWork()
        }

        binding.tvVersion.text = "版本号:4.4.1"
    }

    /**
     * Has three outcomes. If setup is already done, it loads the URL directly. If offline, it
     * shows the network error panel. If online, it hides the panel, starts the version check and
     * runs initWebView. Because initWebView sets isMainReset, a later refresh takes the first
     * path.
     */
    private fun checkNetWork() {
        isError = false

        if (isMainReset) {
            binding.network.llNetError.visibility = View.GONE
            loadUrl()
        } else {
            if (!CommonUtils.isConnected(applicationContext)) {
                binding.network.llNetError.visibility = View.VISIBLE
            } else {
                binding.network.llNetError.visibility = View.GONE
                getNewVersion()
                initWebView()
            }
        }
    }

    /**
     * Runs alongside initWebView, not before it, so the page may already be loading when the
     * update dialog appears. Every failure path, including a null response or missing data, goes
     * to launchMainActivity.
     */
    private fun getNewVersion() {
        OkHttpUtils.get().url(getString(R.string.url_updata)).tag(StartActivity::class.java).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    launchMainActivity()
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        launchMainActivity()
                        return
                    }
                    // With oem "0" the version fields sit under the response's "data" key. For any
                    // other oem value, the whole response is the data object.
                    val data: JSONObject? = if (getString(R.string.oem) == "0") {
                        response.getJSONObject("data")
                    } else {
                        response
                    }

                    if (data != null) {
                        // Compares against the built-in code 441. For example, 442 opens the
                        // update dialog, while 441 or a missing field (read as 0) does not.
                        if (data.getIntValue("versionCode") > 441) {
                            showUpdate(data)
                        } else {
                            launchMainActivity()
                        }
                    } else {
                        launchMainActivity()
                    }
                }
            })
    }

    /**
     * 创建一个进度条对话框
     */
    private fun createProgressDialog() {
        // A maximum of 100 matches the percentage that inProgress writes.
        progressDialog.max = 100
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.setTitle("app升级下载")
        progressDialog.progress = -progressDialog.progress
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setIcon(R.mipmap.ic_launcher)
        progressDialog.setMessage("下载中，请稍后...")
        progressDialog.show()
    }

    /**
     * Downloads the file into filesDir as keloopshopmanager.apk while the progress dialog blocks
     * input. A failed download, or a failed attempt to start the installer, opens the same URL in
     * an external viewer and closes this activity.
     */
    private fun downApkInApp(url: String) {
        createProgressDialog()
        val call = OkHttpUtils.get().url(
            url
        ).build()
        val destFileDir = filesDir.absolutePath
        call.execute(
            object : FileCallBack(destFileDir, "keloopshopmanager.apk") {
                override fun inProgress(progress: Float, total: Long, id: Int) {
                    // Scales the library's progress fraction to the dialog's 0 to 100 range. For
                    // example, 0.37 becomes 37.
                    progressDialog.progress = (progress * 100).toInt()
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    // 直接跳到浏览器下载
                    CommonUtils.toast("下载失败")
                    progressDialog.dismiss()
                    val mUri = Uri.parse(url)
                    val mIntent = Intent(Intent.ACTION_VIEW, mUri)
                    startActivity(mIntent)
                    finish()
                }

                // The dialog is dismissed before the installer starts, so it never stays over the
                // install screen.
                override fun onResponse(file: File, id: Int) {
                    progressDialog.dismiss()
                    try {
                        AndPermission.with(this@MainActivity).install()
                            .file(file).start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CommonUtils.toast("安装失败")
                        val mUri = Uri.parse(url)
                        val mIntent = Intent(Intent.ACTION_VIEW, mUri)
                        startActivity(mIntent)
                        finish()
                    }
                }
            }
        )
    }

    /**
     * The response may arrive after the activity has closed, so the dialog is only built while the
     * activity is still alive.
     */
    private fun showUpdate(data: JSONObject) {
        if (!isFinishing && !isDestroyed) {
            val builder = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
            builder.setTitle("检测到新版本")
            // The change notes are shown only when description is non-empty. Otherwise the dialog
            // has a title and buttons only.
            if (!TextUtils.isEmpty(data.getString("description"))) {
                builder.setMessage(
                    """
    更新内容如下:
    ${data.getString("description")}
    """.trimIndent()
                )
            }
            // Upgrade starts the in-app download of downUrl. Cancel, and dismissing with back,
            // both lead to launchMainActivity.
            builder.setPositiveButton(
                "升级"
            ) { _, _ ->
                downApkInApp(data.getString("downUrl"))
            }.setNegativeButton(
                "取消"
            ) { _, _ -> launchMainActivity() }.setOnCancelListener { launchMainActivity() }.show()
        }
    }

    /**
     * Guarded by isMainReset, so the settings and the user-agent suffix are applied at most once
     * per activity instance.
     */
    private fun initWebView() {
        if (isMainReset) {
            return
        }
        // Calls the bridge method directly, on the UI thread, to set dark status-bar text. Push is
        // started only if an alias was saved earlier.
        jScript.setStatusDark()
        if (!TextUtils.isEmpty(Global.alias)) {
            jScript.initPush()
        }
        // Mixed content is blocked, the HTTP cache is bypassed, and DOM storage is on for the
        // page's scripts.
        mAgentWeb.agentWebSettings.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        mAgentWeb.agentWebSettings.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        mAgentWeb.agentWebSettings.webSettings.setDomStorageEnabled(true)
        // Appends a marker to the existing user agent. For example, UA becomes UA /APPBT_ANDROID,
        // which lets the page detect this app.
        val ua =
            mAgentWeb.agentWebSettings.webSettings.userAgentString + " /APPBT_ANDROID"

        mAgentWeb.agentWebSettings.webSettings.userAgentString = ua
        // Set before loadUrl, so a refresh after this point skips the whole setup.
        isMainReset = true

        AndroidBug5497Workaround.assistActivity(this)

        loadUrl()
    }
    /**
     * Loads the index URL from resources; the isMainReset path calls this directly.
     */
    fun loadUrl() {
        mAgentWeb.urlLoader.loadUrl(url)
    }
    /**
     * which 0 asks for the camera and which 1 for storage. Each shows an explanation popup while
     * the system prompt is open. The callback runs whether the permission was granted or denied.
     * Any other value shows nothing and never runs the callback.
     */
    private fun requestPermission(which: Int, callback: () -> Unit) {
        if (which == 0) {
            PermissionNotifyPop.show(this, PermissionNotifyType.CAMERA)
            AndPermission.with(this).runtime().permission("android.permission.CAMERA")
                .onGranted { _ ->
                    PermissionNotifyPop.dismiss()
                    callback()
                }.onDenied {
                    PermissionNotifyPop.dismiss()
                    callback()
                }.start()
        } else if (which == 1) {
            PermissionNotifyPop.show(this, PermissionNotifyType.STORAGE)
            AndPermission.with(this).runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted {
                    PermissionNotifyPop.dismiss()
                    callback()
                }.onDenied {
                    callback()
                    PermissionNotifyPop.dismiss()
                }.start()
        }
    }

    /**
     * Read from resources on each access; loadUrl and the cookie sync both use it.
     */
    private val url: String
        get() = getString(R.string.url_index)

    /**
     * The back key is always consumed here, and the page decides. backCallBack is called with an
     * empty argument, so the script is backCallBack(). The activity closes only when the JSON
     * result is true or null, and a function that returns nothing yields null.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 注入JS事件，根据返回结果，决定是否退出
            callJs("backCallBack", arrayOf("")) {
                if (it == "true" || it == "null") {
                    finish()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The web view's own pause and resume hooks run before the activity's super calls in both
     * methods.
     */
    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }


    /**
     * Shows a warning once for each time the is_un_net flag is set. The flag is cleared before the
     * dialog is shown, so it does not appear again until something sets it once more. How to set
     * up opens PhoneSetUpActivity.
     */
    private fun chickTime() {
        if (SharedPreferenceUtil.getBoolean("is_un_net", false)) {
            SharedPreferenceUtil.putBoolean("is_un_net", false)
            AlertDialog.Builder(this).setTitle("提示")
                .setMessage("后台网络异常，请保证网络畅通，若网络正常，请检测手机是否开启了省电模式、是否安装了流量管理软件、是否设置了自动清理内存等")
                .setPositiveButton("忽略") { dialog, _ -> dialog.dismiss() }
                .setNegativeButton("如何设置") { _, _ ->
                    startActivity(
                        Intent(
                            this@MainActivity, PhoneSetUpActivity::class.java
                        )
                    )
                }
                .setCancelable(false).show()
        }
    }


    /**
     * The scanned text is JSON-encoded so it reaches the page as a quoted string literal. scanFlag
     * is inserted into the call text unchanged. The result of the call is ignored.
     */
    private fun setScanner(scanner: String) {
        callJs("appback.setCodeScanValue", arrayOf(JSON.toJSONString(scanner), scanFlag)) {
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class JavaScriptInterface(private val mAgentWeb: AgentWeb) {
        /**
         * Stops init from running twice. unsubscribeTopics clears it so that a later subscribe
         * runs init again.
         */
        var alreadyInited = false
        /**
         * Makes startForegroundService start NotifyService at most once for each instance of this
         * interface.
         */
        var isForeground = false
        /**
         * Builds the script as the function name followed by the arguments joined with commas. For
         * example, f with arguments a and b becomes javascript:f(a,b). Arguments must already be
         * valid script text.
         */
        private fun callJs(
            function: String,
            args: Array<String>, callback: ValueCallback<String>
        ) {
            mAgentWeb.webCreator.webView.evaluateJavascript(
                "javascript:$function(${args.joinToString(",")})", callback
            )
        }

        /**
         * Starts crash reporting and push on a pool thread. It then sets the push alias on the
         * main thread after 10 seconds. Returns at once if it has already run since the last
         * unsubscribe.
         */
        private fun init() {
            if (alreadyInited) {
                return
            }

        // The oem string chooses which crash-report app id is used; both branches initialise push
        // the same way.
        if (TextUtils.equals(
            this@MainActivity.getString(R.string.oem), "0"
        )
    ) {
        ThreadManager.getThreadPollProxy().execute {
            CrashReport.initCrashReport(
                this@MainActivity, "BUGLY_APP_ID_DEFAULT", false
            )
            JpushUtils.initPush(this@MainActivity)
        }
    } else {
        ThreadManager.getThreadPollProxy().execute {
            CrashReport.initCrashReport(
                this@MainActivity, "BUGLY_APP_ID_OEM", false
            )
            JpushUtils.initPush(this@MainActivity)
        }
    }

            // Bridge calls arrive on WebView's thread, so the handler is created from the main
            // thread. Its looper is also named explicitly.
            this@MainActivity.runOnUiThread {
                val handler =
                    Handler(Looper.getMainLooper()) //此处Looper用于指定Handler所运行的线程
                // Global.alias is read when the delayed task runs, not when it is scheduled, so
                // the latest alias within the 10 seconds is the one applied.
                handler.postDelayed({
                    //延迟10秒设置推送别名
                    val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
                    tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET
                    tagAliasBean.alias = Global.alias
                    tagAliasBean.isAliasAction = true
                    val instance = TagAliasOperatorHelper.getInstance()
                    // Sends a set-alias action through the helper singleton, passing 100 as the
                    // int argument, and does nothing if getInstance returns null.
                    instance?.handleAction(
                        MyApplication.instance, 100, tagAliasBean
                    )
                }, 10000)
            }

            // Set after scheduling, so any later call to init returns early, even before the
            // delayed alias step has run.
            alreadyInited = true
        }

        private fun toast(msg: String) {
            Log.d("MainActivity", msg)
        }

        /**
         * The version name and code are fixed values. They match the tvVersion text and the 441
         * compared in getNewVersion.
         */
        @JavascriptInterface
        fun getAppVersionName(): String {
            toast("getAppVersionName")
            return "4.4.1"
        }

        @JavascriptInterface
        fun getPackageName(): String {
            return this@MainActivity.packageName
        }

        @JavascriptInterface
        fun getAppName(): String {
            return getString(R.string.app_name)
        }

        @JavascriptInterface
        fun getAppVersionCode(): Int {
            toast("getAppVersionCode")
            return 441
        }

        @JavascriptInterface
        fun getOemFlag(): String {
            toast("getOemFlag")
            return if (TextUtils.equals(getString(R.string.oem), "0")) "" else getString(
                R.string.url_updata
            ).split("/".toRegex())[3]
        }

        @JavascriptInterface
        fun getOemId(): String {
            toast("getOemId")
            return getString(R.string.oem)
        }

        /**
         * On API 33 and later, asks for POST_NOTIFICATIONS and reports the outcome through the
         * page's granted or denied callback, with [] as the argument. Earlier versions have no
         * such runtime permission, so granted is reported at once.
         */
        @JavascriptInterface
        fun requestPermission() {
            toast("requestPermission")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AndPermission.with(this@MainActivity).runtime().permission(
                    "android.permission.POST_NOTIFICATIONS"
                ).onGranted {
                    callJs("requestPermissionGrantedCallback", arrayOf("[]")) {}
                }.onDenied {
                    callJs("requestPermissionDeniedCallback", arrayOf("[]")) {}
                }.start()
            } else {
                callJs("requestPermissionGrantedCallback", arrayOf("[]")) {}
            }
        }

        /**
         * Returns "0" if the notification permission is missing (API 33 and later) or if
         * notifications are turned off (API 26 and later). Otherwise it also starts the foreground
         * service and returns "1", so this check has a side effect.
         */
        @JavascriptInterface
        fun isAgreePermission(): String {
            toast("isAgreePermission")
            val pm = packageManager
            val permissions: MutableList<String> =
                ArrayList()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add("android.permission.POST_NOTIFICATIONS")
            }
            for (permission in permissions) {
                val flag = pm.checkPermission(permission, packageName)
                if (flag != PackageManager.PERMISSION_GRANTED) {
                    return "0"
                }
            }

            // areNotificationsEnabled covers the user's switch in system settings, which a granted
            // permission does not.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                if (!notificationManager.areNotificationsEnabled()) {
                    return "0"
                }
            }

            startForegroundService()

            return "1"
        }

        @JavascriptInterface
        fun goSettingPermission() {
            toast("goSettingPermission")
            NotificationSeeting.goToSetting(this@MainActivity)
        }


        /**
         * The key useJpushAlias always reads as "1", whatever is stored. Other keys are read from
         * SharedPreferenceUtil.
         */
        @JavascriptInterface
        fun getFromStorage(key: String?): String {
            toast("getFromStorage")
            return if (key == "useJpushAlias") "1" else SharedPreferenceUtil.getString(key)
        }

        @JavascriptInterface
        fun putInStorage(key: String?, objData: String?) {
            SharedPreferenceUtil.putString(key, objData)
        }

        /**
         * Saves the key as the new alias and runs init. If init already ran and unsubscribeTopics
         * has not been called since, init returns early and the new alias is not sent. A null key
         * becomes "" in Global.alias.
         */
        @JavascriptInterface
        fun subscribeTopics(key: String?) {
            toast("订阅:$key")
            Global.alias = key ?: ""
            SharedPreferenceUtil.putString("alias", key)
            initPush()
        }

        /**
         * Stops push, deletes the alias with sequence 0 and clears the stored alias. Global.alias
         * keeps its value until the next subscribe. Resetting alreadyInited lets the next initPush
         * run again.
         */
        @JavascriptInterface
        fun unsubscribeTopics() {
            toast("取消订阅")
            JPushInterface.stopPush(this@MainActivity)
            JPushInterface.deleteAlias(this@MainActivity, 0)
            SharedPreferenceUtil.putString("alias", "")
            alreadyInited = false
        }

        @JavascriptInterface
        fun presentPushSettingVC(topicArr: String) {
            toast("presentPushSettingVC")
            //通知设置
            this@MainActivity.startActivity(
                Intent(
                    this@MainActivity, PushSettingActivity::class.java
                )
            )
        }


        //获取状态栏高度
        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            // Reads the platform dimension status_bar_height in pixels. If the platform has no
            // such resource, the id is 0 and the lookup throws.
            toast("getStatusBarHeight")
            //获取status_bar_height资源的ID
            val resourceId = resources.getIdentifier(
                "status_bar_height", "dimen", "android"
            )
            //根据资源ID获取响应的尺寸值
            return resources.getDimensionPixelSize(resourceId)
        }

        /**
         * 剪贴板
         */
        @JavascriptInterface
        fun cutText(text: String) {
            // Copies the text to the clipboard with a null label; nothing is removed from the
            // page.
            toast("cutText")
            val clipboard = ContextCompat.getSystemService(
                applicationContext, ClipboardManager::class.java
            )
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, text))
        }

        @JavascriptInterface
        fun setStatusLight() {
            ImmersionBar.with(this@MainActivity)
                .statusBarDarkFont(false)
                .init()
        }

        @JavascriptInterface
        fun setStatusDark() {
            ImmersionBar.with(this@MainActivity)
                .statusBarDarkFont(true)
                .init()
        }

        /**
         * Asks for the permissions the page lists. The granted or denied names are joined with
         * commas inside brackets and placed directly into the callback's call text.
         */
        @JavascriptInterface
        fun requestAndroidPermission(list: Array<String>) {
            AndPermission.with(this@MainActivity).runtime().permission(
                list
            ).onGranted { permissions ->
                callJs("requestPermissionGrantedCallback", arrayOf("[" + permissions.joinToString(",") + "]")) {}
            }.onDenied { permissions ->
                callJs("requestPermissionDeniedCallback", arrayOf("[" + permissions.joinToString(",") + "]")) {}
            }.start()
        }

        /**
         * Any exception from UtilsApp.init is printed and does not reach the page.
         */
        @JavascriptInterface
        fun initSdk() {
            try {
                UtilsApp.init(MyApplication.instance)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Exposed to the page as a wrapper around the private init, so the page and initWebView
         * can both start push.
         */
        @SuppressLint("CheckResult")
        @JavascriptInterface
        fun initPush() {
            init()
        }

        /**
         * The annotated getter is exposed to the page as getAndroidVersion and returns the
         * device's SDK level.
         */
        val androidVersion: Int
            @JavascriptInterface
            get() = Build.VERSION.SDK_INT

        /**
         * Starts NotifyService once for each instance of this interface. Inside this method, the
         * call with an Intent resolves to the activity's own startForegroundService, which API 26
         * and later require for foreground services.
         */
        @JavascriptInterface
        fun startForegroundService() {
            toast("startForegroundService")
            if (isForeground) {
                return
            }
            val service = Intent(applicationContext, NotifyService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service)
            } else {
                startService(service)
            }
            isForeground = true
        }

        /** 申请相机权限后打开扫码页面 */
        @JavascriptInterface
        fun TwodimensionalCodeScan(js: String) {
            AndPermission.with(
                this@MainActivity
            ).runtime().permission("android.permission.CAMERA").onGranted {
                // Stored before launching so setScanner can send it back with the result.
                scanFlag = js //扫码标识
                var intent: Intent? = null
                if (js.contains("shop_pay")) {
                    intent = Intent(this@MainActivity, ReceiptScanActivity::class.java)
                    intent.putExtra("shop_pay", js.substring(js.indexOf("\uffe5")))
                } else {
                    //普通券包扫码
                    intent = Intent(this@MainActivity, ScanActivity::class.java)
                }
                // The result returns through myOnActivityResult. Nothing happens if the camera
                // permission is denied, because no onDenied handler is set.
                myOnActivityResult.launch(intent)
            }.start()
        }


        @JavascriptInterface
        fun exitApp() {
            toast("exitApp")
            finish()
        }

        /**
         * Returns JSON text with three colours. The mask drops the alpha byte, so 0xFF3366CC
         * becomes #3366CC.
         */
        @JavascriptInterface
        fun getColorPrimary(): String {
            return "{\n                    \"themeColor\": \"${
                String.format(
                    "#%06X",
                    (0xFFFFFF and this@MainActivity.resources.getColor(R.color.colorAccent))
                )
            }\",\n                    \"startColor\": \"${
                String.format(
                    "#%06X",
                    0xFFFFFF and this@MainActivity.resources.getColor(R.color.startColor)
                )
            }\",\n                    \"endColor\": \"${
                String.format(
                    "#%06X",
                    0xFFFFFF and this@MainActivity.resources.getColor(R.color.endColor)
                )
            }\"\n                }"
        }

        /**
         * The device id is cached under deviceTd. If it is empty, a new one is generated and
         * stored. A failure leaves it empty and stores nothing, so the next call tries again. The
         * result is JSON with the keys name, model and uuid.
         */
        @JavascriptInterface
        fun getDeviceInfo(): String {
            var deviceId = SharedPreferenceUtil.getString("deviceTd")

            if (deviceId.isEmpty()) {
                deviceId = try {
                    val deviceTxt = OtherUtils.getDeviceid()
                    SharedPreferenceUtil.putString("deviceTd", deviceTxt)
                    deviceTxt
                } catch (e: Exception) {
                    ""
                }
            }

            toast("deviceId=$deviceId")
            val obj = HashMap<String, String>()
            obj["name"] = Build.BRAND
            obj["model"] = Build.MODEL
            obj["uuid"] = deviceId
            return JSON.toJSONString(obj)
        }


    }

    /**
     * The web view's destroy hook runs after the activity's super call.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb.webLifeCycle.onDestroy()
    }

    private fun initJavaScriptInterface() {
        mAgentWeb.jsInterfaceHolder.addJavaObject(
            "lingdian", jScript
        )
    }

    /**
     * Same format as the bridge's private callJs. Used by onKeyDown and setScanner, and it must
     * run on the main thread. For example, backCallBack with a single empty argument becomes
     * javascript:backCallBack().
     */
    fun callJs(function: String, args: Array<String>, callback: ValueCallback<String>) {
        mAgentWeb.webCreator.webView.evaluateJavascript(
            "javascript:$function(${args.joinToString(",")})", callback
        )
    }

    private fun launchMainActivity() {
    }
}
