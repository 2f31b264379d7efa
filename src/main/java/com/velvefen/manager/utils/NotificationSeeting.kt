/*
 * Sends the user to the system screen where this app's notifications can be switched on.
 */
package com.velvefen.manager.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

object NotificationSeeting {

    /**
     * Opens this app's notification settings, or its details page before Android 8.
     */
    fun goToSetting(activity: Activity) {
        val intent = Intent()
        // From API 26 the notification page takes the package as an extra. Older releases get the
        // details screen, which is addressed by a package URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }
}
