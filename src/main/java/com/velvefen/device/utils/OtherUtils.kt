package com.velvefen.device.utils

import android.content.Context
import com.velvefen.device.UtilsApp
import java.util.UUID

object OtherUtils {

    /**
     * A random id made on first call and kept in this module's own preferences, so later calls on
     * this device give the same id. Throws IllegalStateException before UtilsApp.init.
     */
    @Synchronized
    fun getDeviceid(): String {
        val sp = UtilsApp.app.getSharedPreferences("velvefen_device", Context.MODE_PRIVATE)
        var id = sp.getString("device_id", null)
        if (id == null) {
            id = UUID.randomUUID().toString()
            sp.edit().putString("device_id", id).apply()
        }
        return id
    }
}
