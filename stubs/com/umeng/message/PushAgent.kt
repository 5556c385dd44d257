// Stand-in for the Umeng push SDK: one agent per process that records registration and alias.
package com.umeng.message

import android.content.Context
import com.umeng.message.api.UPushAliasCallback
import com.umeng.message.api.UPushRegisterCallback

class PushAgent private constructor() {
    var registered = false
        private set
    var alias: String? = null
        private set
    var aliasType: String? = null
        private set

    fun register(callback: UPushRegisterCallback) {
        registered = true
        // Succeeds at once with an empty token, unlike Umeng, which registers online first.
        callback.onSuccess("")
    }

    fun setAlias(alias: String, type: String, callback: UPushAliasCallback) {
        this.alias = alias
        aliasType = type
        callback.onMessage(true, "")
    }

    companion object {
        private val instance = PushAgent()

        @JvmStatic
        fun getInstance(context: Context?) = instance
    }
}
