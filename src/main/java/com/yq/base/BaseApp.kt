/*
 * Stores the running Application statically on creation for app-wide access.
 */
package com.yq.base

import android.app.Application

/**
 * APP Application基类
 *
 */
open class BaseApp : Application(){


    companion object{
        lateinit var app:BaseApp
    }

     override fun onCreate() {
        super.onCreate()
        app = this
    }
}
