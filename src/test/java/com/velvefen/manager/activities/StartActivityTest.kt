/*
 * Robolectric tests for the launcher screen's start-up flow: the user agreement, the network
 * check, the version check and the update download. Each test serves a version.json, and sometimes
 * an APK, from a temporary folder. It may pre-store the agreement flag, then launches the
 * manifest's launcher activity and polls for the next activity or dialog. A served versionCode of
 * 442 brings up the update dialog, while 441 goes straight to MainActivity. WebServer.stop ends
 * the server after every test.
 */
package com.velvefen.manager.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.velvefen.manager.R
import com.velvefen.manager.serve
import com.velvefen.manager.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.WebServer

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    @get:Rule val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    @After fun stopServer() = WebServer.stop()

    /** The manifest's launcher activity, started as a phone's launcher would. */
    private fun launch(): Activity {
        // The launcher is resolved through the package manager, so the test starts whatever
        // activity the manifest marks as launcher; the !! fails at once if there is none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Pre-sets the agreement flag in the "config" preferences; commit writes synchronously, so the
     * flag is in place before launch. The agreement test shows that with the flag set, no
     * agreement dialog is shown.
     */
    private fun agreed() =
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("agreement", true).commit()

    /**
     * downUrl defaults to empty for tests that never reach the download; the description reappears
     * in the update dialog after a fixed heading line.
     */
    private fun version(code: Int, downUrl: String = "") =
        "app/version.json" to """{"data":{"versionCode":$code,"description":"修复若干问题","downUrl":"$downUrl"}}"""

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the lambda both keeps it and
        // reports whether one was found.
        waitFor { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun newerVersionOffersUpdateAndDownloadsIt() {
        // The download URL points at the local server on port 18080, so the download fetches
        // "APK-CONTENT" from the temporary folder.
        serve(folder.root, version(442, "http://localhost:18080/app/new.apk"), "app/new.apk" to "APK-CONTENT")
        agreed()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true) // the user allowed installs
        val start = launch()
        assertEquals("版本号:4.4.1", start.findViewById<TextView>(R.id.tv_version).text.toString())
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("检测到新版本", shadowOf(dialog).title.toString())
        assertEquals("更新内容如下:\n修复若干问题", shadowOf(dialog).message.toString())
        // The install intent is looked for only after this tap; it appears once the file has been
        // written to filesDir.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val install = nextStarted()
        assertEquals("APK-CONTENT", File(start.filesDir, "keloopshopmanager.apk").readText())
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(install.dataString!!.endsWith("/keloopshopmanager.apk"))
        // single requires exactly one ProgressDialog among those shown, and by the time of the
        // install it must be closed.
        assertFalse(ShadowDialog.getShownDialogs().single { it is ProgressDialog }.isShowing)
    }

    @Test
    fun olderVersionGoesOnToMain() {
        serve(folder.root, version(441))
        agreed()
        val start = launch()
        // With 441 served, nothing newer is found, so the start screen hands over to MainActivity
        // and finishes.
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(start.isFinishing)
    }

    @Test
    fun agreementShowsUntilAgreedAndDeclineTakesTwoTaps() {
        serve(folder.root, version(441))
        // No agreed() call here, so the agreement dialog shows on launch.
        val declined = launch()
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing)
        val decline = first.findViewById<TextView>(R.id.tv_btn_2)
        // The first decline tap swaps panel ll_1 for ll_2 and relabels the same button, without
        // finishing.
        decline.performClick()
        assertEquals(View.GONE, first.findViewById<View>(R.id.ll_1).visibility)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.ll_2).visibility)
        assertEquals("退出应用", decline.text.toString())
        assertFalse(declined.isFinishing)
        // A second tap on the same view finishes the activity and starts nothing.
        decline.performClick()
        assertTrue(declined.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)

        // Declining stored no flag, so a fresh launch shows a new dialog.
        launch()
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second !== first && second.isShowing)
        second.findViewById<View>(R.id.tv_btn_1).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(second.isShowing)

        // After accepting, the flag persists, so a third launch adds no dialog to the shown list
        // and goes straight to MainActivity.
        val shown = ShadowDialog.getShownDialogs().size
        launch()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun noNetworkShowsPanelAndRefreshChecksAgain() {
        serve(folder.root, version(441))
        agreed()
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The current network is kept so it can be restored before the refresh tap.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // A null active network makes the launch see no connection, so the error panel is shown
        // instead of the flow going on.
        cm.setActiveNetworkInfo(null)
        val start = launch()
        val panel = start.findViewById<View>(R.id.ll_net_error)
        assertEquals(View.VISIBLE, panel.visibility)

        // With the network restored, refresh hides the panel and the flow continues to
        // MainActivity.
        cm.setActiveNetworkInfo(network)
        start.findViewById<View>(R.id.btn_refresh).performClick()
        assertEquals(View.GONE, panel.visibility)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun failedDownloadToastsAndOpensUrl() {
        // missing.apk is not among the served files, so the download fails.
        val url = "http://localhost:18080/app/missing.apk"
        serve(folder.root, version(442, url))
        agreed()
        val start = launch()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // On failure, the app shows a toast, opens the download URL with ACTION_VIEW and finishes.
        val browser = nextStarted()
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast())
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(url, browser.dataString)
        assertTrue(start.isFinishing)
    }
}
