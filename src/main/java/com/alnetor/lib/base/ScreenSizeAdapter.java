/*
 * Rescales the app's display metrics so that one dp equals the screen width divided by a design
 * width, letting layouts written against a fixed design width fill any screen. The constructor
 * snapshots the system metrics and the portrait screen width. adapterScreenSize computes the
 * target density, densityDpi, scaledDensity and xdpi once, then writes them into both the given
 * Resources and the context's Resources. When the Resources class has one of two specific simple
 * names, values go into the private mTmpMetrics field, reached by reflection, instead of
 * getDisplayMetrics(). A separate static field holds the process's original density.
 */
package com.alnetor.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * ClassName: ScreenSizeAdapter
 * Desc: 屏幕适配,实现多分辨率支持适配
 */
public class ScreenSizeAdapter {

    /** @获取APP最初的分辨率 */
    private static float APP_INITIAL_DENSITY = -1f;

    /**
     * When true, scaledDensity ignores the user's font scale and equals density; it is read
     * through isExcludeFontScale.
     */
    private boolean isFontScale;

    /** @判断是否第一次初始化 */
    private boolean isFirstInit = true;

    /** @系统的原始density */
    private float mInitDensity = -1;

    /** @系统的原始高分辨率 */
    private int mInitDensityDpi;

    /** @系统的原始字体缩放因子 */
    private float mInitScaledDensity;

    /** @系统的原始物理DPI */
    private float mInitXdpi;

    /** @设备的屏幕尺寸 */
    private int mScreenWidth;

    /** @MIUI系统特殊屏幕适配专用 */
    private boolean isMiui;

    /** @反射对象 */
    private Field mTmpMetricsField;

    /**
     * Computed on the first adapterScreenSize call and reused on every later call.
     */
    private float targetDensity = 0;
    private int targetDensityDpi = 0;
    private float targetScaledDensity = 0;
    private float targetXdpi = 0;

    ScreenSizeAdapter(Activity activity) {
        // Resources.getSystem() is a separate object from the app Resources patched here, so these
        // stay the device's own values.
        DisplayMetrics appDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        //记录原始View显示因子
        mInitDensity = appDisplayMetrics.density;
        //系统的原始高分辨率
        mInitDensityDpi = appDisplayMetrics.densityDpi;
        //系统的原始缩放因子
        mInitScaledDensity = appDisplayMetrics.scaledDensity;
        //系统的原始Xdpi
        mInitXdpi = appDisplayMetrics.xdpi;

        //拿到屏幕大小,长度和宽度
        Context applicationContext = activity.getApplicationContext();
        int[] screenSize = getScreenSize(applicationContext);

        // In landscape the height is the shorter edge, so both branches take the portrait width.
        boolean isVertical = applicationContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isVertical) {
            //竖屏取宽
            mScreenWidth = screenSize[0];
        } else {
            mScreenWidth = screenSize[1];
        }

