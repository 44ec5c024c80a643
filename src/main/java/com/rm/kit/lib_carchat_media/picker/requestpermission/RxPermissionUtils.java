/*
 * Wraps the callback-based PermissionsUtil.requestPermission in an RxJava Observable<Boolean>.
 * applyPermissions builds a PermissionsUtil.TipInfo from fixed title, cancel and confirm labels
 * and a message made from the caller's text and the names of the requested permissions. It then
 * passes that TipInfo to applyPermissionsWithTips, which creates the Observable and emits true
 * when the permissions are granted or false when they are denied.
 */
package com.rm.kit.lib_carchat_media.picker.requestpermission;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.Locale;

public class RxPermissionUtils {

    private static final String DEFAULT_TITLE = "请打开权限";
    private static final String DEFAULT_CANCEL = "取消";
    private static final String DEFAULT_ENSURE = "设置";
    /**
     * Format string with one %s slot. applyPermissions appends it to permissionMsg before
     * formatting, so a % sign inside permissionMsg is also read as a format specifier.
     */
    private static final String DEFAULT_CONTENT = "需要%s权限，是否去设置";

    /**
     * 请求权限
     *
     * @param context      上下文
     * @param permissionMsg   权限提示信息
     * @param permissions  权限组
     * @return 申请结果
     */
    public static Observable<Boolean> applyPermissions(Context context, String permissionMsg,
                                                        String... permissions) {
        // The %s is filled with the names PermissionConfig.transformText returns for the
        // permissions, joined with "、".
        return applyPermissionsWithTips(context
                , new PermissionsUtil.TipInfo(
                        DEFAULT_TITLE
                        , String.format(
                                Locale.getDefault()
                                , permissionMsg+DEFAULT_CONTENT
                                , TextUtils.join("、", PermissionConfig.transformText(context, permissions)))
                        , DEFAULT_CANCEL, DEFAULT_ENSURE)
                , permissions);
    }

    /**
     * 请求权限
     *
     * @param context      上下文
     * @param tipInfo      权限提示信息
     * @param permissions  权限组
     * @return 申请结果
     */
    public static Observable<Boolean> applyPermissionsWithTips(Context context, PermissionsUtil.TipInfo tipInfo,
                                                                String... permissions) {
        // Observable.create is cold: the request starts only when something subscribes, and starts
        // again for each new subscriber. Only onNext is ever called, never onComplete or onError,
        // so the stream stays open after its single result.
        return Observable.create(emitter ->
                PermissionsUtil.requestPermission(context, tipInfo, new PermissionListener(){
                    @Override
                    public void permissionGranted(String[] permissions) {
                        // The callback may arrive after the subscriber has disposed, so the
                        // emission is skipped in that case.
                        if (!emitter.isDisposed()) emitter.onNext(true);
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                        if (!emitter.isDisposed()) emitter.onNext(false);
                    }
                }, permissions));

    }

}
