/*
 * Wraps the app's default SharedPreferences with typed getters and setters, taking its context
 * from BMFramework the first time the object is used, so that context must already be available.
 * Every write goes through apply(), so a call returns at once and the change reaches disk later.
 * Removal is handed to SSUtils with a file name instead of going through the held preferences
 * object.
 */
package com.cyderen.sdk.core.utils

import android.preference.PreferenceManager
import android.content.Context
import android.content.SharedPreferences
import com.alios.open.utils.SSUtils
import com.cyderen.sdk.core.BMFramework

object SPUtil {
    const val DOMAIN_RESPONSE = "domain_response"
    private val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
        BMFramework.getAppContext()
    )
    /**
     * Package name plus "_preferences" is the file name Android uses for the default preferences,
     * so remove(key) names the same store that sp reads and writes.
     */
    private val fileName: String = BMFramework.getAppContext().packageName + "_preferences"

    private fun getSharedPreferences(fileName: String): SharedPreferences {
        return BMFramework.getAppContext()
            .getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    fun clear() {
        sp.edit().clear().apply()
    }

    /**
     * Clears a named file opened in private mode, not the default store that clear() empties.
     */
    fun clear(fileName: String) {
        getSharedPreferences(
            fileName
        ).edit().clear().apply()
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return sp.getBoolean(key, defValue)
    }

    fun getFloat(key: String): Float {
        return sp.getFloat(key, 0f)
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        return sp.getInt(key, defValue)
    }

    fun getLong(key: String): Long {
        return sp.getLong(key, 0L)
    }

    fun getString(key: String, defValue: String = ""): String? {
        return sp.getString(key, defValue)
    }

    /**
     * Returns true until setNotFirst stores false under the key, because an unset key falls back
     * to the true default.
     */
    fun isFist(key: String): Boolean {
        return sp.getBoolean(key, true)
    }

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun putFloat(key: String, value: Float) {
        sp.edit().putFloat(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        SSUtils.remove(fileName, key)
    }

    fun remove(fileName: String, key: String) {
        SSUtils.remove(fileName, key)
    }

    fun setNotFirst(key: String) {
        sp.edit().putBoolean(key, false).apply()
    }
}
