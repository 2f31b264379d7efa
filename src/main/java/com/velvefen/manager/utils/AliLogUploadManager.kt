/*
 * Holds one shared Aliyun log producer client that init builds and both uploadAliLog overloads
 * read. Each overload turns data into a Log with the same keys and queues it through addLog. While
 * logClient is null, both return LOG_PRODUCER_SEND_NETWORK_ERROR without sending anything. So init
 * must succeed before any upload can be queued.
 */
package com.velvefen.manager.utils

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerCallback
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.aliyun.sls.android.producer.LogProducerResult
import com.velvefen.manager.MyApplication
import com.velvefen.manager.model.LogEvent
import java.io.File

object AliLogUploadManager {

    /**
     * Stays null until init succeeds; if the config or client constructor throws
     * LogProducerException, it remains null.
     */
    private var logClient: LogProducerClient? = null

    fun init(context: Context) {
        val endPoint = "https://cn-hangzhou.log.aliyuncs.com"
        val projectName = "YOUR_PROJECT_NAME"
        val logstore = "dispatch-app"
        val accessKeyID = "YOUR_ACCESS_KEY_ID"
        val accessKeySecret = "YOUR_ACCESS_KEY_SECRET"

        try {
            val config = LogProducerConfig(
                context,
                endPoint, projectName, logstore,
                accessKeyID, accessKeySecret,
                null
            )

            config.apply {
                // topic设置
                setTopic("dispatch_topic")
                addTag("Platform", "Android")

                // packet设置
                setPacketLogBytes(1024 * 1024)
                setPacketLogCount(1024)
                setPacketTimeout(10000)
                setMaxBufferLimit(64 * 1024 * 1024)
                setSendThreadCount(1)
                setConnectTimeoutSec(10)
                setSendTimeoutSec(10)
                setDestroyFlusherWaitSec(2)
                setDestroySenderWaitSec(2)
                setCompressType(1)
                setNtpTimeOffset(3)
                // 7 * 24 * 60 * 60 = 604800 seconds, one week. With setDropDelayLog(0), older logs
                // are still kept rather than dropped.
                setMaxLogDelayTime(7 * 24 * 60 * 60)
                setDropDelayLog(0)
                setDropUnauthorizedLog(0)

                // 存储设置
                setPersistent(1)
                // The file is filesDir, then the platform separator, then log_data.dat, inside
                // app-private storage.
                setPersistentFilePath(
                    context.filesDir.toString()
                            + String.format("%slog_data.dat", File.separator)
                )
                setPersistentForceFlush(0)
                // Persistence is bounded at 10 files of 1 MiB each and 64 * 1024 = 65536 logs.
                setPersistentMaxFileCount(10)
                setPersistentMaxFileSize(1024 * 1024)
                setPersistentMaxLogCount(64 * 1024)
            }

            // The callback only writes each send result to logcat at error level. Callers never
            // see it, so uploadAliLog's return reports queuing, not delivery.
            val callback: LogProducerCallback = LogProducerCallback { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
                val resultStr: String = String.format(
                    "resultCode: %d, reqId: %s, errorMessage: %s, logBytes: %d, compressedBytes: %d",
                    resultCode,
                    reqId,
                    errorMessage,
                    logBytes,
                    compressedBytes
                )
                android.util.Log.e("PushSettingPresenter", resultStr)
            }

            logClient = LogProducerClient(config, callback)
        } catch (e: LogProducerException) {
            e.printStackTrace()
        }
    }


    /**
     * Only the event text comes from the caller. Every other field is read at call time from
     * CommonUtils, Global and the push registration ID.
     */
    fun uploadAliLog(eventStr: String): LogProducerResult {
        // This is the value returned when init has not produced a client. AliLogSaveUtil treats it
        // like any other failure and saves the event locally.
        var resultCode: LogProducerResult = LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR
        if (logClient == null) return resultCode

        val log = Log().apply {
            putContent("phone_version", CommonUtils.phoneVersion)
            putContent("app_flag", CommonUtils.getAppFlag())
            putContent("app_info", CommonUtils.appInfo)
            putContent("user_tel", Global.userTel)
            putContent("alias", Global.alias)
            putContent("event", eventStr)
            putContent("time", CommonUtils.time)
            putContent(
                "RegistrationID",
                JPushInterface.getRegistrationID(MyApplication.instance.applicationContext)
            )
        }

        resultCode = logClient!!.addLog(log)
        android.util.Log.d("AliLogUploadManager", "uploadAliLog: resultCode=$resultCode")
        return resultCode
    }

    /**
     * Sends the values stored in logEvent rather than current ones. Unlike the string overload, it
     * adds device_id and takes alias from topics.
     */
    fun uploadAliLog(logEvent: LogEvent): LogProducerResult {
        var resultCode: LogProducerResult = LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR
        if (logClient == null) return resultCode

        val log = Log().apply {
            putContent("device_id", logEvent.deviceId)
            putContent("phone_version", logEvent.phoneVersion)
            putContent("app_flag", logEvent.appFlag)
            putContent("app_info", logEvent.appInfo)
            putContent("user_tel", logEvent.userTel)
            putContent("alias", logEvent.topics)
            putContent("event", logEvent.event)
            putContent("time", logEvent.time)
            putContent("RegistrationID", logEvent.registrationID)
        }

        resultCode = logClient!!.addLog(log)
        android.util.Log.d("AliLogUploadManager", "uploadAliLog: resultCode=$resultCode")
        return resultCode
    }
}
