/*
 * Immutable holder for device OS, ROM and app identity strings.
 */
package com.yq.base.data.js

data class JsSystemBean(
    val os:String,
    val systemVersion:String,
    val rom:String,
    val appPackageName:String,
    val appName:String,
    val appVersion:String
)
