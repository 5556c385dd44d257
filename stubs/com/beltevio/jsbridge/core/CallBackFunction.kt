// Stand-in for the JS bridge library's CallBackFunction (com.beltevio.jsbridge, not served here); called members only.
package com.beltevio.jsbridge.core

fun interface CallBackFunction {
    fun onCallBack(data: String?)
}
