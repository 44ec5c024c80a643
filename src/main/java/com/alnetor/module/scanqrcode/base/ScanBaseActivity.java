/*
 * Base activity for scan screens that adds immersive status-bar setup on top of BaseAppActivity.
 */
package com.alnetor.module.scanqrcode.base;

import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.rm.lib.basemodule.base.BaseAppActivity;

public abstract class ScanBaseActivity extends BaseAppActivity {
    protected ImmersionBar immersionBar;

    public void settingImmersionBar(boolean titlebar,View barView){
        immersionBar =ImmersionBar.with(this);
        // The bar is always created and stored. It is set up with barView as the title bar, dark
        // status text and fitted system windows only when titlebar is true and a view is given.
        if (titlebar && barView != null && immersionBar != null) {
            immersionBar
                    .titleBar(barView)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        }
    }


}
