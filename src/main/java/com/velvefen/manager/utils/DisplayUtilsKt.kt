/*
 * Extension functions converting between pixels and dp or sp for Float and Int receivers, reading
 * density from the application's resources on each call. dp conversions use density and sp
 * conversions use scaledDensity, which also reflects the user's font scale. Every result adds 0.5
 * before truncating to Int, so positive values round half up; for example 10f.dp2px() at density 3
 * gives 30.
 */
@file:JvmName("DisplayUtilsKt")

package com.velvefen.manager.utils

import com.velvefen.manager.MyApplication

fun Float.px2dp(): Int {
    val scale = MyApplication.instance.resources.displayMetrics.density
    return (this / scale + 0.5f).toInt()
}

fun Float.dp2px(): Int {
    val scale = MyApplication.instance.resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}

fun Float.px2sp(): Int {
    val scale = MyApplication.instance.resources.displayMetrics.scaledDensity
    return (this / scale + 0.5f).toInt()

}

fun Float.sp2px(): Int {
    val scale = MyApplication.instance.resources.displayMetrics.scaledDensity
    return (this * scale + 0.5f).toInt()

}


fun Int.px2dp(): Int {
    val scale = MyApplication.instance.resources.displayMetrics.density
    // The division promotes the Int to Float, so 5.px2dp() at density 2 gives 2.5 + 0.5 = 3, not
    // an integer quotient.
    return (this / scale + 0.5f).toInt()
}

fun Int.dp2px(): Int {
    val scale = MyApplication.instance.resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}

fun Int.px2sp(): Int {
    val scale = MyApplication.instance.resources.displayMetrics.scaledDensity
    return (this / scale + 0.5f).toInt()

}

fun Int.sp2px(): Int {
    val scale = MyApplication.instance.resources.displayMetrics.scaledDensity
    return (this * scale + 0.5f).toInt()

}
