package com.velvefen.manager.utils.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface

object JpushUtils {

    /**
     * Starts the push service, and resumes it when unsubscribing stopped it before.
     */
    fun initPush(context: Context) {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(context)
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context)
        }
    }
}
