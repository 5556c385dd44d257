package com.dallevan.device.tools

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceView
import java.io.File

// 用前置摄像头拍一张照片（人脸快照），回调保存的路径，失败回调 null
@Suppress("DEPRECATION")
class TakePicture(context: Context, surfaceView: SurfaceView, callback: (String?) -> Unit) {
    init {
        var camera: Camera? = null
        try {
            val info = Camera.CameraInfo()
            val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
                Camera.getCameraInfo(it, info)
                info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
            } ?: 0
            camera = Camera.open(id)
            camera.setPreviewDisplay(surfaceView.holder)
            camera.startPreview()
            camera.takePicture(null, null) { bytes, cam ->
                val path = try {
                    File(context.cacheDir, "snapshot_${System.currentTimeMillis()}.jpg")
                        .apply { writeBytes(bytes) }.absolutePath
                } catch (e: Exception) {
                    null
                }
                cam.release()
                callback(path)
            }
        } catch (e: Exception) {
            camera?.release()
            callback(null)
        }
    }
}
