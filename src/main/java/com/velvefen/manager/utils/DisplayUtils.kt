/*
 * Reads the current screen width and height in pixels from the application's display metrics on
 * each access.
 */
package com.velvefen.manager.utils

import com.velvefen.manager.MyApplication

object DisplayUtils {
    // 手机屏幕分辨率
    val screenWidth: Int
        get() = MyApplication.instance.resources.displayMetrics.widthPixels

 val screenHeight: Int
        get() = MyApplication.instance.resources.displayMetrics.heightPixels
}
