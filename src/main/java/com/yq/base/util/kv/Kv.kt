/*
 * Reads and writes strings and booleans in the private "kv" SharedPreferences, fetched through
 * BaseApp.app on each access. Missing strings read as "" and missing booleans as false, except in
 * getBooleanD4Ture, which defaults to true.
 */
package com.yq.base.util.kv

import android.content.Context
import com.yq.base.BaseApp

/** Key-value store on the app's SharedPreferences. */
object Kv {
    private val sp get() = BaseApp.app.getSharedPreferences("kv", Context.MODE_PRIVATE)

    fun getString(key: String): String = sp.getString(key, "") ?: ""
    fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)
    fun getBooleanD4Ture(key: String): Boolean = sp.getBoolean(key, true)
    fun put(key: String, value: String) = sp.edit().putString(key, value).apply()
    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
}
