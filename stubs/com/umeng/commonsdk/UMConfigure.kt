// Stand-in for the Umeng push SDK: records the app key it was set up with.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    var appKey: String? = null
        private set
    var initialized = false
        private set

    @JvmStatic
    fun preInit(context: Context?, appKey: String, channel: String) {
        this.appKey = appKey
    }

    @JvmStatic
    fun init(context: Context?, appKey: String, channel: String, deviceType: Int, pushSecret: String) {
        this.appKey = appKey
        initialized = true
    }
}
