/*
 * Pairs a flag for whether the camera is shown with optional camera layout parameters.
 */
package com.yq.data.bean.js

data class JsCameraInfoBaseBean(var showCamera: Boolean = false,var cameraInfo: JsCameraInfoBean?=null)
