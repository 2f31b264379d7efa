/*
 * Robolectric tests that call MainActivity's WebView bridge the way the page would, then follow
 * the scan screen it starts. Before each test, a version file and an empty page are served, the
 * camera is granted and MainActivity is built. scan() then calls the bridge and returns the
 * activity-for-result it asked for. One test decodes a generated QR bitmap and passes the result
 * back to the page. The other checks that a shop_pay argument opens the receipt screen.
 */
package com.velvefen.manager.activities

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.webkit.WebView
import android.widget.TextView
import cn.bingoogolapple.qrcode.zbar.ZBarView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.velvefen.manager.R
import com.velvefen.manager.find
import com.velvefen.manager.serve
import com.velvefen.manager.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import server.WebServer

@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var main: MainActivity
    private lateinit var web: WebView

    @Before
    fun start() {
        serve(folder.root, "app/version.json" to """{"data":{"versionCode":441}}""", "index.html" to "<html></html>")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        web = find(main.window.decorView, WebView::class.java)!!
    }

    @After
    fun stop() = WebServer.stop()

    /** Calls the bridge as the page does and returns the screen it asks for. */
    private fun scan(js: String): ShadowActivity.IntentForResult {
        val bridge = shadowOf(web).getJavascriptInterface("lingdian") as MainActivity.JavaScriptInterface
        bridge.TwodimensionalCodeScan(js)
        // Peek leaves the start queued, so the poll does not consume it before the next line takes
        // it off.
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        return shadowOf(main).nextStartedActivityForResult
    }

    @Test
    fun scannedQrCodeReachesThePage() {
        val asked = scan("scan").intent
        assertEquals(ScanActivity::class.java.name, asked.component!!.className)
        val screen = Robolectric.buildActivity(ScanActivity::class.java, asked).setup().get()
        // decodeQRCode runs the scanner on this bitmap instead of on camera frames.
        screen.findViewById<ZBarView>(R.id.z_bar_view).decodeQRCode(qr("https://pay.example/o?id=42"))
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Robolectric does not pass the result between activities here by itself, so the result
        // intent is handed to MainActivity, which then evaluates the page callback with the
        // decoded text quoted and the original argument unquoted.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertEquals("javascript:appback.setCodeScanValue(\"https://pay.example/o?id=42\",scan)",
            shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun shopPayOpensReceiptScreenWithAmount() {
        // The shop_pay prefix picks ReceiptScanActivity; the text after the prefix travels as the
        // extra under the same key and is shown unchanged in tv_money.
        val asked = scan("shop_pay\uffe512.50").intent
        assertEquals(ReceiptScanActivity::class.java.name, asked.component!!.className)
        assertEquals("\uffe512.50", asked.getStringExtra("shop_pay"))
        val screen = Robolectric.buildActivity(ReceiptScanActivity::class.java, asked).setup().get()
        assertEquals("\uffe512.50", screen.findViewById<TextView>(R.id.tv_money).text.toString())
    }

    private fun qr(text: String): Bitmap {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        // Row-major fill: index it maps to x = it % width and y = it / width, so with width 240,
        // index 481 is x 1, y 2; set modules become black, the rest white.
        val px = IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(m.width, m.height, Bitmap.Config.ARGB_8888)
            .apply { setPixels(px, 0, m.width, 0, 0, m.width, m.height) }
    }
}
