package com.dallevan.device.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 给图片加水印：场景、地址、用户、单位、时间，可选人脸快照
object WaterMarkUtil {

    fun addMark(
        context: Context, path: String, snapshotPath: String,
        scene: String?, address: String?, userName: String?, orgName: String?
    ): File? {
        return try {
            val source = decode(context, path) ?: return null
            val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(bitmap)
            val textSize = bitmap.width / 25f
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                this.textSize = textSize
                setShadowLayer(2f, 1f, 1f, Color.BLACK)
            }
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
            val lines = listOf("场景：${scene ?: ""}", "地址：${address ?: ""}", "人员：${userName ?: ""}",
                "单位：${orgName ?: ""}", "时间：$time")
            var y = bitmap.height - textSize * (lines.size - 1) - textSize / 2
            lines.forEach {
                canvas.drawText(it, textSize / 2, y, paint)
                y += textSize
            }
            if (snapshotPath.isNotEmpty()) {
                BitmapFactory.decodeFile(snapshotPath)?.let {
                    val w = bitmap.width / 4
                    val h = w * it.height / it.width
                    canvas.drawBitmap(it, null, Rect(bitmap.width - w, 0, bitmap.width, h), null)
                }
            }
            val file = File(context.cacheDir, "mark_${System.currentTimeMillis()}_${path.hashCode()}.jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file
        } catch (e: Exception) {
            null
        }
    }

    // 相册在 Android 10+ 给的是 content:// 地址
    internal fun decode(context: Context, path: String, options: BitmapFactory.Options? = null): Bitmap? =
        if (path.startsWith("content://")) {
            context.contentResolver.openInputStream(Uri.parse(path))?.use { BitmapFactory.decodeStream(it, null, options) }
        } else {
            BitmapFactory.decodeFile(path, options)
        }
}
