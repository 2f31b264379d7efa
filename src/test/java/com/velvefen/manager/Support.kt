package com.velvefen.manager

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.io.File
import org.robolectric.Shadows.shadowOf
import server.WebServer

/** Runs the main looper until [done] holds, giving the HTTP and pool threads time; fails after 10 s. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Serves [files] (path to content) from [folder] where url_index and url_updata point; WebServer.stop() ends it. */
fun serve(folder: File, vararg files: Pair<String, String>) {
    for ((path, content) in files) {
        File(folder, path).apply { parentFile.mkdirs() }.writeText(content)
    }
    WebServer.start(folder)
}

/** The first view of [type] in the tree under [view], depth first, or null. */
fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
    else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }
