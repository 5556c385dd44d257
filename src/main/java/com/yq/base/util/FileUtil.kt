package com.yq.base.util

import android.content.Context
import java.io.File

object FileUtil {
    /** Writes content to fileName in the app's files dir, replacing it. */
    fun writeToTxt(context: Context, fileName: String, content: String) {
        File(context.filesDir, fileName).writeText(content)
    }

    /** The text of fileName in the app's files dir, or "" when it is missing. */
    fun readTxt(context: Context, fileName: String): String {
        val file = File(context.filesDir, fileName)
        return if (file.isFile) file.readText() else ""
    }

    /** Deletes everything inside the app's files and cache dirs. */
    fun clearAllFiles(context: Context) {
        listOfNotNull(context.filesDir, context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    /** Copies the asset into the cache dir; null when the asset cannot be read. */
    fun getAssetsCacheFile(context: Context, name: String): File? = try {
        val file = File(context.cacheDir, name)
        context.assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    } catch (e: Exception) {
        null
    }
}
