/*
 * Formats a Float to 1, 2 or 4 decimals in the default locale, so 3.14159f.f2s() gives "3.14";
 * formatting errors return "".
 */
package com.yq.base.ext

fun Float.f2s(): String {
    return try {
        String.format("%.2f", this)
    } catch (e: Exception) {
        ""
    }
}

fun Float.f1s(): String {
    return try {
        String.format("%.1f", this)
    } catch (e: Exception) {
        ""
    }
}

fun Float.f4s(): String {
    return try {
        String.format("%.4f", this)
    } catch (e: Exception) {
        ""
    }
}
