package com.welreria.pickupcar.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Status bar set-up of the pickup screens that draw under the status bar.
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * @param color             colour resource of the status bar; 0 leaves it transparent
     * @param darkFont          dark status bar icons, for light backgrounds
     * @param fitsSystemWindows keep the content below the status bar
     */
    public static void setImmersionBar(Activity activity, int color, boolean darkFont, boolean fitsSystemWindows) {
        ImmersionBar bar = ImmersionBar.with(activity);
        if (color == 0) {
            bar.transparentStatusBar();
        } else {
            bar.statusBarColor(color);
        }
        bar.statusBarDarkFont(darkFont).fitsSystemWindows(fitsSystemWindows).init();
    }

    /**
     * Makes spaceView as tall as the status bar, so the toolbar below it is not covered by the
     * transparent status bar.
     */
    public static void toolbarCompat(View spaceView) {
        if (spaceView == null) {
            return;
        }
        ViewGroup.LayoutParams params = spaceView.getLayoutParams();
        int height = BarUtils.getStatusBarHeight();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        spaceView.setLayoutParams(params);
    }
}
