/*
 * Wraps the callback-based PermissionsUtil.requestPermission in RxJava Observables that emit true
 * when the listener reports the permissions granted and false when it reports them denied. One
 * entry point builds the tip dialog text from fixed defaults plus the readable permission names
 * from PermissionConfig. The other passes a caller-built TipInfo straight through.
 */
package com.rm.kit.requestpermission;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.Locale;

public class RxPermissionUtils {

    /**
     * Fixed texts for the default prompt; DEFAULT_CONTENT is a format string whose %s receives the
     * joined permission names.
     */
    private static final String DEFAULT_TITLE = "请打开权限";
    private static final String DEFAULT_CONTENT = "需要%s权限，是否去设置";
    private static final String DEFAULT_ENSURE  = "设置";
    private static final String DEFAULT_CANCEL  = "取消";

    /**
     * 使用默认提示文案请求权限
     */
    public static Observable<Boolean> applyPermissions(Context context, String prefixMessage, final String... permissions) {
        final String[] permissionRealNames = PermissionConfig.transformText(context, permissions);
        final String permissionMessage = TextUtils.join("、", permissionRealNames);
        // prefixMessage is joined to the template before formatting, so any % inside it is parsed
        // as a format specifier; with resolved names A and B, the %s becomes "A、B".
        final String message = String.format(Locale.getDefault(), prefixMessage + DEFAULT_CONTENT, permissionMessage);
        PermissionsUtil.TipInfo info = new PermissionsUtil.TipInfo(DEFAULT_TITLE, message, DEFAULT_CANCEL, DEFAULT_ENSURE);
        // Nothing is requested until subscription, and each new subscriber starts its own request.
        // The isDisposed checks drop a result that arrives after the subscriber has gone.
        return Observable.create(emitter -> {
            PermissionsUtil.requestPermission(context, info, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(true);
                    }
                }
                @Override
                public void permissionDenied(String[] permissions) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(false);
                    }
                }
            }, permissions);
        });
    }

    /**
     * 自定义权限提示
     */
    public static Observable<Boolean> applyPermissionsWithTips(Context context, PermissionsUtil.TipInfo tipInfo, String... permissions) {
        return Observable.create(emitter -> {
            PermissionsUtil.requestPermission(context, tipInfo, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(true);
                    }
                }
                @Override
                public void permissionDenied(String[] permissions) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(false);
                    }
                }
            }, permissions);
        });
    }
}
