package com.yq.base.widgets.X5WebView

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import com.beltevio.jsbridge.core.BridgeHandler
import com.beltevio.jsbridge.core.CallBackFunction
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONObject

/**
 * X5 WebView with a JS bridge. The page calls native handlers through the [JS_INTERFACE] object
 * (`send(handlerName, data, callbackId)`, `response(callbackId, data)`); native sends the page
 * messages by evaluating `window.X5Bridge._recv({...})`.
 */
class X5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    companion object {
        const val JS_INTERFACE = "X5BridgeNative"

        /** Page side: window.X5Bridge.registerHandler(name, fn(data, reply)) / callHandler(name, data, fn(reply)). */
        private const val GLUE = """(function(){if(window.X5Bridge)return;var N=window.$JS_INTERFACE,h={},c={},n=0;
window.X5Bridge={registerHandler:function(k,f){h[k]=f},
callHandler:function(k,d,f){var id=f?'js_'+(++n):'';if(f)c[id]=f;N.send(k,d==null?null:''+d,id)},
_recv:function(m){var f;if(m.responseId){f=c[m.responseId];delete c[m.responseId];if(f)f(m.responseData);return}
f=h[m.handlerName];if(f)f(m.data,function(r){if(m.callbackId)N.response(m.callbackId,r==null?null:''+r)})}};
document.dispatchEvent(new Event('X5BridgeReady'))})();"""
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val handlers = HashMap<String, BridgeHandler>()
    private val responseCallbacks = HashMap<String, CallBackFunction>()
    private var nextId = 0

    init {
        addJavascriptInterface(JsApi(), JS_INTERFACE)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                view.evaluateJavascript(GLUE, null)
            }
        }
    }

    /** Methods the page calls; they come on the JS thread and run on the main thread. */
    inner class JsApi {
        @JavascriptInterface
        fun send(handlerName: String, data: String?, callbackId: String?) = onMain {
            val reply = if (callbackId.isNullOrEmpty()) null else CallBackFunction {
                toPage(JSONObject().put("responseId", callbackId).put("responseData", it))
            }
            handlers[handlerName]?.handler(context, data, reply)
        }

        @JavascriptInterface
        fun response(callbackId: String, data: String?) = onMain {
            responseCallbacks.remove(callbackId)?.onCallBack(data)
        }
    }

    fun addHandlerLocal(name: String, handler: BridgeHandler) {
        handlers[name] = handler
    }

    /** Calls the page's handler [name]; [callBack] gets the page's reply. */
    fun callHandler(name: String, data: String?, callBack: CallBackFunction?) = onMain {
        val message = JSONObject().put("handlerName", name).put("data", data)
        if (callBack != null) {
            val id = "native_" + ++nextId
            responseCallbacks[id] = callBack
            message.put("callbackId", id)
        }
        toPage(message)
    }

    /** Clears the web cache, form data, cookies and web storage. */
    fun clearCache(context: Context) {
        clearCache(true)
        clearFormData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
    }

    private fun toPage(message: JSONObject) = onMain {
        evaluateJavascript("window.X5Bridge._recv($message)", null)
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
