/*
 * Rescales an app's display metrics so that a fixed design width of appWidth units spans the
 * device's screen width in pixels. The constructor records the system density values and the
 * screen width, and for Resources subclasses that keep metrics in mTmpMetrics it looks that field
 * up by reflection. adapterScreenSize computes the target density, dpi, scaled density and xdpi on
 * its first call and writes them into both the activity's and the application's metrics on every
 * call. A separate static initial density must be set by initAppInitialDensity before
 * getAppInitialDensity is read.
 */
package com.rm.kit.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class ScreenSizeAdapter {
    private Field mTmpMetricsField;
    private boolean isFirstInit = true;
    private int mScreenWidth;

    private float mInitDensity = -1f;
    private int mInitDensityDpi;
    private float mInitScaledDensity;
    private float mInitXdpi;

    /**
     * Computed once in adapterScreenSize and reused by every later call.
     */
    private float targetDensity = 0f;
    private int targetDensityDpi = 0;
    private float targetScaledDensity = 0f;
    private float targetXdpi = 0f;

    private boolean isFontScale;//是否排除掉字体大小的影响

    /**
     * Static and shared by all instances; -1 means not yet set.
     */
    private static float APP_INITIAL_DENSITY = -1f;
    private boolean isMiui;

    ScreenSizeAdapter(Activity activity) {
        // Read from the system Resources rather than the app's, so they are the device defaults
        // even if app metrics were already rescaled.
        DisplayMetrics systemDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        mInitDensity = systemDisplayMetrics.density;
        mInitDensityDpi = systemDisplayMetrics.densityDpi;
        mInitScaledDensity = systemDisplayMetrics.scaledDensity;
        mInitXdpi = systemDisplayMetrics.xdpi;

        Context appContext = activity.getApplicationContext();

        int[] wh = getScreenSize(appContext);
        // widthPixels is taken in portrait and heightPixels otherwise, so a landscape reading of
        // 2340x1080 still gives 1080.
        if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mScreenWidth = wh[0];
        } else {
            mScreenWidth = wh[1];
        }

        // these Resources subclasses keep their own metrics in mTmpMetrics
        if ("MiuiResources".equals(appContext.getResources().getClass().getSimpleName()) ||
                "XResources".equals(appContext.getResources().getClass().getSimpleName())) {
            isMiui = true;
            try {
                // If the lookup fails the field stays null, getMetricsOnMiui then returns null,
                // and the plain getDisplayMetrics() objects are used.
                mTmpMetricsField = Resources.class.getDeclaredField("mTmpMetrics");
                mTmpMetricsField.setAccessible(true);
            } catch (Exception ignore) {
                mTmpMetricsField = null;
            }
        }
    }


    public static float getAppInitialDensity() {
        // Throws until initAppInitialDensity has run at least once.
        if (APP_INITIAL_DENSITY == -1f) {
            throw new ExceptionInInitializerError("You must be initialize APP_INITIAL_DENSITY at first");
        }
        return APP_INITIAL_DENSITY;
    }

    static void initAppInitialDensity() {
        // Only the first call stores a value; later calls keep it.
        if (APP_INITIAL_DENSITY == -1f) {
            //initialized once only
            APP_INITIAL_DENSITY = Resources.getSystem().getDisplayMetrics().density;
        }
    }

    private static void setDensity(DisplayMetrics displayMetrics, float density, int densityDpi, float scaledDensity, float xdpi) {
        displayMetrics.density = density;
        displayMetrics.densityDpi = densityDpi;
        displayMetrics.scaledDensity = scaledDensity;
        displayMetrics.xdpi = xdpi;
    }

    /**
     * 适配，使用appWidth
     */
    void adapterScreenSize(Context appContext, Resources appResources, int appWidth) {
        if (isFirstInit) {
            // fontScale is the user's text scaling, e.g. scaledDensity 3.3 over density 3.0 gives
            // 1.1; with exclusion on it is 1, so text scales exactly like other sizes.
            float fontScale = isExcludeFontScale() ? 1f : mInitScaledDensity * 1.0f / mInitDensity;
            // Example: a 1080 px screen width and appWidth 360 give density 3.0, densityDpi 480
            // and xdpi 216; with fontScale 1.1, scaledDensity is 3.3. Since isFirstInit is then
            // cleared, a later call with another appWidth or a changed font exclusion still
            // applies these first values.
            targetDensity = mScreenWidth * 1f / appWidth;
            targetScaledDensity = targetDensity * fontScale;
            targetDensityDpi = (int) (targetDensity * 160f);
            // 72 pt make an inch, so 1 pt then spans as many px as 1 design unit.
            targetXdpi = mScreenWidth * 72f / appWidth;
            isFirstInit = false;
        }
        setDensity(appContext.getResources(), appResources, targetDensity, targetDensityDpi, targetScaledDensity, targetXdpi);
    }

    boolean isExcludeFontScale() {
        return isFontScale;
    }

    void setExcludeFontScale(boolean excludeFontScale) {
        this.isFontScale = excludeFontScale;
    }

    private int[] getScreenSize(Context ctx) {
        int[] wh = new int[2];

        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        wh[0] = dm.widthPixels;
        wh[1] = dm.heightPixels;

        return wh;
    }

    /**
     * apply the target density to both resources, preferring the MIUI metrics when present
     */
    private void setDensity(Resources appContextResources, Resources appResources, float density, int densityDpi, float scaledDensity, float xdpi) {
        // Each Resources object is checked on its own, so one may take the reflected metrics while
        // the other uses getDisplayMetrics().
        DisplayMetrics miuiActivityResourcesMetrics = getMetricsOnMiui(appResources);
        DisplayMetrics miuiAppResourcesMetrics = getMetricsOnMiui(appContextResources);

        //adapter activity
        if (miuiActivityResourcesMetrics != null) {
            setDensity(miuiActivityResourcesMetrics, density, densityDpi, scaledDensity, xdpi);
        } else {
            setDensity(appResources.getDisplayMetrics(), density, densityDpi, scaledDensity, xdpi);
        }

        //adapter application
        if (miuiAppResourcesMetrics != null) {
            setDensity(miuiAppResourcesMetrics, density, densityDpi, scaledDensity, xdpi);
        } else {
            setDensity(appContextResources.getDisplayMetrics(), density, densityDpi, scaledDensity, xdpi);
        }
    }

    private DisplayMetrics getMetricsOnMiui(Resources resources) {
        if (isMiui()) {
            try {
                // Returns null when the field was not found or the read throws, which sends the
                // caller to getDisplayMetrics().
                return mTmpMetricsField == null ? null : (DisplayMetrics) mTmpMetricsField.get(resources);
            } catch (Exception ignore) {
                return null;
            }
        }
        return null;
    }

    private boolean isMiui() {
        return isMiui;
    }
}
