package com.dallevan.device

import android.content.Context
import android.graphics.Outline
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.beltevio.jsbridge.core.BridgeHandler
import com.beltevio.jsbridge.core.CallBackFunction
import com.dallevan.device.databinding.FragmentCameraBinding
import com.google.gson.Gson
import com.yq.base.widgets.X5WebView.X5WebView
import com.yq.data.bean.js.JsCameraInfoBaseBean
import com.yq.data.bean.js.JsCameraInfoBean
import com.yq.data.ext.d4Ok

class CameraHandlerLocal {
    companion object {
        private const val TAG = "CameraHandlerLocal"

        //显示/隐藏摄像头预览
        private const val FUN_SHOW_CAMERA = "showCamera"
    }

    private var flCamera: FrameLayout? = null
    private var webView: X5WebView? = null
    private var activity: FragmentActivity? = null
    private var binding: FragmentCameraBinding? = null
    private var cameraProvider: ProcessCameraProvider? = null

    fun init(flCamera: FrameLayout, webView: X5WebView, activity: FragmentActivity) {
        this.flCamera = flCamera
        this.webView = webView
        this.activity = activity
        funShowCamera()
    }

    private fun funShowCamera() {
        webView?.addHandlerLocal(FUN_SHOW_CAMERA, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                val bean = Gson().fromJson(data, JsCameraInfoBaseBean::class.java)
                if (bean.showCamera) {
                    showCamera(bean.cameraInfo ?: JsCameraInfoBean())
                } else {
                    hideCamera()
                }
                callBack?.d4Ok()
            }
        })
    }

    private fun showCamera(info: JsCameraInfoBean) {
        hideCamera()
        val act = activity ?: return
        val b = FragmentCameraBinding.inflate(LayoutInflater.from(act))
        val params = FrameLayout.LayoutParams(info.width, info.height)
        params.setMargins(info.marginLeft, info.marginTop, info.marginRight, info.marginBottom)
        params.gravity = info.getParamGravity()
        // 圆角
        b.root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, info.radius)
            }
        }
        b.root.clipToOutline = true
        flCamera?.addView(b.root, params)
        binding = b
        val future = ProcessCameraProvider.getInstance(act)
        future.addListener({
            // 已被隐藏或替换时不再绑定
            if (binding !== b) return@addListener
            try {
                val provider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(b.previewView.surfaceProvider)
                provider.unbindAll()
                provider.bindToLifecycle(act, CameraSelector.DEFAULT_FRONT_CAMERA, preview)
                cameraProvider = provider
            } catch (e: Exception) {
                Log.e(TAG, "bind camera failed", e)
            }
        }, ContextCompat.getMainExecutor(act))
    }

    private fun hideCamera() {
        cameraProvider?.unbindAll()
        cameraProvider = null
        binding?.let { flCamera?.removeView(it.root) }
        binding = null
    }
}
