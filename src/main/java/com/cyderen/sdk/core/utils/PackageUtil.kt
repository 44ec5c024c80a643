/*
 * Builds a comma-separated string of display labels for installed packages whose FLAG_SYSTEM bit
 * is clear. It uses the framework's app context and returns an empty string when that context is
 * null.
 */
package com.cyderen.sdk.core.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.cyderen.sdk.core.BMFramework

object PackageUtil {
    fun getAppPackageNamesString(): String {
        if (BMFramework.getAppContext() == null) {
            return ""
        }
        val context: Context = BMFramework.getAppContext()

        val packageManager = context.packageManager
        val packages: List<PackageInfo> = packageManager.getInstalledPackages(0)
        val packageNames: StringBuilder = StringBuilder()
        packages.forEach {
            if (it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                val appName = it.applicationInfo!!.loadLabel(packageManager).toString()
                packageNames.append(appName).append(",")
            }
        }
        // Drops the trailing comma, so the labels Maps and Notes give "Maps,Notes"; with no
        // matches the result stays empty.
        if (packageNames.isNotEmpty()) {
            packageNames.deleteCharAt(packageNames.length - 1)
        }
        return packageNames.toString()
    }
}
