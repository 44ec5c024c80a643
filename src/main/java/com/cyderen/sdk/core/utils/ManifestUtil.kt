/*
 * Reads string values from the application's manifest meta-data through the framework's app
 * context.
 */
package com.cyderen.sdk.core.utils

import android.content.pm.PackageManager
import android.text.TextUtils

import com.cyderen.sdk.core.BMFramework

object ManifestUtil {

    /**
     * 无法取到数据时返回空字符串，没有meta-data时返回null
     */
    fun getMetaData(key: String): String? {
        // An empty key or a missing context returns "" and never reaches the package manager.
        if (TextUtils.isEmpty(key) || BMFramework.getAppContext() == null) {
            return ""
        }
        val context = BMFramework.getAppContext()
        try {
            val appInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = appInfo.metaData
            // Null means the app has no meta-data bundle; getString also yields null when the key
            // is absent or the value is not a string.
            return if (bundle != null) bundle.getString(key) else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getSDKBuildDate(key: String): String {
        val data = getMetaData(key)
        // Both null and "" from getMetaData become "", so the non-null assertion only runs on text
        // that is not empty.
        return if (TextUtils.isEmpty(data)) {
            ""
        } else data!!
    }
}
