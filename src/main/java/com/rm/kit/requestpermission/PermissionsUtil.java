/*
 * Entry point for runtime permission requests: the public request methods either answer the
 * listener at once or start PermissionActivity to do the asking. They check, in order, fine
 * location with GPS off (location settings flow), already granted, SDK below 23, and revocation by
 * policy; only after these does a request start. Starts happen only when the caller is the top
 * activity. They go through DebounceClickManager, grouped by that activity's class name, so
 * repeats within its window start nothing. Listeners wait in a static map under a unique key sent
 * as an extra, until PermissionActivity takes them with fetchListener.
 */
package com.rm.kit.requestpermission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PermissionsUtil {

    public static final String TAG = "RequestPermission";

    /**
     * Shared with PermissionActivity through fetchListener; an entry lives from a goto method
     * until the activity reports a result or is destroyed.
     */
    private static Map<String, PermissionListener> listenerMap = new HashMap<>();
    /**
     * Last key handed out by nextKey, kept so that keys strictly increase.
     */
    private static long lastKey;
    private static boolean hasAddLifecycle;

    /**
     * The flag registers the callback at most once; its only work is clearing, when an activity is
     * destroyed, the debounce group that the request methods created under that activity's class
     * name.
     */
    private static void addLifecycle(Context context) {
        if (hasAddLifecycle) return;
        hasAddLifecycle = true;
        Utils.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

                if (activity != null) {
                    // 清理该页面所有的防抖
                    String activityCurrentName = activity.getClass().getName();
                    DebounceClickManager.removeDebounceByGroup(activityCurrentName);
                }
            }
        });
    }

    //公开api
    public static void requestPermissionIsShowSetting(@NonNull Context context,
                                                      Boolean isShowSetting,
                                                      @NonNull PermissionListener listener,
                                                      @NonNull String... permission) {
        // Passes no TipInfo, so PermissionActivity builds its default dialog text.
        requestPermissionIsShowSetting(context, isShowSetting, null, listener, permission);
    }

    //公开api
    public static void requestPermission(@NonNull Context context, @NonNull PermissionListener listener, @NonNull String... permission) {
        requestPermission(context, null, listener, permission);
    }

    public static void requestPermissions(@NonNull Context context, String className
            , @NonNull PermissionListener listener, @NonNull String... permission) {
        // className is only logged; the request itself uses the context's class name, exactly as
        // requestPermission does.
        LogUtils.dTag(TAG, "'requestClassName'", className);
        requestPermission(context, null, listener, permission);
    }

    /**
     * Joins the names with commas to form the debounce key, e.g. CAMERA and RECORD_AUDIO give
     * android.permission.CAMERA,android.permission.RECORD_AUDIO; an empty array gives null.
     */
    private static final String getPermissionKey(@NonNull String... permission) {
        String permissionKey = null;
        if (permission != null && permission.length > 0) {
            permissionKey = TextUtils.join(",", permission);
        }
        return permissionKey;
    }

    //公开api
    public static void requestPermission(@NonNull Context context,
                                         TipInfo info,
                                         @NonNull PermissionListener listener,
                                         @NonNull String... permission) {

        addLifecycle(context);

        if (listener == null) {
            Log.e(TAG, "listener is null");
            return;
        }

        // A fine-location request with GPS off goes to the location settings flow even when the
        // permission is already granted; on return PermissionActivity reports granted only if both
        // the permission and GPS are on.
        if (Arrays.asList(permission).contains(Manifest.permission.ACCESS_FINE_LOCATION) && !isGPSEnabled(context)) {
            boolean isTopEquals = isTopEqualsCurrentActivity(context.getClass().getName());
            // When the caller is not the top activity, nothing is started and the listener is
            // never called.
            if (isTopEquals) {
                String permissionKey = getPermissionKey(permission);
                if (context instanceof Activity) {
                    // Calls from the same activity class with the same permission set within 2000
                    // ms start the activity once; the others in that window are dropped without a
                    // callback.
                    DebounceClickManager.addDebounce(context.getClass().getName(), permissionKey,
                            (Activity) context, new DebounceClickManager.OnDebounceClickListener() {
                                @Override
                                public void onDebounceClick() {
                                    gotoPermissionDirect(context, info, listener, permission);
                                }
                            });
                } else {
                    gotoPermissionDirect(context, info, listener, permission);
                }
            }

        } else if (hasPermission(context, permission)) {
            listener.permissionGranted(permission);
        } else if (Build.VERSION.SDK_INT < 23) {

            //6.0才用动态权限
            listener.permissionDenied(permission);
        } else {
            // isPermissionRevokedByPolicy needs API 23, which the SDK branch above guarantees
            // here; a revoked permission is denied without showing any dialog.
            boolean isRevoked = isRevoked(context, permission);

            if (isRevoked) {
                listener.permissionDenied(permission);
            } else {
                // 检查是否top is current activity
                boolean isTopEquals = isTopEqualsCurrentActivity(context.getClass().getName());
                if (isTopEquals) {
                    String permissionKey = getPermissionKey(permission);
                    if (context instanceof Activity) {
                        DebounceClickManager.addDebounce(context.getClass().getName(), permissionKey,
                                (Activity) context, new DebounceClickManager.OnDebounceClickListener() {
                                    @Override
                                    public void onDebounceClick() {
                                        gotoPermission(context, info, listener, permission);
                                    }
                                });
                    } else {
                        gotoPermission(context, info, listener, permission);
                    }
                }
            }
        }
    }

    //公开api
    public static void requestPermissionIsShowSetting(@NonNull Context context,
                                                      Boolean isShowSetting,
                                                      TipInfo info,
                                                      @NonNull PermissionListener listener,
                                                      @NonNull String... permission) {

        // Mirrors requestPermission, except that isShowSetting is passed on to PermissionActivity
        // on the runtime-request path; the GPS path does not use it.
        addLifecycle(context);

        if (listener == null) {
            Log.e(TAG, "listener is null");
            return;
        }

        if (Arrays.asList(permission).contains(Manifest.permission.ACCESS_FINE_LOCATION) && !isGPSEnabled(context)) {
            boolean isTopEquals = isTopEqualsCurrentActivity(context.getClass().getName());
            if (isTopEquals) {
                String permissionKey = getPermissionKey(permission);
                if (context instanceof Activity) {
                    DebounceClickManager.addDebounce(context.getClass().getName(), permissionKey,
                            (Activity) context, new DebounceClickManager.OnDebounceClickListener() {
                                @Override
                                public void onDebounceClick() {
                                    gotoPermissionDirect(context, info, listener, permission);
                                }
                            });
                } else {
                    gotoPermissionDirect(context, info, listener, permission);
                }
            }
        } else if (hasPermission(context, permission)) {
            listener.permissionGranted(permission);
        } else if (Build.VERSION.SDK_INT < 23) {

            //6.0才用动态权限
            listener.permissionDenied(permission);
        } else {
            boolean isRevoked = isRevoked(context, permission);

            if (isRevoked) {
                listener.permissionDenied(permission);
            } else {
                // 检查是否top is current activity
                boolean isTopEquals = isTopEqualsCurrentActivity(context.getClass().getName());
                if (isTopEquals) {
                    String permissionKey = getPermissionKey(permission);
                    if (context instanceof Activity) {
                        DebounceClickManager.addDebounce(context.getClass().getName(), permissionKey,
                                (Activity) context, new DebounceClickManager.OnDebounceClickListener() {
                                    @Override
                                    public void onDebounceClick() {
                                        gotoPermission(context, isShowSetting, info, listener, permission);
                                    }
                                });
                    } else {
                        gotoPermission(context, isShowSetting, info, listener, permission);
                    }
                }
            }
        }
    }

    private static void gotoPermission(@NonNull Context context,
                                       TipInfo info,
                                       @NonNull PermissionListener listener,
                                       @NonNull String[] permission) {
        // The key is the current time in milliseconds as text, raised past the last key when
        // needed; PermissionActivity reads it back from the extra to fetch the listener.
        String key = nextKey();
        // Stored before startActivity so the entry already exists when PermissionActivity reads
        // the key.
        listenerMap.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permission", permission);
        intent.putExtra("key", key);
        intent.putExtra("tip", info);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above plus the isShowSetting extra; without that extra
     * PermissionActivity treats it as true.
     */
    private static void gotoPermission(@NonNull Context context,
                                       Boolean isShowSetting,
                                       TipInfo info,
                                       @NonNull PermissionListener listener,
                                       @NonNull String[] permission) {
        String key = nextKey();
        listenerMap.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permission", permission);
        intent.putExtra("key", key);
        intent.putExtra("tip", info);
        intent.putExtra("isShowSetting", isShowSetting);
        context.startActivity(intent);
    }

    /**
     * Synchronized so two threads cannot receive the same key. Example: two calls within
     * millisecond 1000 return 1000 and then max(1000, 1001) = 1001, so neither listener overwrites
     * the other in listenerMap.
     */
    private static synchronized String nextKey() {
        long key = Math.max(System.currentTimeMillis(), lastKey + 1);
        lastKey = key;
        return String.valueOf(key);
    }

    /**
     * Sets isDirectSetting so PermissionActivity skips the runtime request and shows a dialog that
     * leads to the location source settings.
     */
    private static void gotoPermissionDirect(@NonNull Context context,
                                             TipInfo info,
                                             @NonNull PermissionListener listener,
                                             @NonNull String[] permission) {
        String key = nextKey();
        listenerMap.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("isDirectSetting", true);
        intent.putExtra("directSettingAction", Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.putExtra("permission", permission);
        intent.putExtra("key", key);
        intent.putExtra("tip", info);
        context.startActivity(intent);
    }


    /**
     * Compares class names only, so any instance of the same activity class matches; with no top
     * activity the result is false.
     */
    private static boolean isTopEqualsCurrentActivity(String requestClassName) {
        Activity topActivity = ActivityUtils.getTopActivity();
        String currentClassName = topActivity != null ? topActivity.getClass().getName() : "";

        LogUtils.dTag(TAG, "requestClassName", requestClassName, "currentClassName", currentClassName);

        return topActivity != null && currentClassName.equals(requestClassName);
    }

    /**
     * @description 判断是否有权限被策略撤销
     */

    public static boolean isRevoked(@NonNull Context context, @NonNull String... permission) {

        // True as soon as any one permission is revoked by policy; an empty array is never
        // revoked.
        if (permission.length == 0) {
            return false;
        }

        for (String p : permission) {
            if (context.getPackageManager().isPermissionRevokedByPolicy(p, context.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when every permission is granted; an empty array counts as granted.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String... permission) {

        if (permission.length == 0) {
            return true;
        }

        for (String p : permission) {
            if (PermissionChecker.checkSelfPermission(context, p) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same all-or-nothing rule over raw grant results; an empty array returns true, which is why
     * onRequestPermissionsResult also re-checks hasPermission.
     */
    public static boolean isGranted(@NonNull int... grantResults) {

        if (grantResults.length == 0) {
            return true;
        }

        for (int g : grantResults) {
            if (g != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Decides whether to offer the settings page after a denial. Entry i of curHasPermissions is
     * true when permission i counts toward opening settings, and the result is true only if every
     * entry is. Both snapshot arrays must be at least as long as permission.
     */
    public static boolean isShouldOpenSetting(@NonNull Activity context,
                                              @NonNull String[] permission,
                                              @NonNull boolean[] oriHasPermissions,
                                              @NonNull boolean[] oriShouldShowRequestPermissionRationales) {

        if (permission.length == 0) {
            return false;
        }

        boolean[] curHasPermissions = new boolean[permission.length];
        for (int i = 0; i < permission.length; i++) {
            boolean curHasPermission = PermissionChecker.checkSelfPermission(context, permission[i]) == PermissionChecker.PERMISSION_GRANTED;
            // A permission granted now counts only if it was already granted before the request,
            // so one granted during this request makes the result false.
            if (curHasPermission) {
                // 当前已有权限：沿用请求前是否已有权限
                curHasPermissions[i] = oriHasPermissions[i];
                continue;
            }

            boolean oriShouldShowRequestPermission = oriShouldShowRequestPermissionRationales[i];
            boolean curShouldShowRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(context, permission[i]);

            //1：前不需解释、后需解释，刚被拒绝，不用打开
            if (!oriShouldShowRequestPermission &&
                    curShouldShowRequestPermission) {
                curHasPermissions[i] = false;

            }

            //2：前后都不需解释，已被永久拒绝，要打开
            if (!oriShouldShowRequestPermission &&
                    !curShouldShowRequestPermission) {
                curHasPermissions[i] = true;
            }

            //3：前后都需解释，不用打开
            if (oriShouldShowRequestPermission &&
                    curShouldShowRequestPermission) {
                curHasPermissions[i] = false;
            }

            //4：前需解释、后不需解释，不用打开
            if (oriShouldShowRequestPermission &&
                    !curShouldShowRequestPermission) {
                curHasPermissions[i] = false;
            }
        }

        // Example: CAMERA granted before and now gives true, and RECORD_AUDIO with no rationale
        // before or after gives true, so the result is true; if RECORD_AUDIO was denied for the
        // first time, its rationale turns true, its entry is false and the result is false.
        boolean flag = true;
        for (int i = 0; i < curHasPermissions.length; i++) {
            if (!curHasPermissions[i]) {
                flag = false;
                break;
            }
        }

        return flag;
    }


    /**
     * Opens this app's details page in system settings through a package: URI built from the
     * package name.
     */
    public static void gotoSetting(@NonNull Context context) {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Falls back to the app details page when no activity handles the requested action.
     */
    public static void gotoSomeSetting(@NonNull Context context, String action) {
        Intent intent = new Intent(action);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            gotoSetting(context);
        }
    }

    /**
     * Checks only the GPS provider; a missing LocationManager counts as GPS off.
     */
    public static boolean isGPSEnabled(@NonNull Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        } else {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }

    /**
     * Removes the entry as it returns it, so a second call with the same key gets null.
     */
    static PermissionListener fetchListener(String key) {

        return listenerMap.remove(key);
    }


    /**
     * Serializable so it can travel as the tip Intent extra; the fields are package-private for
     * PermissionActivity, which replaces empty ones with its defaults.
     */
    public static class TipInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        String title;
        String content;
        String cancel;
        String ensure;

        public TipInfo(String title, String content, String cancel, String ensure) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.ensure = ensure;
        }
    }


}
