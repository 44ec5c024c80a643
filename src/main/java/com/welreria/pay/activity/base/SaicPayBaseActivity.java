/*
 * Provides a base screen for the pay module that puts a subclass's layout inside a container under
 * a fixed toolbar. onCreate finds the root and the container, applies an optional content
 * background, inflates the subclass layout, and then calls setUpPayView, addViewEvent and
 * setUpPayData in that order. Subclasses adjust the toolbar through hook methods. The toolbar back
 * button and the system back key both go through onBackPressedClick.
 */
package com.welreria.pay.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.pay.R;

/**
 * desc   : 带有顶部 Toolbar 的 BaseActivity
 */

public abstract class SaicPayBaseActivity extends BaseAppActivity {

    /**
     * Toolbar 的高度
     */
    private static final int TOOLBAR_HEIGHT = 44;

    /**
     * 插入内容 View 的容器
     */
    private FrameLayout contentViewGroup;

    /**
     * Root of the base layout, assigned in onCreate; setUpPayView looks up the toolbar views from
     * it, so it must be set before that call.
     */
    private RelativeLayout payRootView;
    /**
     * Toolbar 的背景 View
     */
    protected View viewToolbar;
    private ImageButton ivToolbarBack;
    private TextView tvToolbarTitle;

    /**
     * 插入的内容 View
     */
    protected View contentView;

    /**
     * 获取布局文件资源 ID
     */
    @Override
    protected int setLayoutResourceID() {
        return R.layout.pay_activity_base_with_toolbar;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.contentViewGroup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payRootView = findViewById(R.id.payRootView);
        contentViewGroup = findViewById(R.id.contentViewGroup);

        // Zero means no color was chosen, so the container keeps the layout's background; this
        // also means a fully transparent color cannot be requested through this hook.
        if (getContentBgColor() != 0) {
            contentViewGroup.setBackgroundColor(getContentBgColor());
        }

        // 插入子 View 内容
        int layoutID = getContentLayoutResourceId();
        // Without a content layout id nothing is inflated and none of the three setup hooks run,
        // so the toolbar gets no title, margin or back listener.
        if (null != contentViewGroup && layoutID != 0) {
            // With attachToRoot true, inflate returns the root it attached to, so contentView
            // refers to contentViewGroup, which holds the subclass layout as its child.
            contentView = LayoutInflater.from(this).inflate(layoutID, contentViewGroup, true);
            // Order matters: setUpPayView finds the back button that addViewEvent then wires up,
            // so an override of setUpPayView that skips super leaves that button without a
            // listener.
            setUpPayView();
            addViewEvent();
            setUpPayData();
        }
    }

    /**
     * 获取布局文件中的内容布局资源 ID
     */
    protected abstract int getContentLayoutResourceId();

    @Override
    public void showLoading() {
        Loading.show(this);
    }

    public void hideLoading() {
        Loading.dismiss(this);
    }

    protected void setUpPayView() {
        viewToolbar = payRootView.findViewById(R.id.res_view_toolbar);

        ivToolbarBack = payRootView.findViewById(R.id.res_iv_back);
        tvToolbarTitle = payRootView.findViewById(R.id.res_toolbar_title);

        viewToolbar.setBackgroundColor(getToolbarBgColor());
        int titleStr = getTitleStringRes();
        if (null != tvToolbarTitle && titleStr != 0) {
            tvToolbarTitle.setText(titleStr);
        }

        // 内容 View 位于 Toolbar 下方时，给内容容器加上 Toolbar 高度的顶部外边距
        if (null != contentViewGroup && isBelowToolbar()) {
            ViewGroup.LayoutParams params = contentViewGroup.getLayoutParams();
            // topMargin exists only on margin-aware params, so the two parent types are handled
            // and any other params are reassigned unchanged; for example, 44 dp becomes 132 px at
            // density 3.0.
            if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).topMargin = ConvertUtils.dp2px(TOOLBAR_HEIGHT);
            } else if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).topMargin = ConvertUtils.dp2px(TOOLBAR_HEIGHT);
            }
            contentViewGroup.setLayoutParams(params);
        }
    }

    protected void addViewEvent() {
        if (null != ivToolbarBack) {
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onBackPressedClick();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Overriding this changes both the toolbar back button and the system back key, since both
     * call it.
     */
    protected void onBackPressedClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen happens only through finish in
        // onBackPressedClick.
        onBackPressedClick();
    }

    @Override
    protected void setStatusBar() {
        // Where dark status bar icons are supported they are drawn on a white bar; otherwise the
        // two-argument form with 0.2f is used as the library's fallback.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    /**
     * Replaces the title set from getTitleStringRes; it does nothing if called before setUpPayView
     * has found the title view.
     */
    protected void setTitleText(String titleStr) {
        if (null != tvToolbarTitle) {
            tvToolbarTitle.setText(titleStr);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the indicator before super tears the activity down, so it is not left showing
        // for a finished screen.
        hideLoading();
        super.onDestroy();
    }

    /**
     * 是否在内容 View 的正上方插入一条 Toolbar。
     *
     * @return true：独占一行 Toolbar；false：Toolbar 和内容 View 重叠
     */
    protected boolean isBelowToolbar() {
        return true;
    }

    /**
     * Toolbar 的背景颜色，默认白色
     */
    protected int getToolbarBgColor() {
        return Color.WHITE;
    }

    /**
     * 初始化顶部 Toolbar 的标题资源 ID
     */
    protected int getTitleStringRes() {
        return 0;
    }

    /**
     * 内容 View 部分的背景颜色，默认为空，一般使用 LayoutRoot 的背景颜色
     */
    protected int getContentBgColor() {
        return 0;
    }

    /**
     * 初始化相关数据
     */
    protected abstract void setUpPayData();

}
