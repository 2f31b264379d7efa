/*
 * Robolectric tests that start MainActivity against a local server. They check page loading, the
 * offline panel, error handling, the back key and the JavaScript bridge object. Each test gets a
 * fresh temporary folder holding version.json with versionCode 441 and a one-line index page, and
 * the server is stopped afterwards. Bridge methods are called directly on the object the shadow
 * WebView recorded. Their effects are read from the config preferences, the shadow web view's last
 * loaded URL and last evaluated script, and the shadows of system services.
 */
package com.velvefen.manager.activities

import android.Manifest
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsetsController
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.velvefen.device.UtilsApp
import com.velvefen.manager.R
import com.velvefen.manager.activities.pushSetting.PushSettingActivity
import com.velvefen.manager.find
import com.velvefen.manager.serve
import com.velvefen.manager.utils.Global
import com.velvefen.manager.utils.NotifyService
import com.velvefen.manager.waitFor
import cn.jpush.android.api.JPushInterface
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.WebServer

/** Jobs 3 to 8: MainActivity's web shell and the page's bridge `lingdian`, called as the page calls it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var web: WebView

    @Before fun setUp() {
        // versionCode 441 equals the app's own code asserted in job4_appFacts.
        serve(folder.root, "app/version.json" to """{"data":{"versionCode":441,"description":"","downUrl":""}}""",
            "index.html" to "<html><body>page</body></html>")
        // UtilsApp keeps its application statically across tests; each test starts before initSdk.
        UtilsApp::class.java.getDeclaredField("sApplication").apply { isAccessible = true }.set(null, null)
    }

    @After fun tearDown() = WebServer.stop()

    /** Started as StartActivity starts it; the web view is the one AgentWeb put into `container`. */
    private fun launch(): MainActivity {
        // Idling once after setup lets work posted during creation run before the web view is
        // looked up.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        web = find(main.findViewById(R.id.container), WebView::class.java)!!
        return main
    }

    /**
     * The shadow keeps each object added with addJavascriptInterface by name, so the bridge can be
     * called without running any script.
     */
    private fun bridge() = shadowOf(web).getJavascriptInterface("lingdian") as MainActivity.JavaScriptInterface
    private fun prefs() = app.getSharedPreferences("config", Context.MODE_PRIVATE)
    /**
     * Only the most recent evaluateJavascript script is kept, so each check reads it straight
     * after the action.
     */
    private fun lastJs() = shadowOf(web).lastEvaluatedJavascript

    @Test fun job3_loadsPageWithSettingsCookieAndBridge_finishedPageHidesSplash() {
        // Stored before launch, so the cookie set during startup carries canary_o2o=c42 for the
        // index URL.
        prefs().edit().putString("canary_o2o", "c42").commit()
        val main = launch()
        val url = app.getString(R.string.url_index)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The marker must follow a space at the very end, with the rest of the default agent
        // string kept in front.
        assertTrue(web.settings.userAgentString.endsWith(" /APPBT_ANDROID"))
        assertTrue(web.settings.domStorageEnabled)
        assertEquals(WebSettings.LOAD_NO_CACHE, web.settings.cacheMode)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
        assertTrue(CookieManager.getInstance().getCookie(url).contains("canary_o2o=c42"))
        assertTrue(shadowOf(web).getJavascriptInterface("lingdian") is MainActivity.JavaScriptInterface)
        // mainLayout is visible after launch and is hidden only once onPageFinished runs.
        assertEquals(View.VISIBLE, main.binding.mainLayout.visibility)
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertEquals(View.GONE, main.binding.mainLayout.visibility)
    }

    @Test fun job3_offlineShowsNetworkPanel_refreshRetries() {
        // Before launch, the shadow reports no active network, so MainActivity shows the panel and
        // loads nothing. lastLoadedUrl stays null.
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        cm.setActiveNetworkInfo(null)
        val main = launch()
        assertEquals(View.VISIBLE, main.binding.network.llNetError.visibility)
        assertEquals(null, shadowOf(web).lastLoadedUrl)
        cm.setActiveNetworkInfo(online)
        main.binding.network.btnRefresh.performClick()
        // With the network restored, a refresh hides the panel and loads the index URL.
        assertEquals(View.GONE, main.binding.network.llNetError.visibility)
        assertEquals(app.getString(R.string.url_index), shadowOf(web).lastLoadedUrl)
    }

    @Test fun job3_pageErrorIsLogged_mainFrameErrorShowsReloadButton_renderCrashKeepsAppAlive() {
        val main = launch()
        // A minimal request for the index page, marked as main frame, with ERROR_HOST_LOOKUP as
        // its error.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(app.getString(R.string.url_index))
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        }
        shadowOf(web).webViewClient.onReceivedError(web, request, error)
        // The failure is appended to log_data.dat in the app's files directory. The check looks
        // for the URL label and the description text.
        val log = File(app.filesDir, "log_data.dat").readText()
        assertTrue(log, log.contains("加载失败url:") && log.contains("des:net::ERR_NAME_NOT_RESOLVED"))
        val refresh = main.findViewById<View>(R.id.btnLoadRefresh)
        assertTrue(refresh.isShown)
        refresh.performClick()
        assertFalse(refresh.isShown)
        assertEquals(1, shadowOf(web).reloadInvocations)
        // onRenderProcessGone is called with a null detail. Returning true tells the WebView the
        // app handled the crash so the process is not killed, and the web view must be destroyed
        // too.
        assertTrue(shadowOf(web).webViewClient.onRenderProcessGone(web, null))
        assertTrue(shadowOf(web).wasDestroyCalled())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun job3_backLeavesOnlyWhenPageAnswersTrueOrNothing() {
        val main = launch()
        // Only ACTION_DOWN is dispatched. The key asks the page through backCallBack and waits for
        // its answer before deciding.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("javascript:backCallBack()", lastJs())
        // Results come back as JSON text. "false" keeps the screen open, while "true" and "null",
        // the answer when the page defines no backCallBack, finish it.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("false")
        assertFalse(main.isFinishing)
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("true")
        assertTrue(main.isFinishing)
        // A second activity; launch also repoints web at this activity's web view, so the callback
        // read below belongs to it.
        val noPage = launch()
        noPage.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertTrue(noPage.isFinishing)
    }

    @Test fun job4_appFacts() {
        launch()
        val js = bridge()
        assertEquals("4.4.1", js.getAppVersionName())
        assertEquals(441, js.getAppVersionCode())
        assertEquals("com.velvefen.manager", js.getPackageName())
        assertEquals("商户接单", js.getAppName())
        assertEquals("0", js.getOemId())
        assertEquals("", js.getOemFlag()) // oem "0"
        assertEquals(Build.VERSION.SDK_INT, js.androidVersion)
        // The expected height comes from the platform's status_bar_height dimension, looked up by
        // name.
        val id = app.resources.getIdentifier("status_bar_height", "dimen", "android")
        assertEquals(app.resources.getDimensionPixelSize(id), js.getStatusBarHeight())
        val colors = JSON.parseObject(js.getColorPrimary())
        assertEquals(listOf("#1976D2", "#42A5F5", "#1565C0"),
            listOf(colors.getString("themeColor"), colors.getString("startColor"), colors.getString("endColor")))
        // Before initSdk, name and model come from Build and uuid is an empty string.
        val before = JSON.parseObject(js.getDeviceInfo())
        assertEquals(listOf(Build.BRAND, Build.MODEL, ""),
            listOf(before.getString("name"), before.getString("model"), before.getString("uuid")))
        // After initSdk, uuid is non-empty, matches the value stored as deviceTd and is the same
        // on a second call.
        js.initSdk()
        val uuid = JSON.parseObject(js.getDeviceInfo()).getString("uuid")
        assertNotEquals("", uuid)
        assertEquals(uuid, prefs().getString("deviceTd", null))
        assertEquals(uuid, JSON.parseObject(js.getDeviceInfo()).getString("uuid"))
    }

    @Test fun job5_storage() {
        launch()
        val js = bridge()
        js.putInStorage("token", "t-1")
        assertEquals("t-1", js.getFromStorage("token"))
        assertEquals("t-1", prefs().getString("token", null))
        assertEquals("", js.getFromStorage("never-put"))
        // getFromStorage answers 1 for useJpushAlias even right after 0 was stored.
        js.putInStorage("useJpushAlias", "0")
        assertEquals("1", js.getFromStorage("useJpushAlias"))
    }

    @Test fun job6_subscribeSetsAliasTenSecondsLater_unsubscribeStopsPush() {
        launch()
        val js = bridge()
        val push = app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
        js.subscribeTopics("shop-7")
        assertEquals("shop-7", Global.alias)
        assertEquals("shop-7", prefs().getString("alias", null))
        // Registration finishes on other threads. waitFor pumps the looper until an id exists, for
        // up to ten seconds.
        waitFor { JPushInterface.getRegistrationID(app).isNotEmpty() }
        // The alias is set after a 10-second delay on the main looper's clock. Nothing has been
        // set at 9 s, and the alias appears after 1 s more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals(null, push.getString("alias", null))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("shop-7", push.getString("alias", null))
        // Unsubscribing stops push and sets the stored alias to an empty string rather than
        // removing it.
        js.unsubscribeTopics()
        assertTrue(JPushInterface.isPushStopped(app))
        assertEquals("", prefs().getString("alias", null))
    }

    @Test fun job7_permissionsAndNotifications() {
        launch()
        val js = bridge()
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // With POST_NOTIFICATIONS already granted, the request succeeds with nothing denied, so
        // the callback receives an empty list.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        js.requestPermission()
        waitFor { lastJs() != null } // AndPermission answers through an AsyncTask
        assertEquals("javascript:requestPermissionGrantedCallback([])", lastJs())
        nm.setNotificationsEnabled(false)
        // The answer follows whether notifications are enabled, given as the text 0 or 1.
        // NotifyService is started only in the enabled case.
        assertEquals("0", js.isAgreePermission())
        // nextStartedService removes each recorded start as it is read, so null here shows that
        // the disabled case started nothing.
        assertEquals(null, shadowOf(app).nextStartedService)
        nm.setNotificationsEnabled(true)
        assertEquals("1", js.isAgreePermission())
        assertEquals(NotifyService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        js.goSettingPermission()
        // On this SDK, the started intent is the notification-settings form carrying the package
        // as an extra.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // The argument is an empty JSON array; the only check is that PushSettingActivity is
        // started.
        js.presentPushSettingVC("[]")
        assertEquals(PushSettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test fun job8_clipboardStatusBarAndExit() {
        val main = launch()
        val js = bridge()
        js.cutText("订单 1024")
        assertEquals("订单 1024", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS // dark status-bar text
        js.setStatusLight()
        // setStatusLight clears the light-status-bars bit and setStatusDark sets it. Only that bit
        // is compared, so other appearance bits do not matter.
        assertEquals(0, main.window.insetsController!!.systemBarsAppearance and light)
        js.setStatusDark()
        assertEquals(light, main.window.insetsController!!.systemBarsAppearance and light)
        assertFalse(main.isFinishing)
        js.exitApp()
        assertTrue(main.isFinishing)
    }
}