        //设备检测是否为MIUI系统环境
        if("MiuiResources".equals(applicationContext.getResources().getClass().getSimpleName()) || "XResources".equals(applicationContext.getResources().getClass().getSimpleName())){
            isMiui = true;
            try {
                //利用反射拿到系统属性
                mTmpMetricsField = Resources.class.getDeclaredField("mTmpMetrics");
                mTmpMetricsField.setAccessible(true);
            } catch (Exception e) {
                mTmpMetricsField = null;
            }
        }
    }

    /**
     * 获取APP最初的Density（需先调用initAppInitialDensity()）
     */
    public static float getAppInitialDensity() {
        // -1 marks the value as unset; this getter throws until initAppInitialDensity has run.
        if (APP_INITIAL_DENSITY == -1) {
            throw new ExceptionInInitializerError("You must be initialize APP_INITIAL_DENSITY at first");
        }
        return APP_INITIAL_DENSITY;
    }

    /**
     * 初始化APP原始Density
     */
    static void initAppInitialDensity() {
        // Only the first call records a value, so later calls keep the original density even after
        // metrics have been rescaled.
        if (APP_INITIAL_DENSITY == -1) {
            APP_INITIAL_DENSITY = Resources.getSystem().getDisplayMetrics().density;
        }
    }

    private static void setDensity(DisplayMetrics displayMetrics, float targetDensity, int targetDensityDpi, float targetScaledDensity, float targetXdpi) {
        displayMetrics.density = targetDensity;
        displayMetrics.densityDpi = targetDensityDpi;
        displayMetrics.scaledDensity = targetScaledDensity;
        displayMetrics.xdpi = targetXdpi;
    }

    /**
     * 适配屏幕分辨率
     *
     * @param context 上下文对象
     * @param res     资源对象，可以是Context.getResources()也可以直接getResources()
     * @param w       期望的参考设计图切图标准
     */
    void adapterScreenSize(Context context, Resources res, int w) {
        if (isFirstInit) {
            // scaledDensity is first reduced to the font-scale ratio and then multiplied by the
            // new density, so user font scaling carries over. For example, a system scaledDensity
            // of 3.3 over a density of 3.0 gives 1.1; with a new density of 3.0,
            // targetScaledDensity is 3.3.
            float scaledDensity = isExcludeFontScale() ? 1 : mInitScaledDensity * 1f / mInitDensity;
            // 目标density = 屏幕宽度像素 / 设计图宽度
            float density = mScreenWidth * 1f / w;
            targetDensity = density;
            targetScaledDensity = scaledDensity * density;
            // 160 is the baseline dpi at which one dp equals one pixel; a density of 3.0 gives
            // 480.
            targetDensityDpi = (int) (targetDensity * 160f);
            // 72 pt make an inch, so 1 pt then spans as many px as 1 design unit.
            targetXdpi = mScreenWidth * 72f / w;
            // Once this is cleared, later calls, including ones with another w or after
            // setExcludeFontScale, reuse the targets computed here.
            isFirstInit = false;
        }
        // Both the supplied Resources and the context's Resources are updated, in case they are
        // separate objects.
        setDensity(context.getResources(), res, targetDensity, targetDensityDpi, targetScaledDensity, targetXdpi);
    }

    boolean isExcludeFontScale() {
        return isFontScale;
    }

    void setExcludeFontScale(boolean excludeFontScale) {
        this.isFontScale = excludeFontScale;
    }

    /**
     * getMetrics on the default display reports the width and height for the current orientation.
     */
    private int[] getScreenSize(Context context) {
        int screenSize[] = new int[2];
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        //通过DisplayMetrics拿到显示范围，屏幕大小
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        screenSize[0] = metrics.widthPixels;
        screenSize[1] = metrics.heightPixels;

        return screenSize;
    }

    /**
     * Each Resources is written once: into its reflected metrics object when one is available,
     * otherwise into getDisplayMetrics().
     */
    private void setDensity(Resources appResources, Resources resources, float targetDensity, int targetDensityDpi, float targetScaledDensity, float targetXdpi) {
        DisplayMetrics miuiDm = getMetricsOnMiui(resources);
        DisplayMetrics miuiDm2 = getMetricsOnMiui(appResources);
        if (miuiDm != null) {
            setDensity(miuiDm, targetDensity, targetDensityDpi, targetScaledDensity, targetXdpi);
        } else {
            setDensity(resources.getDisplayMetrics(), targetDensity, targetDensityDpi, targetScaledDensity, targetXdpi);
        }
        //兼容处理
        if (miuiDm2 != null) {
            setDensity(miuiDm2, targetDensity, targetDensityDpi, targetScaledDensity, targetXdpi);
        } else {
            setDensity(appResources.getDisplayMetrics(), targetDensity, targetDensityDpi, targetScaledDensity, targetXdpi);
        }
    }

    /**
     * Returns null unless the special Resources type was detected and the field was found; any
     * reflection failure also yields null.
     */
    private DisplayMetrics getMetricsOnMiui(Resources resources) {
        if (isMiui()) {
            if (mTmpMetricsField != null) {
                try {
                    return (DisplayMetrics) mTmpMetricsField.get(resources);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    private boolean isMiui() {
        return isMiui;
    }
}
