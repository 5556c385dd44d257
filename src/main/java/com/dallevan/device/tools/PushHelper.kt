package com.dallevan.device.tools

import android.content.Context
import android.util.Log
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback

/**
 * 友盟推送：初始化并把用户 id 注册为别名
 */
object PushHelper {
    private const val TAG = "PushHelper"
    private const val APP_KEY = "umeng_app_key"
    private const val MESSAGE_SECRET = "umeng_message_secret"
    private const val CHANNEL = "Umeng"
    const val ALIAS_TYPE = "userId"

    fun preInit(context: Context?) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL)
    }

    fun init(context: Context?, userId: String) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET)
        val pushAgent = PushAgent.getInstance(context)
        pushAgent.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                Log.i(TAG, "register: deviceToken==$deviceToken")
            }

            override fun onFailure(errCode: String, errDesc: String) {
                Log.e(TAG, "register: $errCode $errDesc")
            }
        })
        pushAgent.setAlias(userId, ALIAS_TYPE) { isSuccess, message ->
            Log.i(TAG, "setAlias: $userId $isSuccess $message")
        }
    }
}
