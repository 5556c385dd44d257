package com.yq.base.config

import com.yq.base.BaseApp
import java.io.File

object AppConfig {
    /** H5 web files, under the app's files dir. */
    val QY_WEB_PATH: String get() = dir("qyWeb")

    /** Temporary files of the H5 page. */
    val H5_TMP_FILE_PATH: String get() = dir("h5Tmp")

    private fun dir(name: String) = File(BaseApp.app.filesDir, name).apply { mkdirs() }.absolutePath
}
