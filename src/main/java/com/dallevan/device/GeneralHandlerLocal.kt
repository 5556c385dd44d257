/*
 * Registers named native handlers on an X5WebView so page script can call into the app through the
 * JS bridge: toasts, MD5 hashing, network-speed reporting, file upload, cache clearing, back
 * checks, closing the activity, hiding the splash view, text file read and write, SM4 encode and
 * decode keyed on the device id, the first-open flag and push alias registration. init must run
 * first, because it stores the web view, splash layout and activity that the handlers read, and
 * then registers every handler. The netSpeed and fileUpLoad fields each hold at most one running
 * worker. A new request replaces the old worker, and onDestroy releases both.
 */
package com.dallevan.device

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import cn.hutool.core.util.HexUtil
import com.google.gson.Gson
import com.dallevan.device.tools.FileUpLoad
import com.dallevan.device.tools.NetSpeed
import com.dallevan.device.tools.PushHelper
import com.permissionx.guolindev.PermissionX
import com.beltevio.jsbridge.core.BridgeHandler
import com.beltevio.jsbridge.core.CallBackFunction
import com.yq.base.data.js.JsToastBean
import com.yq.base.util.FileUtil
import com.yq.base.util.PhoneUtil
import com.yq.base.util.toast
import com.yq.base.util.kv.Kv
import com.yq.base.util.smUtil.SmUtils
import com.yq.base.widgets.X5WebView.X5WebView
import com.yq.data.bean.js.H5FileSaveBean
import com.yq.data.ext.d4Ok
import com.yq.data.ext.err
import com.yq.data.ext.ok
import org.json.JSONObject
import java.security.MessageDigest

/**
 * Every field stays null until init runs. onDestroy clears only the two worker fields and leaves
 * the view and activity references in place.
 */
class GeneralHandlerLocal {
    /**
     * The two public names are for calls from native code to the page. The private names are the
     * handler names that init registers.
     */
    companion object {
        //通知前端当前网速
        const val FUN_CALL_NET_SPEED = "callNetSpeed"
        //通知前端文件上传进度
        const val FUN_CALL_NET_FILE = "callFileUpLoad"

        //MD5
        private const val FUN_MD5 = "md5"

        //清除WebView缓存
        private val FUN_CLEAR_CACHE = "clearCache"

        //检查能否返回上一级,顶层不能返回时回调错误
        private val FUN_GO_BACK = "goBack"

        //关闭当前页面
        private val FUN_FINISH = "finish"

        //隐藏启动页
        private const val FUN_SPLASH_CLOSE = "closeStartupPage"

        //吐丝
        private const val FUN_TOAST = "toast"

        //开始获取当前网速
        private const val FUN_NET_SPEED = "netSpeed"

        //文件上传
        private const val FUN_NET_FILE_UP_LOAD = "fileUpLoad"

        //保存数据
        private const val FUN_SAVE_ACCOUNT_INFO = "writeFile"
        //读取数据
        private const val FUN_READ_ACCOUNT_INFO = "readFile"

        //加密数据
        private const val FUN_ENCODE_CONTENT = "encodeContent"

        //解密数据
        private const val FUN_DECODE_CONTENT = "decodeContent"

        //获取APP首次打开状态
        private const val FUN_IS_FIRST_TIME_OPEN = "isFirstOpenApp"

        //设置数据为再次打开APP
        private const val FUN_SET_FIRST_TIME_FALSE = "setFirstTimeFalse"

        //注册友盟的alias标志
        private const val FUN_REGISTER_UM_ALIAS = "registerUMAlias"
    }

    private var webView: X5WebView? = null
    private var flSplash: LinearLayout? = null
    private var activity: FragmentActivity? = null
    /**
     * The single active speed reporter. It is stopped and replaced each time the page calls
     * netSpeed.
     */
    private var netSpeed: NetSpeed? = null
    /**
     * The single active upload. It is stopped and replaced each time the page calls fileUpLoad.
     */
    private var fileUpLoad: FileUpLoad? = null


    /**
     * The fields are assigned before the fun* calls because every registration goes through
     * webView?. If webView were still null, no handler would be registered. The activity is read
     * later, when a handler runs.
     */
    fun init(webView: X5WebView, flSplash: LinearLayout, activity: FragmentActivity) {
        this.webView = webView
        this.flSplash = flSplash
        this.activity = activity
        funToast()
        funMd5()
        funNetSpeed()
        funFileUpLoad()
        funClearCache()
        funGoBack()
        funFinish()
        funSplashClose()
        funSaveAccountInfo()
        funReadAccountInfo()
        funEncodeData()
        funDecodeData()
        funObtainOpenState()
        funSetFirstTimeFalse()
        funRegisterUMPush()
    }

