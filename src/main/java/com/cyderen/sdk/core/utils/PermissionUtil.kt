package com.cyderen.sdk.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyderen.sdk.core.permission.PermissionRequestTransformer
import com.cyderen.sdk.core.permission.PermissionRequester
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

object PermissionUtil {
    /**
     * @param context    The context against which the permission have to be checked.
     * @param permission The permission that needs to be checked.
     * @return true if all permission are granted or false if one of the permission is denied.
     */
    @JvmStatic
    fun isGrant(
        context: Context?,
        permission: String
    ): Boolean {
        // Below API 23, permissions are granted at install time, so true is returned without using
        // context. A null context throws only on 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context == null) {
                throw NullPointerException()
            }
            return ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
        return true
    }

    /**
     * @param context     The context against which the permission have to be checked.
     * @param permissions The permissions that needs to be checked.
     * @return true if all permission are granted or false if one of the permission is denied.
     */
    @JvmStatic
    fun isGrant(
        context: Context?,
        vararg permissions: String
    ): Boolean {
        // Stops at the first denied permission. An empty list counts as granted.
        for (permission in permissions) {
            if (!isGrant(context, permission)) {
                return false
            }
        }
        return true
    }

    /**
     * 从Fragment请求权限,已全部授予时直接回调onPermissionGranted.
     */
    fun request(
        fragment: Fragment,
        callback: OnRequestPermissionsResult,
        vararg permissions: String
    ) {
        // When everything is already granted, the callback runs synchronously and no request is
        // made. Otherwise the result arrives later through PermissionFragmentConsumer.
        if (isGrant(fragment.context, *permissions)) {
            callback.onPermissionGranted()
            return
        }
        PermissionRequester(fragment)
            .requestPermissions(*permissions)
            .subscribe(PermissionFragmentConsumer(callback))
    }

    /**
     * 从Activity请求权限,已全部授予时直接回调onPermissionGranted.
     */
    fun request(
        activity: FragmentActivity,
        callback: OnRequestPermissionsResult,
        vararg permissions: String
    ) {
        // Same as the Fragment overload, with the result arriving through
        // PermissionActivityConsumer.
        if (isGrant(activity, *permissions)) {
            callback.onPermissionGranted()
            return
        }
        PermissionRequester(activity)
            .requestPermissions(*permissions)
            .subscribe(PermissionActivityConsumer(callback))
    }

    /**
     * 同样是权限请求.有一点区别:当权限被拒绝时,会通过showRequestPermissionRationale()判断,用户再次操作该权限时是否顺带勾了'不再提示'的勾选框,从而区分这两种情况分别作处理.
     */
    fun requestShowRationale(
        activity: FragmentActivity,
        callback: OnRequestPermissionsRationaleResult,
        vararg permissions: String
    ) {
        if (isGrant(activity, *permissions)) {
            callback.onPermissionGranted()
            return
        }
        val requester = PermissionRequester(activity)
        // The RATIONALE_REQUEST item goes through the transformer, and RationaleResultConsumer
        // reads what comes out as a PermissionResult.
        Observable.just(PermissionRequester.RATIONALE_REQUEST)
            .compose(PermissionRequestTransformer(requester, arrayOf(*permissions)))
            .subscribe(RationaleResultConsumer(callback))
    }

    /**
     * 权限请求结果回调
     */
    interface OnRequestPermissionsResult {
        /**
         * call when permission granted
         */
        fun onPermissionGranted()

        /**
         * call when permission denied
         */
        fun onPermissionDenied()
    }

    /**
     * 权限请求结果回调.如果用户勾选了'不再提示'.onPermissionDeniedAndNeverAsk会被回调.
     */
    interface OnRequestPermissionsRationaleResult : OnRequestPermissionsResult {
        /**
         * call when permission denied and users never ask again the permission
         */
        fun onPermissionDeniedAndNeverAsk() {}
    }
}
