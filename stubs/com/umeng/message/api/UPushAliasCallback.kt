// Stand-in for the Umeng push SDK: alias result callback.
package com.umeng.message.api

fun interface UPushAliasCallback {
    fun onMessage(isSuccess: Boolean, message: String?)
}
