package com.dallevan.device.tools

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine

// PictureSelector 的图片加载：BitmapFactory 解码后放进 ImageView
class SimpleImageEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) = show(context, url, imageView, 1)

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) =
        show(context, url, imageView, 2)

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = show(context, url, imageView, 4)

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) = show(context, url, imageView, 4)

    override fun pauseRequests(context: Context) {}

    override fun resumeRequests(context: Context) {}

    private fun show(context: Context, url: String, imageView: ImageView, sampleSize: Int) {
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        imageView.setImageBitmap(WaterMarkUtil.decode(context, url, options))
    }
}
