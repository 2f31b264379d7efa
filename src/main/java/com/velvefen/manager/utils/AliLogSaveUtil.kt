/*
 * Hands an event string to AliLogUploadManager on a pooled worker thread, so the caller never
 * waits on the log client. Only when that upload does not return LOG_PRODUCER_OK is a LogEvent
 * filled from current device, app and user values and saved locally. Any exception inside the task
 * is swallowed.
 */
package com.velvefen.manager.utils

import cn.jpush.android.api.JPushInterface
import com.aliyun.sls.android.producer.LogProducerResult
import com.velvefen.manager.MyApplication
import com.velvefen.manager.model.LogEvent

object AliLogSaveUtil {

    @JvmStatic
    fun saveLog(event: String?) {
        ThreadManager.getThreadPollProxy().execute {
            try {
                // A null event is sent as an empty string, but the locally saved LogEvent keeps
                // the original value, null included.
                val uploadResult = AliLogUploadManager.uploadAliLog(event ?: "")

                // Keep the event locally when it could not be handed to the log producer
                if (uploadResult != LogProducerResult.LOG_PRODUCER_OK) {
                    LogEvent().apply {
                        phoneVersion = CommonUtils.phoneVersion
                        appFlag = CommonUtils.getAppFlag()
                        appInfo = CommonUtils.appInfo
                        userTel = Global.userTel
                        topics = Global.alias
                        this.event = event
                        time = CommonUtils.time
                        date = CommonUtils.date
                        registrationID =
                            JPushInterface.getRegistrationID(MyApplication.instance.applicationContext)
                    }.save()
                }
            } catch (e: Exception) {
            }
        }
    }

}
