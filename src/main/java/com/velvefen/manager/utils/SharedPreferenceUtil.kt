package com.velvefen.manager.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPreferenceUtil {
    /**
     * Set by init; every other call needs it, so init must run first.
     */
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE)
    }

    /**
     * "" when nothing is stored under the key.
     */
    fun getString(key: String?): String {
        return sp.getString(key, "") ?: ""
    }

    fun putString(key: String?, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return sp.getBoolean(key, defValue)
    }

    fun putBoolean(key: String?, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }
}
