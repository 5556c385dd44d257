/*
 * Holds camera view margins, size, corner radius and a numeric position code, which
 * getParamGravity turns into an Android Gravity flag combination.
 */
package com.yq.data.bean.js

import android.view.Gravity

/**
 *@description：摄像头参数
 */
data class JsCameraInfoBean(var marginLeft: Int = 0,
                            var marginTop: Int = 0,
                            var marginRight: Int = 0,
                            var marginBottom: Int = 0,
                            var gravity: Int = 0,
                            var width: Int = 0,
                            var height: Int = 0,
                            var radius: Float = 0f) {
    /**
     * Codes 0 to 4 map to top-start, bottom-start, top-end, bottom-end and center, and any other
     * code keeps the top-start default.
     */
    fun getParamGravity(): Int {
        var resultGravity = Gravity.TOP or Gravity.START
        when (gravity) {
            //left top
            0 -> {
            }
            //left bottom
            1 -> {
                resultGravity = Gravity.BOTTOM or Gravity.START
            }
            //right top
            2 -> {
                resultGravity = Gravity.TOP or Gravity.END
            }
            //right bottom
            3 -> {
                resultGravity = Gravity.BOTTOM or Gravity.END
            }
            4 -> {
                resultGravity = Gravity.CENTER
            }
        }
        // For example, gravity 3 returns Gravity.BOTTOM or Gravity.END.
        return resultGravity
    }
}
