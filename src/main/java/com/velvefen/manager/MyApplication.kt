/*
 * Publishes the Application via a companion field; reading it before onCreate throws.
 */
package com.velvefen.manager

import android.app.Application

class MyApplication : Application() {
    companion object {
        lateinit var instance: MyApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
