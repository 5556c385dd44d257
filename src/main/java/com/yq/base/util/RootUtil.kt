/*
 * Reports whether the device looks rooted: isRooted is true when running su exits with code 0 or
 * when su exists at one of three fixed system paths.
 */
package com.yq.base.util

import java.io.File

/**
 * 判断设备是否root
 */
object RootUtil {
    fun isRooted(): Boolean {
        return isDeviceRooted() || checkRootFile()
    }

    /**
     * 尝试执行su判断设备是否root
     */
    fun isDeviceRooted(): Boolean = try {
        val p = Runtime.getRuntime().exec("su")
        p.outputStream.close()
        val exitValue: Int = p.waitFor()
        p.destroy()
        exitValue == 0
    } catch (e: Exception) {
        // Any exception, such as su not being found, counts as not rooted.
        false
    }

    /**
     * 判断文件是否root
     */
    fun checkRootFile(): Boolean {
        val rootFiles = mutableListOf("/system/bin/su", "/system/xbin/su", "/sbin/su")
        rootFiles.forEach {
            if (File(it).exists()) return true
        }
        return false
    }
}
