/*
 * Sends Gson-serialized Resp envelopes to the JS bridge: 10000 for success with optional data,
 * 20000 for errors with a message and null data. jsOk returns the JSON instead.
 */
package com.yq.data.ext

import com.google.gson.Gson
import com.beltevio.jsbridge.core.CallBackFunction
import com.yq.data.bean.Resp

inline fun <reified T> CallBackFunction.ok(t: T? = null) {
    onCallBack(Gson().toJson(Resp(10000, "成功", t)))
}
fun CallBackFunction.d4Ok() {
    onCallBack(Gson().toJson(Resp(10000, "成功",null)))
}
fun CallBackFunction.err(msg:String="返回错误") {
    onCallBack(Gson().toJson(Resp(20000,msg, null as String?)))
}

inline fun <reified T> jsOk(t: T?): String {
    return Gson().toJson(Resp(10000, "成功", t))
}
