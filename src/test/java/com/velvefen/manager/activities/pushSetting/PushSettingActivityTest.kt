/*
 * Robolectric tests for the push subscription settings screen, the phone set-up screen it links
 * to, local log storage and upload, and NotifyService. setUp initialises LitePal, clears
 * AliLogUploadManager's static logClient and sets the alias "shop-7" in Global. tearDown takes
 * each activity opened through open() down through pause, stop and destroy. The alias tests drive
 * JPush through JpushUtils and TagAliasOperatorHelper and read the connection state's text and
 * colour. The log tests count LogEvent rows and read log_data.dat lines as JSON to see which
 * events were uploaded.
 */
package com.velvefen.manager.activities.pushSetting

import android.app.ProgressDialog
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.alibaba.fastjson.JSON
import com.velvefen.manager.R
import com.velvefen.manager.model.LogEvent
import com.velvefen.manager.utils.AliLogSaveUtil
import com.velvefen.manager.utils.AliLogUploadManager
import com.velvefen.manager.utils.Global
import com.velvefen.manager.utils.NotifyService
import com.velvefen.manager.utils.jpush.JpushUtils
import com.velvefen.manager.utils.jpush.TagAliasOperatorHelper
import com.velvefen.manager.waitFor
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PushSettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built by open() is kept here so tearDown can destroy it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        LitePal.initialize(app) // as MainActivity does
        // A static field, reset before each test so a client set up by an earlier test is not
        // reused.
        ReflectionHelpers.setStaticField(AliLogUploadManager::class.java, "logClient", null)
        Global.alias = "shop-7"
    }

    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() } // leave EventBus clean

    private fun open(): PushSettingActivity =
        Robolectric.buildActivity(PushSettingActivity::class.java).also { opened += it }.setup().get()

    private fun state(a: PushSettingActivity) = a.findViewById<TextView>(R.id.tv_connection_state)
    /**
     * Runs the tasks already posted to the main looper without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun events() = LitePal.findAll(LogEvent::class.java).map { it.event }
    /**
     * Each line of log_data.dat is parsed as one JSON object and its "event" field is read;
     * readLines throws if the file was never written.
     */
    private fun uploaded() = File(app.filesDir, "log_data.dat").readLines().map { JSON.parseObject(it).getString("event") }

    @Test
    fun subscribedAliasShowsConnectedAndBackLeaves() {
        JpushUtils.initPush(app)
        // The helper call and idle() both run before open(), so the screen opens after the alias
        // request's posted work has run.
        TagAliasOperatorHelper.getInstance().handleAction(app, 100,
            TagAliasOperatorHelper.TagAliasBean().apply { action = 2; alias = Global.alias; isAliasAction = true })
        idle()
        val a = open()
        idle()
        assertEquals("订阅设置", a.findViewById<TextView>(R.id.head_titleView).text.toString())
        // The connected state shows in gray, with the reconnect button hidden.
        assertEquals("连接成功", state(a).text.toString())
        assertEquals(app.getColor(R.color.gray), state(a).currentTextColor)
        assertEquals(View.GONE, a.findViewById<View>(R.id.btn_reconnect).visibility)
        waitFor { LitePal.count(LogEvent::class.java) == 2 } // set + get answers logged
        a.findViewById<View>(R.id.head_back_button).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun stoppedPushShowsFailureAndReconnectSetsAliasAgain() {
        JpushUtils.initPush(app)
        // Stopping push after init leads the screen to show code 6022 in red, with the reconnect
        // button visible.
        JPushInterface.stopPush(app)
        val a = open()
        idle()
        assertEquals("连接失败(6022)", state(a).text.toString())
        assertEquals(app.getColor(R.color.red), state(a).currentTextColor)
        val reconnect = a.findViewById<View>(R.id.btn_reconnect)
        assertEquals(View.VISIBLE, reconnect.visibility)

        // The tap shows a progress dialog at once, before the re-init on the pool has finished.
        reconnect.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("重连中……", shadowOf(dialog).message.toString())
        waitFor { !JPushInterface.isPushStopped(app) } // re-inited on the pool
        // Advancing the main looper by ten seconds lets work the reconnect posted with a delay of
        // up to that long run; the state then reads connected and the dialog is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        idle()
        assertEquals("连接成功", state(a).text.toString())
        assertEquals(View.GONE, reconnect.visibility)
        assertFalse(dialog.isShowing)
        // The receiver hands each answer to the helper, which logs it (stored: producer not inited).
        waitFor { LitePal.count(LogEvent::class.java) == 2 }
        // The stored rows come in answer order: the failed get (code 6022, no alias) first, then
        // the successful set.
        assertEquals(listOf("get alias result: code=6022, alias=null", "set alias result: code=0, alias=shop-7"), events())
    }

    @Test
    fun logsStoredWhileProducerOffAreUploadedToItsFile() {
        // Each save is awaited before the next, so the two rows are stored in this order.
        AliLogSaveUtil.saveLog("order 1 received")
        waitFor { LitePal.count(LogEvent::class.java) == 1 }
        AliLogSaveUtil.saveLog("order 2 received")
        waitFor { LitePal.count(LogEvent::class.java) == 2 }
        // init comes after the rows are stored and before the screen opens; the upload button then
        // sends the stored rows, which end up in log_data.dat.
        AliLogUploadManager.init(app)
        val a = open()
        idle()
        a.findViewById<View>(R.id.btn_upload_logs).performClick()
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast())
        // The file can also hold other events, so only the order rows are compared, in saved
        // order.
        assertEquals(listOf("order 1 received", "order 2 received"), uploaded().filter { it.startsWith("order") })
    }

    @Test
    fun emptyTableToastsNoLogs() {
        AliLogUploadManager.init(app) // the page's get-alias answer goes to the producer, not the table
        val a = open()
        idle()
        a.findViewById<View>(R.id.btn_upload_logs).performClick()
        assertEquals("没有日志记录", ShadowToast.getTextOfLatestToast())
        // No row existed before and none was added by opening the screen or by the tap.
        assertEquals(0, LitePal.count(LogEvent::class.java))
    }

    @Test
    fun uploadSendsOnlyTheNewest3000Rows() {
        // 3002 rows are saved in order. The upload keeps the newest 3000, so rows 1 and 2 are
        // dropped and rows 3 to 3002 go out in saved order.
        for (i in 1..3002) LogEvent().apply { event = "row $i" }.save()
        AliLogUploadManager.init(app)
        val a = open()
        idle()
        a.findViewById<View>(R.id.btn_upload_logs).performClick()
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast())
        assertEquals((3..3002).map { "row $it" }, uploaded().filter { it.startsWith("row") })
    }

    @Test
    fun intoSettingOpensPhoneSetUpForTheManufacturer() {
        // The manufacturer reported by Build picks which set-up text PhoneSetUpActivity shows.
        ShadowBuild.setManufacturer("Xiaomi")
        val a = open()
        a.findViewById<View>(R.id.btn_into_setting).performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(PhoneSetUpActivity::class.java.name, intent.component!!.className)
        val xiaomi = Robolectric.buildActivity(PhoneSetUpActivity::class.java, intent).setup().get()
        assertTrue(xiaomi.findViewById<TextView>(R.id.phonesetup_background).text.startsWith("小米手机"))
        assertEquals("接单设置", xiaomi.findViewById<TextView>(R.id.head_titleView).text.toString())
        xiaomi.findViewById<View>(R.id.head_back_button).performClick()
        assertTrue(xiaomi.isFinishing)

        // The same intent, with a manufacturer the screen does not single out, yields the text
        // that begins with OPPO.
        ShadowBuild.setManufacturer("Acme")
        val other = Robolectric.buildActivity(PhoneSetUpActivity::class.java, intent).setup().get()
        assertTrue(other.findViewById<TextView>(R.id.phonesetup_background).text.startsWith("OPPO手机"))
    }

    @Test
    fun notifyServiceRunsInTheForeground() {
        // create and then startCommand with flags 0 and start id 1, as a started service goes
        // through.
        val service = Robolectric.buildService(NotifyService::class.java).create().startCommand(0, 1).get()
        // The service must still be in the foreground, with its last notification carrying the
        // fixed running text.
        assertFalse(shadowOf(service).isForegroundStopped)
        val n = shadowOf(service).lastForegroundNotification
        assertEquals("正在运行", n.extras.getCharSequence("android.text").toString())
    }
}
