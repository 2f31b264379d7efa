/*
 * Drives the app end to end under Robolectric. Native graphics mode is used so that drawing the
 * screen produces real pixels. A local web server serves a fixed folder, and the launcher activity
 * is read from the package manager rather than named. The main looper is pumped by hand in 100 ms
 * steps, so work posted from other threads gets run. The server is stopped in finally even when a
 * step throws.
 */
package com.velvefen.manager

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.velvefen.manager.activities.MainActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.WebServer

/**
 * The start, not a test (README: `mvn test -Dtest=Launch`): serves stubs/server/www, launches the
 * manifest's launcher activity as a phone's launcher would, taps 同意 on the first-run agreement
 * as a person would, lets the main looper run, prints what each screen shows and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun start() {
        WebServer.start(File("stubs/server/www"))
        try {
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // setup runs create, start, resume and makes the window visible, so the decor view has
            // a size for texts and png.
            val start = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
            run(5)
            // Only the newest dialog is examined. If it has no tv_btn_1, nothing is clicked and
            // the run carries on.
            ShadowDialog.getLatestDialog()?.let { dialog ->
                println("Dialog: " + texts(dialog.window!!.decorView))
                dialog.findViewById<View>(R.id.tv_btn_1)?.performClick()
            }
            println(start.javaClass.simpleName + ": " + texts(start.window.decorView))
            var next: Intent? = null
            // Polls up to 100 times, roughly ten seconds, for the first activity the start screen
            // launches. If none is launched, the start screen itself is reported and drawn.
            for (i in 0 until 100) {
                run(1)
                next = shadowOf(app).nextStartedActivity ?: continue
                break
            }
            // Whatever class the launched intent names, it is built as MainActivity.
            val screen = if (next == null) start else Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            run(10)
            println(screen.javaClass.simpleName + ": " + texts(screen.window.decorView))
            (screen as? MainActivity)?.let { main ->
                println("WebView URL: " + find(main.window.decorView, WebView::class.java)?.url)
            }
            png(screen.window.decorView, File("target/start.png"))
            println("Wrote target/start.png")
        } finally {
            WebServer.stop()
        }
    }

    private fun run(rounds: Int) {
        repeat(rounds) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun texts(view: View): List<String> {
        // GONE and INVISIBLE views are skipped together with everything under them.
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    private fun png(view: View, file: File) {
        // Each side is at least 1, because createBitmap throws for a zero width or height on a
        // view that was never laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
