// Stand-in for the JS bridge library's BridgeHandler (com.beltevio.jsbridge, not served here); called members only.
package com.beltevio.jsbridge.core

import android.content.Context

abstract class BridgeHandler {
    abstract fun handler(context: Context?, data: String?, callBack: CallBackFunction?)
}
