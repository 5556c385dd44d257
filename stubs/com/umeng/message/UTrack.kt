// Stand-in for the Umeng push SDK: records the message clicks it is told about.
package com.umeng.message

import com.umeng.message.entity.UMessage

class UTrack private constructor() {
    val clicked = mutableListOf<UMessage>()

    fun trackMsgClick(msg: UMessage) {
        clicked.add(msg)
    }

    companion object {
        private val instance = UTrack()

        @JvmStatic
        fun getInstance() = instance
    }
}
