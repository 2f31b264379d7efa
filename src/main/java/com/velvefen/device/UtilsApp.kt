package com.velvefen.device

import android.app.Application

/**
 * Holds the application for the rest of this module; init must run before anything else here.
 */
object UtilsApp {
    private var sApplication: Application? = null

    fun init(app: Application) {
        sApplication = app
    }

    internal val app: Application
        get() = sApplication ?: throw IllegalStateException("UtilsApp.init was not called")
}
