/*
 * Top-level Android helpers: dp-to-pixel conversion from the system display metrics, file copy,
 * age-based directory cleanup on a background IO coroutine, a click listener that drops repeated
 * taps, and Gson conversion that returns empty or null instead of throwing. The click throttle
 * keeps its state in one file-level variable.
 */
package com.yq.base.ext

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.google.gson.Gson
import com.yq.base.config.AppConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 间隔时间
 */
const val MIN_CLICK_DELAY_TIME: Long = 200
/**
 * Shared by every view using onClick, so a tap on one view within the delay also blocks a tap on
 * another.
 */
private var lastClickTime: Long = 0

fun dp2px(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
)

val Float.toPx: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
    )

/**
 * Truncates rather than rounds: at density 2.625, 1.toPx computes 2.625 and returns 2.
 */
val Int.toPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

/**
 * Each call builds a new scope that nothing keeps or cancels; SupervisorJob stops one failed child
 * from cancelling others.
 */
fun IoScope() = CoroutineScope(
    SupervisorJob() + Dispatchers.IO
)

/**
 * 复制文件
 * Returns false when the copy fails, e.g. the destination folder is missing.
 */
fun File.copy(newFileName: String, destFoldPath: String = AppConfig.H5_TMP_FILE_PATH, isDel: Boolean = false): Boolean {
    var os: OutputStream? = null
    var fis: InputStream? = null
    try {
        fis = FileInputStream(absoluteFile)
        os = FileOutputStream(File(destFoldPath, newFileName))
        val bytes = ByteArray(1024)
        var len: Int
        // read returns -1 at end of stream, ending the loop; each pass writes only the len bytes
        // read.
        while (fis.read(bytes).also { len = it } > 0) {
            os.write(bytes, 0, len)
        }
        // 是否删除源文件
        if (isDel)
            // Reached only after the whole copy succeeded, so a failed copy never deletes the
            // source.
            delete()
        return true
    } catch (e: Exception) {
        return false
    } finally {
        fis?.close()
        os?.close()
    }
}

/**
 * 清理文件（默认超过一天就删除）
 */
fun File.clear(time: Long = 1000 * 60 * 60 * 24) {
    if (exists()) {
        if (isDirectory) {
            // Runs asynchronously, so clear returns before anything is deleted; only direct
            // children are checked, and with the default one day a file modified 25 hours ago
            // goes.
            IoScope().launch {
                listFiles()?.let {
                    val now = System.currentTimeMillis()
                    it.forEach { file ->
                        if (now - file.lastModified() > time) {
                            file.delete()
                        }
                    }
                }
            }
        }
    }
}

/***
 * 统一处理点击事件：
 * quickly 为 true 时直接执行,
 * 否则距上次点击超过 delayTime 毫秒才执行
 */
fun View.onClick(
    quickly: Boolean = false,
    delayTime: Long = MIN_CLICK_DELAY_TIME,
    method: () -> Unit,
): View {
    setOnClickListener {
        if (quickly) {
            method()
        } else {
            val currentClickTime = System.currentTimeMillis()
            // With 200 ms, taps at 0 and 150 ms run once and a tap at 350 ms runs again; only
            // accepted taps move lastClickTime.
            if ((currentClickTime - lastClickTime) > delayTime) {
                lastClickTime = currentClickTime
                method()
            }
        }
    }
    return this

}

//************************** JSON转换模块 **********************************

/**
 * 扩展任意数据类的方法，将数据类转换为JSON字符串
 */
fun <T> T.toJson(): String {
    // Any serialization error yields an empty string instead of an exception.
    return try {
        Gson().toJson(this)
    } catch (e: Exception) {
        ""
    }
}


/**
 * 字符串转 任何你想要的类
 */
inline fun <reified T> String.json(): T? {
    return try {
        Gson().fromJson(this, T::class.java)
    } catch (e: Exception) {
        null
    }
}
