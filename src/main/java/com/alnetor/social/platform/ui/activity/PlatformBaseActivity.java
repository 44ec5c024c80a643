/*
 * Base activity for platform screens. After the superclass onCreate, it passes the
 * android.R.id.content frame to platformInitViews, the hook subclasses use to set up their views.
 * It also sets dark status bar icons through ImmersionBar, shows toasts with MGToast, and leaves
 * showLoading and showContent empty.
 */
package com.alnetor.social.platform.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.widget.MGToast;
import com.welreria.social.view.base.SocialBaseActivity;

public abstract class PlatformBaseActivity extends SocialBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platformInitViews(findViewById(android.R.id.content));
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * 初始化组件
     * @param contentView view
     */
    protected void platformInitViews(View contentView) {

    }

    @Override
    public void showShortToast(String content) {
        MGToast.showShortToast(this, content);
    }

    @Override
    public void showLongToast(String content) {
        MGToast.showLongToast(this, content);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }
}
