/*
 * Sets up a shared toolbar for activities. In onCreate, setUpToolbar finds the toolbar views by id
 * and makes the toolbar the support action bar with a back icon. It then calls the initToolbar and
 * setUpListener hooks, which are empty here and left for subclasses. The navigation icon and the
 * right-hand image both call onBackPressed, and the status bar is white with dark text.
 */
package com.welreria.pickupcar.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.pickupcar.R;

/**
 * 带工具栏的基类
 */
public abstract class BaseToolbarActivity extends BaseAppActivity {
    /**
     * 标题
     */
    protected TextView mToolBarTitle;
    /**
     * Second title view from toolbar_title_2; like the other views, it is null if the layout lacks
     * that id.
     */
    protected TextView mToolBarTitle2;

    /**
     * 工具栏
     */
    protected Toolbar mToolbar;

    /**
     * 右侧标题
     */
    protected TextView mToolBarRight;
    protected AppBarLayout mAppBarLayout;

    /**
     * 图标
     */
    protected ImageView mToolBarRightImageView;

    /**
     * Container found by rl_toolbar_right; no listener is set on it here.
     */
    protected RelativeLayout rightPress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Toolbar views are bound before initToolbar and setUpListener run, so those hooks can use
        // the fields.
        setUpToolbar();
        initToolbar();
        setUpListener();
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    protected Toolbar getToolbar() {
        return mToolbar;
    }

    protected void setUpToolbar() {
        mAppBarLayout = findViewById(R.id.appbar_layout);
        mToolbar = findViewById(R.id.toolbar_sm);
        mToolBarTitle = findViewById(R.id.toolbar_title);
        mToolBarTitle2 = findViewById(R.id.toolbar_title_2);
        mToolBarRight = findViewById(R.id.toolbar_right);
        rightPress =  findViewById(R.id.rl_toolbar_right);
        mToolBarRightImageView = findViewById(R.id.iv_toolbar_right);

        // Must run before getSupportActionBar below, which would otherwise return null.
        setSupportActionBar(mToolbar);

        //把 Toolbar 当成ActionBar 使用
        mToolbar.setNavigationIcon(R.drawable.status_ic_dark_back);
        // The built-in title is blanked and title display is turned off below, so only the
        // separate title views show text.
        mToolbar.setTitle("");

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking calls wrap the back action; each enter call has a matching exit.
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The right-hand image also goes back, the same as the navigation icon, until a subclass
        // sets another listener.
        mToolBarRightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void initToolbar() {

    }

    protected void setUpListener() {

    }
}
