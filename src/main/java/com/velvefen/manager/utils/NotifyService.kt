/*
 * A started, unbound service. Each start promotes it to the foreground with an ongoing,
 * low-importance notification, and it asks to be recreated if the system kills it.
 */
package com.velvefen.manager.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.velvefen.manager.R

/**
 * Keeps the app in the foreground with a notification of its own.
 */
class NotifyService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Channels exist only from Android 8 on. Each later start creates the same id again, which
        // leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("正在运行")
            .build()
        startForeground(NOTIFICATION_ID, notification)
        // START_STICKY makes the system restart the service after a kill, possibly with a null
        // intent, which this method does not read.
        return START_STICKY
    }

    companion object {
        private const val CHANNEL_ID = "notify_service"
        private const val NOTIFICATION_ID = 1
    }
}
