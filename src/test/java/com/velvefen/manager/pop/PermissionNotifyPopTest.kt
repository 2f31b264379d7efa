/*
 * Robolectric tests for the WebView's file chooser, the permission notice popup and two custom
 * views used by the popup and the agreement dialog. Each test serves a version file and an empty
 * page, builds MainActivity and finds its WebView. The chooser tests call the WebChromeClient's
 * onShowFileChooser with a callback that stores in answer what the page would get, then answer the
 * gallery or camera activity by hand. The popup tests look up the RCRelativeLayout under the
 * content view to check its size, position, touch handling and checked-state events. The last test
 * measures the agreement layout.
 */
package com.velvefen.manager.pop

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import com.luck.picture.lib.utils.DoubleUtils
import com.velvefen.manager.R
import com.velvefen.manager.activities.MainActivity
import com.velvefen.manager.databinding.DialogAgreementBinding
import com.velvefen.manager.find
import com.velvefen.manager.serve
import com.velvefen.manager.utils.SharedPreferenceUtil
import com.velvefen.manager.views.MaxHeightNestedScrollView
import com.velvefen.manager.views.RCLayout.RCRelativeLayout
import com.velvefen.manager.views.RCLayout.helper.RCHelper
import com.velvefen.manager.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import server.WebServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO

/** The file chooser (job 10), the permission notice (job 11) and the views it and the agreement rest on (job 17). */
@RunWith(RobolectricTestRunner::class)
class PermissionNotifyPopTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    private lateinit var web: WebView

    @Before
    fun start() {
        serve(folder.root, "app/version.json" to """{"data":{"versionCode":441}}""", "index.html" to "<html></html>")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        web = find(main.window.decorView, WebView::class.java)!!
    }

    @After
    fun stop() = WebServer.stop()

    /**
     * It starts as an empty array, not null, so the cancel test's assertNull proves the callback
     * was called with null; the other tests wait for a size of 1.
     */
    private var answer: Array<Uri>? = arrayOf()

    /** The page's file input: returns the BottomMenu it opens. */
    private fun chooseFile(): AlertDialog {
        // PictureSelector drops a tap within 600 ms of its last one, a time it keeps across tests
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
        // With lastClickTime at 0 and uptime still under 600 ms, the tap would be dropped anyway;
        // idling for one second moves uptime past that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // No FileChooserParams are passed; the chooser still opens its menu.
        shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback { answer = it }, null)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun galleryHandsThePageTheChosenUri() {
        // Storage as the app asks it, and the media permission PictureSelector checks itself on API 33+.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val menu = chooseFile()
        // Item 0 is the camera entry and item 1 the gallery entry, in this order.
        assertEquals(listOf("拍照", "相册"), (0..1).map { menu.listView.adapter.getItem(it).toString() })
        shadowOf(menu).clickOnItem(1)
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val gallery = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, gallery.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        // A real 4x4 PNG is registered for the picked URI, so reading that URI through the content
        // resolver returns a decodable image.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(png.toByteArray()) }
        // The result's data carries the picked URI, and the page receives the same URI back.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picked))
        waitFor { answer?.size == 1 }
        assertEquals(picked, answer!![0])
    }

    @Test
    fun cameraHandsThePageTheFileOfItsPicture() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(chooseFile()).clickOnItem(0)
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(main).nextStartedActivityForResult.intent
        // The camera screen is PictureSelector's camerax activity, started for a result.
        assertEquals("com.luck.lib.camerax.PictureCameraActivity", camera.component!!.className)
        // A 16-byte file is written so the output URI names a file that exists.
        val photo = java.io.File(main.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(16)) }
        // The result carries the file URI in EXTRA_OUTPUT, and the page receives it unchanged.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo)))
        waitFor { answer?.size == 1 }
        assertEquals(Uri.fromFile(photo), answer!![0])
    }

    @Test
    fun cancelHandsThePageNull() {
        // The negative button ends the chooser and hands the callback null.
        chooseFile().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertNull(answer)
    }

    /**
     * Nullable: null whenever no popup is attached under the content view.
     */
    private fun popup() = find(main.findViewById(android.R.id.content), RCRelativeLayout::class.java)

    @Test
    fun cameraNoticeShowsAtTopUntilDismissed() {
        PermissionNotifyPop.show(main, PermissionNotifyType.CAMERA)
        // Waits until the popup has been laid out with a height; ?: 0 covers the time before it is
        // added.
        waitFor { popup()?.height ?: 0 > 0 }
        val root = popup()!!
        assertEquals("相机权限使用说明", root.findViewById<TextView>(R.id.tv_title).text.toString())
        // The width is the screen width less 30 dp; for example, 1080 px at density 3 gives 1080 -
        // 90 = 990.
        assertEquals(app.resources.displayMetrics.widthPixels - dp(30), root.width)
        assertEquals(0, root.top)
        PermissionNotifyPop.dismiss()
        // dismiss removes the popup from the content view.
        assertNull(popup())
    }

    @Test
    fun heldPermissionStoresTheFlagAndTheFlagKeepsTheNoticeAway() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PermissionNotifyPop.show(main, PermissionNotifyType.CAMERA)
        // Showing while the permission is held stores true under the type's value.
        assertTrue(SharedPreferenceUtil.getBoolean(PermissionNotifyType.CAMERA.value, false))
        // With the flag stored, a later show with the permission denied attaches no popup.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        PermissionNotifyPop.show(main, PermissionNotifyType.CAMERA)
        assertNull(popup())
    }

    @Test
    fun roundedRootIgnoresPressOutsideCornersAndKeepsCheckedState() {
        PermissionNotifyPop.show(main, PermissionNotifyType.CAMERA)
        waitFor { popup()?.height ?: 0 > 0 }
        val root = popup()!!
        // One pixel inside the padding at the top-left corner lies outside the rounded corner, so
        // a press there is not taken, while the centre press is.
        val corner = root.paddingLeft + 1f
        assertFalse(root.dispatchTouchEvent(down(corner, corner)))
        assertTrue(root.dispatchTouchEvent(down(root.width / 2f, root.height / 2f)))
        val changes = mutableListOf<Boolean>()
        root.setOnCheckedChangeListener(object : RCHelper.OnCheckedChangeListener {
            override fun onCheckedChanged(view: View, isChecked: Boolean) { changes += isChecked }
        })
        // Setting the same checked value twice fires only one change, so the listener sees true
        // and then false.
        root.isChecked = true
        root.isChecked = true
        root.isChecked = false
        assertEquals(listOf(true, false), changes)
        PermissionNotifyPop.dismiss()
    }

    @Test
    fun agreementTextScrollsWithinItsMaxHeight() {
        val dialog = DialogAgreementBinding.inflate(main.layoutInflater)
        // 200 lines push the content well past the cap.
        dialog.tvAgreement.text = "用户协议\n".repeat(200)
        // The width is exactly 320 dp and the height at most 5000 dp, so only the scroll view's
        // own maximum limits it, expected at 300 dp.
        dialog.root.measure(MeasureSpec.makeMeasureSpec(dp(320), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dp(5000), MeasureSpec.AT_MOST))
        assertEquals(dp(300), find(dialog.root, MaxHeightNestedScrollView::class.java)!!.measuredHeight)
    }

    /**
     * Converts dp to px, rounded to the nearest pixel; for example, 30 dp at density 1.5 is 45 px.
     */
    private fun dp(value: Int) = Math.round(value * app.resources.displayMetrics.density)

    /**
     * A down event at (x, y) in the view's own coordinates, as dispatchTouchEvent receives it,
     * with meta state 0.
     */
    private fun down(x: Float, y: Float) =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0)

}