    private fun funRegisterUMPush() {
        webView?.addHandlerLocal(FUN_REGISTER_UM_ALIAS, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                // Asks for POST_NOTIFICATIONS and shows a reason dialog before the system prompt.
                // Push setup runs only when all requested permissions are granted.
                PermissionX.init(activity!!)
                    .permissions("android.permission.POST_NOTIFICATIONS")
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason { scope, deniedList, beforeRequest ->
                        scope.showRequestReasonDialog(deniedList, "即将申请以下权限用于通知弹框", "我已明白", "取消")
                    }
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            // preInit runs before data is parsed, so it still happens when the
                            // JSON is bad and the page then receives err.
                            PushHelper.preInit(activity)
                            try {
                                // Expects data such as {"userId":"42"}. Bad JSON or a missing
                                // userId throws into the catch, and the page receives err.
                                val userJson = JSONObject(data!!)
                                val userId = userJson.getString("userId")
                                PushHelper.init(activity, userId)
                                callBack?.d4Ok()
                            } catch (e: Exception) {
                                callBack?.err()
                            }
                        } else {
                            callBack?.err("请给予通知权限,否则无法使用通知功能")
                        }

                    }
            }

        })
    }

    private fun funObtainOpenState() {
        webView?.addHandlerLocal(FUN_IS_FIRST_TIME_OPEN, object : BridgeHandler() {
            override fun handler(
                context: Context?,
                data: String?,
                callBack: CallBackFunction?
            ) {
                // The "isFirstTime" flag is set to false by setFirstTimeFalse and also by
                // onDestroy.
                val isFirstTime = Kv.getBooleanD4Ture("isFirstTime")
                callBack?.ok(isFirstTime)
            }

        })
    }

    private fun funSetFirstTimeFalse() {
        webView?.addHandlerLocal(FUN_SET_FIRST_TIME_FALSE, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                Kv.put("isFirstTime", false)
                callBack?.d4Ok()
            }
        })
    }

    private fun funSaveAccountInfo() {
        webView?.addHandlerLocal(FUN_SAVE_ACCOUNT_INFO, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                // Gson returns null for null or empty data, and that case takes the err branch.
                val beanData = Gson().fromJson(data, H5FileSaveBean::class.java)
                if (beanData != null) {
                    // fileName and content come straight from the page's JSON.
                    FileUtil.writeToTxt(context!!, beanData.fileName, beanData.content)
                    callBack?.d4Ok()
                } else {
                    callBack?.err("保存失败")
                }
            }
        })
    }

    private fun funReadAccountInfo() {
        webView?.addHandlerLocal(FUN_READ_ACCOUNT_INFO, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                // data is the file name itself, not JSON.
                val readData = FileUtil.readTxt(context!!, data!!)
                callBack?.ok(readData)
            }
        })
    }

    private fun funEncodeData() {
        webView?.addHandlerLocal(FUN_ENCODE_CONTENT, object : BridgeHandler() {
            override fun handler(
                context: Context?,
                data: String?,
                callBack: CallBackFunction?
            ) {
                val deviceId = PhoneUtil.getDeviceId(context)
                // The key is the hex text of the device id's bytes. For example, bytes 0x41 0x42
                // give "4142".
                val encodeHex = HexUtil.encodeHex(SmUtils.getBytes(deviceId))
                val key = String(encodeHex)
                // For example, data "a=1" becomes "a=1&<millis>&snCode=<id>". Because of the
                // timestamp, the same input encodes differently on each call.
                val content = data + "&" + System.currentTimeMillis() + "&snCode=" + deviceId
                val encoded =SmUtils.SM4Encode(content, key)
                callBack?.ok(encoded)
            }

        })
    }

    private fun funDecodeData() {
        webView?.addHandlerLocal(FUN_DECODE_CONTENT, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                // The key is built exactly as in encodeContent, so decoding works only for text
                // encoded with the same device id.
                val deviceId = PhoneUtil.getDeviceId(context)
                val encodeHex = HexUtil.encodeHex(SmUtils.getBytes(deviceId))
                val key = String(encodeHex)
                val decoded = SmUtils.SM4Decode(data, key)
                // A null or empty result is reported as a decode failure.
                if (decoded.isNullOrEmpty()) {
                    callBack?.err("解码失败")
                } else {
                    callBack?.ok(decoded)
                }
            }
        })
    }

    private fun funSplashClose() {
        webView?.addHandlerLocal(FUN_SPLASH_CLOSE, object : BridgeHandler() {
            override fun handler(
                context: Context?,
                data: String?,
                callBack: CallBackFunction?
            ) {
                // GONE hides the splash and removes it from layout, so the web view takes its
                // space.
                flSplash?.visibility = View.GONE
                callBack?.d4Ok()
            }
        })
    }

    private fun funFinish() {
        webView?.addHandlerLocal(FUN_FINISH, object : BridgeHandler() {
            override fun handler(
                context: Context?,
                data: String?,
                callBack: CallBackFunction?
            ) {
                // The reply is sent before finish, while the activity is still alive.
                callBack?.d4Ok()
                activity?.finish()
            }

        })
    }

    private fun funGoBack() {
        webView?.addHandlerLocal(FUN_GO_BACK, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                // A null webView counts as unable to go back. This handler only reports the state
                // and does not navigate.
                val canGoBack = webView?.canGoBack() ?: false
                if (canGoBack) {
                    callBack?.d4Ok()
                } else {
                    callBack?.err("顶层不能返回")
                }
            }
        })
    }

    private fun funClearCache() {
        webView?.addHandlerLocal(FUN_CLEAR_CACHE, object : BridgeHandler() {
            override fun handler(
                context: Context?,
                data: String?,
                callBack: CallBackFunction?
            ) {
                // With true, disk cache files are cleared as well as the in-memory cache.
                webView?.clearCache(true)
                callBack?.d4Ok()
            }
        })
    }

    private fun funMd5() {
        webView?.addHandlerLocal(FUN_MD5, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                try {
                    // Null data is hashed as the empty string. The 16-byte digest becomes 32 hex
                    // characters.
                    val md5 = MessageDigest.getInstance("MD5")
                    md5.update((data ?: "").toByteArray(charset("utf-8")))
                    val result =
                        toHexString(md5.digest())
                    callBack?.ok(result)
                } catch (e: Exception) {
                    callBack?.err()
                }
            }
        })
    }

    /**
     * Turns each byte into two lowercase hex digits and keeps the bytes in order.
     */
    private fun toHexString(b: ByteArray): String {
        val buf = StringBuffer()
        var i: Int
        for (offset in b.indices) {
            i = b[offset].toInt()
            // Maps a signed byte onto 0..255. For example, -1 becomes 255, which prints as "ff".
            if (i < 0) i += 256
            // Pads values under 16 to two digits. For example, 10 becomes "0a" instead of "a".
            if (i < 16)
                buf.append("0")
            buf.append(Integer.toHexString(i))
        }
        return buf.toString()
    }

    private fun funToast() {
        webView?.addHandlerLocal(FUN_TOAST, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                // Null data and JSON that Gson cannot parse both pass null to toast.
                val t = if (data != null) {
                    try {
                        Gson().fromJson(data, JsToastBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                toast(t)
                // Success is reported even when parsing failed.
                callBack?.d4Ok()
            }
        })
    }

    private fun funNetSpeed() {
        webView?.addHandlerLocal(FUN_NET_SPEED, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                // Stops the previous reporter so that only one runs. This handler never calls
                // callBack.
                netSpeed?.stop()
                netSpeed = NetSpeed(webView)
                netSpeed?.start()
            }
        })
    }

    private fun funFileUpLoad() {
        webView?.addHandlerLocal(FUN_NET_FILE_UP_LOAD, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                // Stops any earlier upload first. The new FileUpLoad gets the raw data and the
                // callback, so it gives the reply.
                fileUpLoad?.onStop()
                fileUpLoad = FileUpLoad()
                fileUpLoad?.uploadFile(data, callBack)
            }
        })
    }

    fun onDestroy() {
        // Clears the first-time flag here too. After this screen is destroyed once, isFirstOpenApp
        // returns false even if the page never called setFirstTimeFalse.
        Kv.put("isFirstTime", false)
        // Stops both workers and drops them, so no reporter or upload outlives the screen through
        // this object.
        netSpeed?.stop()
        netSpeed = null
        fileUpLoad?.onStop()
        fileUpLoad = null
    }
}
