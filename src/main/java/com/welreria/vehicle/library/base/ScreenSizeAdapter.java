/*
 * Rescales display metrics so one design unit spans a fixed share of the screen width. The
 * constructor records the system metrics and the device width. The first adapterScreenSize call
 * derives target density, densityDpi, scaledDensity and xdpi from a design width, and each call
 * writes those values in place into two Resources' metrics. On resources of class MiuiResources or
 * XResources, the mTmpMetrics field is written through reflection instead, falling back to
 * getDisplayMetrics when that fails. A static keeps the system density, recorded once for the
 * process.
 */
package com.welreria.vehicle.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class ScreenSizeAdapter {

    /**
     * The -1 default is overwritten in the constructor; these fields snapshot
     * Resources.getSystem() metrics, which this class never writes.
     */
    private float mInitDensity = -1f;

    private float mInitScaledDensity;

    private int mInitDensityDpi;

    private float mInitXdpi;

    /**
     * The sentinel -1 means not yet recorded; initAppInitialDensity sets it once and must run
     * before getAppInitialDensity.
     */
    private static float APP_INITIAL_DENSITY = -1f;

    private Field mTmpMetricsField;

    private boolean isMiui;

    /**
     * The width in portrait and the height in landscape, chosen so the value tracks the portrait
     * width.
     */
    private final int mScreenWidth;

    /**
     * The target values below are computed on the first adapterScreenSize call only and reused
     * afterwards, so a later targetWidth or font-scale flag change has no effect.
     */
    private boolean isFirstInit = true;

    private int targetDensityDpi = 0;

    private float targetDensity = 0f;

    private float targetScaledDensity = 0f;

    private float targetXdpi = 0f;

    private boolean isFontScale;

    ScreenSizeAdapter(Activity app) {
        DisplayMetrics sysMetrics = Resources.getSystem().getDisplayMetrics();
        mInitDensity = sysMetrics.density;
        mInitDensityDpi = sysMetrics.densityDpi;
        mInitScaledDensity = sysMetrics.scaledDensity;
        mInitXdpi = sysMetrics.xdpi;

        Context context = app.getApplicationContext();
        int[] screenSize = getScreenSize(context);
        boolean isPortRait = context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;

        if (isPortRait) {
            mScreenWidth = screenSize[0];
        } else {
            mScreenWidth = screenSize[1];
        }

        //MiuiResources / XResources 下通过反射读取 Resources 的 mTmpMetrics
        if ("MiuiResources".equals(context.getResources().getClass().getSimpleName()) ||
                "XResources".equals(context.getResources().getClass().getSimpleName())) {
            // The field lookup may still fail, leaving mTmpMetricsField null so setDensity falls
            // back to getDisplayMetrics.
            isMiui = true;
            try {
                mTmpMetricsField = Resources.class.getDeclaredField("mTmpMetrics");
                mTmpMetricsField.setAccessible(true);
            } catch (Exception e) {
                mTmpMetricsField = null;
            }
        }
    }

    static void initAppInitialDensity() {
        if (APP_INITIAL_DENSITY == -1f) {
            APP_INITIAL_DENSITY = Resources.getSystem().getDisplayMetrics().density;
        }
    }

    public static float getAppInitialDensity() {
        if (APP_INITIAL_DENSITY == -1f) {
            // This is an Error, not an Exception, so a catch of Exception does not stop it.
            throw new ExceptionInInitializerError("You must be initialize APP_INITIAL_DENSITY at first");
        }
        return APP_INITIAL_DENSITY;
    }

    void adapterScreenSize(Context context, Resources resources, int targetWidth) {

        if (isFirstInit) {
            float fontScaleFactor = 1f;
            // With the flag false, text keeps the user's font scale: system density 3.0 and
            // scaledDensity 3.3 give a factor of 1.1; with it true the factor stays 1.
            if (!isExcludeFontScale()) {
                fontScaleFactor = (mInitScaledDensity / mInitDensity) * 1.0f;
            }
            // Example: mScreenWidth 1080 and targetWidth 360 give density 3.0, densityDpi 480 and
            // xdpi 216, and scaledDensity 3.3 with the 1.1 factor. targetWidth must be positive: 0
            // gives an infinite density and a densityDpi of Integer.MAX_VALUE.
            targetDensity = (mScreenWidth * 1f / targetWidth);
            targetScaledDensity = targetDensity * fontScaleFactor;
            targetDensityDpi = (int) (160 * targetDensity);
            // 72 pt make an inch, so 1 pt then spans as many px as 1 design unit.
            targetXdpi = (mScreenWidth * 72f / targetWidth);
            isFirstInit = false;
        }

        // Runs on every call, so each call rewrites both metrics with the cached targets,
        // including on Resources objects not seen before.
        setDensity(
                context.getResources(),
                resources,
                targetDensity,
                targetDensityDpi,
                targetScaledDensity,
                targetXdpi);
    }

    boolean isExcludeFontScale() {
        return isFontScale;
    }

    void setExcludeFontScale(boolean isFontScale) {
        this.isFontScale = isFontScale;
    }

    /**
     * Returns {widthPixels, heightPixels} of the default display in the current orientation.
     */
    private int[] getScreenSize(Context context) {
        int[] result = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        result[0] = metrics.widthPixels;
        result[1] = metrics.heightPixels;
        return result;
    }

    private void setDensity(Resources activityRes,
                            Resources appRes,
                            float targetDensity,
                            int targetDensityDpi,
                            float targetScaledDensity,
                            float targetXdpi) {
        // Each side uses its reflected mTmpMetrics when available and its public DisplayMetrics
        // otherwise; the passed resources are written before the context's resources.
        DisplayMetrics defaultDisplayMetrics = getMetricsOnMiui(appRes);
        DisplayMetrics activityDisplayMetrics = getMetricsOnMiui(activityRes);

        if (defaultDisplayMetrics != null) {
            setDensity(defaultDisplayMetrics, targetDensity,
                    targetDensityDpi, targetScaledDensity, targetXdpi);
        } else {
            setDensity(appRes.getDisplayMetrics(), targetDensity,
                    targetDensityDpi, targetScaledDensity, targetXdpi);
        }

        if (activityDisplayMetrics != null) {
            setDensity(activityDisplayMetrics, targetDensity,
                    targetDensityDpi, targetScaledDensity, targetXdpi);
        } else {
            setDensity(activityRes.getDisplayMetrics(), targetDensity,
                    targetDensityDpi, targetScaledDensity, targetXdpi);
        }
    }


    /**
     * Mutates the metrics in place: density, densityDpi, scaledDensity and xdpi are written.
     */
    private static void setDensity(DisplayMetrics metrics,
                                   float targetDensity,
                                   int targetDensityDpi,
                                   float targetScaledDensity,
                                   float targetXdpi) {
        metrics.density = targetDensity;
        metrics.densityDpi = targetDensityDpi;
        metrics.scaledDensity = targetScaledDensity;
        metrics.xdpi = targetXdpi;
    }

    private DisplayMetrics getMetricsOnMiui(Resources resources) {
        if (isMiui()) {
            if (mTmpMetricsField != null) {
                try {
                    // Any reflection failure falls through to null, so callers use
                    // getDisplayMetrics instead.
                    return (DisplayMetrics) mTmpMetricsField.get(resources);
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    private boolean isMiui() {
        return isMiui;
    }
}
