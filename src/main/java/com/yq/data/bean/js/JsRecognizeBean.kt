package com.yq.data.bean.js

/**
 *@description：js那边调用识别后接收的 json
 */
data class JsRecognizeBean(var isRecognize: Boolean = false,var isCapture: Boolean = false,var filename: String = "")
