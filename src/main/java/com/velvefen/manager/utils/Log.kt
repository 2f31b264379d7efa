/*
 * Sends debug messages to logcat under one fixed tag.
 */
package com.velvefen.manager.utils

object Log {
    private const val TAG = "velvefen"

    fun d(msg: String) {
        android.util.Log.d(TAG, msg)
    }
}
