/*
 * Context extensions for showing toasts, reading network, process and lock state, and opening
 * system settings pages. Each toast function builds and shows the toast directly when already on
 * the main thread, and otherwise posts the same work through ThreadUtils.runOnMainThread. The
 * shown toast is then passed to VdsAgent.showToast. The network checks share the private
 * activeNetworkInfo lookup, and isMainProcess depends on processName.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

import com.cyderen.sdk.core.utils.ThreadUtils
import com.growingio.android.sdk.autoburry.VdsAgent

import io.reactivex.functions.Action

fun Context.centerToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // A Toast must be created on a thread with a Looper, so off the main thread the whole build
    // happens inside the posted Action.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        val toast = Toast.makeText(this, resId, duration).apply {
            setGravity(Gravity.CENTER, 0, 0)
        }
        // apply runs show() first, and the same Toast instance is then handed to VdsAgent.
        VdsAgent.showToast(toast.apply { show() })
    } else {
        ThreadUtils.runOnMainThread(Action {
            val toast = Toast.makeText(this, resId, duration).apply {
                setGravity(Gravity.CENTER, 0, 0)
            }
            VdsAgent.showToast(toast.apply { show() })
        })
    }
}

private val Context.activeNetworkInfo: NetworkInfo? get() = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

val Context.processName: String get() {
    val manager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list yields an empty name, which makes isMainProcess false.
    val runningApps = manager.runningAppProcesses ?: return ""
    for (appProcess in runningApps) {
        if (appProcess.pid == Process.myPid() && appProcess.processName != null) {
            return appProcess.processName
        }
    }
    return ""
}

val Context.isConnected: Boolean  get() {
    val info = activeNetworkInfo
    // No active network counts as disconnected.
    return info?.isConnected ?: false
}

val Context.isMainProcess: Boolean get() {
    // An app's default process is named after its package, so any other process, or a failed
    // lookup, gives false.
    return TextUtils.equals(packageName, processName)
}

val Context.isMobileData: Boolean get() {
    val info = activeNetworkInfo
    // Elvis binds tighter than &&, so this reads (isAvailable ?: false) && type check, and a null
    // info gives false.
    return info?.isAvailable ?: false && info?.type == ConnectivityManager.TYPE_MOBILE
}

val Context.isScreenLocked: Boolean get() {
    return (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
}

val Context.isWifi: Boolean get() {
    val info = activeNetworkInfo
    return info?.isAvailable ?: false && info?.type == ConnectivityManager.TYPE_WIFI
}

fun Context.openAppSetting() {
    // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context.
    startActivity(Intent().apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    })
}

fun Context.openWirelessSettings() {
    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        val toast = Toast.makeText(this, message, duration)
        VdsAgent.showToast(toast.apply { show() })
    } else {
        ThreadUtils.runOnMainThread(Action {
            val toast = Toast.makeText(this, message, duration)
            VdsAgent.showToast(toast.apply { show() })
        })

    }
}

/**
 * Same as toast but defaulting to LENGTH_LONG.
 */
fun Context.toastLong(message: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        val toast = Toast.makeText(this, message, duration)
        VdsAgent.showToast(toast.apply { show() })
    } else {
        ThreadUtils.runOnMainThread(Action {
            val toast = Toast.makeText(this, message, duration)
            VdsAgent.showToast(toast.apply { show() })
        })
    }
}
