/*
 * Reports the screen height in pixels and whether the device shows a software navigation bar.
 * getScreenRealHeight reads the full physical display size on API 17 and later. It caches that
 * size in a static array for the life of the process. It falls back to the DisplayMetrics height
 * on older APIs or when no window service is available. The navigation-bar check starts from a
 * framework boolean resource and lets the qemu.hw.mainkeys system property, read by reflection,
 * override it.
 */
package com.welreria.social.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 功能：   获取屏幕分辨率，屏蔽底部导航栏的高度
 */
public class SocialDisplayUtils {
    private static final int PORTRAIT = 0;//纵向
    /**
     * Static cache: getScreenRealHeight fills index PORTRAIT once and reuses it on later calls,
     * even after rotation.
     */
    private static volatile Point[] mRealSizes = new Point[2];//屏幕分辨率

    public static int getScreenRealHeight(Context context) {
        // Display.getRealSize requires API 17.
        if (Build.VERSION.SDK_INT < 17) {
            return getScreenHeight(context);
        }
        if (mRealSizes[PORTRAIT] == null) {
            WindowManager windowManager;
            if (context != null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            } else {
                windowManager = null;
            }
            if (windowManager == null) {
                return getScreenHeight(context);
            } else {
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getRealSize(point);
                mRealSizes[PORTRAIT] = point;
            }
        }
        return mRealSizes[PORTRAIT].y;

    }

    private static int getScreenHeight(Context context) {
        if (context != null) {
            // A null context gives 0.
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        return 0;
    }

    private int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 检查是否存在虚拟按键栏
     */
    @SuppressLint("PrivateApi")
    public static boolean checkDeviceHasNavigationBar(Context activity) {
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, which leaves the result false.
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // "1" clears the flag and "0" sets it. Any other value, or a reflection failure, keeps
            // the resource result.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

}
