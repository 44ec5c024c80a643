/*
 * Wraps PermissionsUtil permission requests as RxJava Observables that emit true when the
 * permissions are granted and false when they are denied. applyPermissions builds its own prompt
 * from fixed texts, the app name and readable names of the permissions, while
 * applyPermissionsWithTips takes a TipInfo from the caller. The request starts only when the
 * Observable is subscribed, and each subscription starts a new request.
 */
package com.alnetor.platform.basic.permission;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.rm.kit.requestpermission.PermissionConfig;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Locale;

/**
 * <p>
 * 1.使用rxjava方式申请动态权限
 * 2.使用requestapermissions申请权限
 * </p>
 */
public class RxPermissionUtils {
    /**
     * Title, message format and button labels for the prompt that applyPermissions builds.
     */
    private static final String DEFAULT_TITLE = "请打开权限";
    /**
     * The single %s receives the joined permission names, and the app name is put in front of this
     * text before formatting.
     */
    private static final String DEFAULT_CONTENT = "需要%s权限，是否去设置";
    private static final String DEFAULT_ENSURE = "设置";
    private static final String DEFAULT_CANCEL = "取消";

    /**
     * 动态申请权限
     *
     * @param context     Context
     * @param permissions 权限数组
     * @return boolean    是否获取权限成功
     */
    public static Observable<Boolean> applyPermissions(Context context, String... permissions) {
        // The prompt text is built at call time, not at subscription, and the names are joined
        // with '、', so two permissions named A and B give 'A、B'.
        PermissionsUtil.TipInfo tipInfo
                = new PermissionsUtil.TipInfo(DEFAULT_TITLE,
                String.format(Locale.getDefault(), AppUtils.getAppName() + DEFAULT_CONTENT,
                        TextUtils.join("、", PermissionConfig.transformText(context, permissions))),
                DEFAULT_CANCEL, DEFAULT_ENSURE);

        // The listener reports one boolean per request through the emitter of this subscription.
        return Observable.create(e -> PermissionsUtil.requestPermission(context, tipInfo,
                new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        // The result can arrive after the subscriber has disposed, so onNext is
                        // skipped in that case.
                        if (!e.isDisposed()) {
                            e.onNext(true);
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        if (!e.isDisposed()) {
                            e.onNext(false);
                        }
                    }
                }, permissions));
    }

    /**
     * 动态申请权限
     *
     * @param context     Context
     * @param permissions 权限数组
     * @return boolean    是否获取权限成功
     */
    public static Observable<Boolean> applyPermissionsWithTips(Context context, PermissionsUtil.TipInfo info, String... permissions) {

        // Works the same way as applyPermissions but uses the caller's TipInfo, and the cast fixes
        // the lambda as ObservableOnSubscribe<Boolean> so the element type is known.
        return Observable
                .create((ObservableOnSubscribe<Boolean>) e -> PermissionsUtil.requestPermission(context,
                        info,
                        new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                if (!e.isDisposed()) {
                                    e.onNext(true);
                                }
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                if (!e.isDisposed()) {
                                    e.onNext(false);
                                }
                            }
                        },
                        permissions));
    }
}
