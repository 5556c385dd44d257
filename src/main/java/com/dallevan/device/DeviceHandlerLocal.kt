package com.dallevan.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.SurfaceView
import androidx.fragment.app.FragmentActivity
import com.beltevio.jsbridge.core.BridgeHandler
import com.beltevio.jsbridge.core.CallBackFunction
import com.dallevan.device.tools.PicWithWaterUploader
import com.dallevan.device.tools.SimpleImageEngine
import com.dallevan.device.ui.PhotoDialog4WebView
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.yq.base.data.js.JsSystemBean
import com.yq.base.util.kv.Kv
import com.yq.base.widgets.X5WebView.X5WebView
import com.yq.data.bean.js.H5CameraParam
import com.yq.data.bean.location.LocationParam
import com.yq.data.ext.d4Ok
import com.yq.data.ext.err
import com.yq.data.ext.ok

class DeviceHandlerLocal {
    companion object {
        //扫码
        private const val FUN_SCAN = "scan"

        //检查更新
        private const val FUN_CHECK_UPDATE = "checkUpdate"

        //拍照/相册上传（带水印）
        private const val FUN_TAKE_PHOTO = "takePhoto"

        //设置定位信息
        private const val FUN_SET_LOCATION = "setLocation"

        //获取系统信息
        private const val FUN_GET_SYSTEM_INFO = "getSystemInfo"

        private const val REQUEST_SCAN = 0
        private const val REQUEST_ALBUM = PictureConfig.CHOOSE_REQUEST
        private const val REQUEST_CAMERA = PictureConfig.REQUEST_CAMERA
    }

    private var webView: X5WebView? = null
    private var surfaceView: SurfaceView? = null
    private var activity: FragmentActivity? = null
    private var scan: (() -> Unit)? = null
    private var checkUpdate: (() -> Unit)? = null
    private var scanCallBack: CallBackFunction? = null
    private var uploader: PicWithWaterUploader? = null

    fun init(
        webView: X5WebView, surfaceView: SurfaceView, activity: FragmentActivity,
        scan: () -> Unit, checkUpdate: () -> Unit
    ) {
        this.webView = webView
        this.surfaceView = surfaceView
        this.activity = activity
        this.scan = scan
        this.checkUpdate = checkUpdate
        funScan()
        funCheckUpdate()
        funTakePhoto()
        funFileChooser()
        funSetLocation()
        funGetSystemInfo()
    }

    private fun funScan() {
        webView?.addHandlerLocal(FUN_SCAN, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                scanCallBack = callBack
                scan?.invoke()
            }
        })
    }

    private fun funCheckUpdate() {
        webView?.addHandlerLocal(FUN_CHECK_UPDATE, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                checkUpdate?.invoke()
                callBack?.d4Ok()
            }
        })
    }

    private fun funTakePhoto() {
        webView?.addHandlerLocal(FUN_TAKE_PHOTO, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                val param = H5CameraParam.json2Bean(data!!)
                uploader = PicWithWaterUploader(activity!!, webView!!, surfaceView!!).apply {
                    needCamera = param.needCamera
                    needAlbum = param.needAlbum
                    needSnapshot = param.needSnapshot
                    needWatermark = param.needWatermark
                    photoTotal = param.num
                    sceneName = param.sceneName
                    uploadUrl = param.uploadimgUrl
                    paramsMap = mutableMapOf(
                        "scene" to param.sceneName,
                        "orgName" to param.organizationName,
                        "groupType" to param.groupType
                    )
                }
                showPhotoDialog()
            }
        })
    }

    // 网页的 <input type="file">：选择结果交回网页
    private fun funFileChooser() {
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?
            ): Boolean {
                uploader = PicWithWaterUploader(activity!!, webView!!, surfaceView!!).apply {
                    mFilePathCallback = filePathCallback
                    isNativeOpenCamera = true
                }
                showPhotoDialog()
                return true
            }
        }
    }

    private fun showPhotoDialog() {
        val current = uploader ?: return
        PhotoDialog4WebView(object : PhotoDialog4WebView.PhotoCallback {
            override fun onCamera() {
                PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                    .forResultActivity(REQUEST_CAMERA)
            }

            override fun onAlbum() {
                PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(SimpleImageEngine())
                    .setMaxSelectNum(current.photoTotal)
                    .forResult(REQUEST_ALBUM)
            }

            override fun onCancel() {
                // 只有网页选择文件在等结果，取消时给它 null
                current.cancelFileChooser()
            }
        }, current.needAlbum, current.needCamera).showDialog(activity)
    }

    private fun funSetLocation() {
        webView?.addHandlerLocal(FUN_SET_LOCATION, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                val location = Gson().fromJson(data, LocationParam::class.java)
                Kv.put("address", location?.detailAddress ?: "")
                callBack?.d4Ok()
            }
        })
    }

    private fun funGetSystemInfo() {
        webView?.addHandlerLocal(FUN_GET_SYSTEM_INFO, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                val act = activity!!
                val packageInfo = act.packageManager.getPackageInfo(act.packageName, 0)
                callBack?.ok(
                    JsSystemBean(
                        "Android", Build.VERSION.RELEASE, "${Build.MANUFACTURER} ${Build.DISPLAY}",
                        act.packageName, act.applicationInfo.loadLabel(act.packageManager).toString(),
                        packageInfo.versionName ?: ""
                    )
                )
            }
        })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SCAN -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    scanCallBack?.ok(data.getStringExtra("barCode"))
                } else {
                    scanCallBack?.err("取消扫码")
                }
                scanCallBack = null
            }
            REQUEST_ALBUM, REQUEST_CAMERA -> uploader?.uploadSelectedPic(requestCode, resultCode, data, activity!!)
        }
    }

    fun onDestroy() {
        uploader?.mFilePathCallback = null
        uploader = null
        scanCallBack = null
        webView?.webChromeClient = null
        webView = null
        surfaceView = null
        activity = null
        scan = null
        checkUpdate = null
    }
}
