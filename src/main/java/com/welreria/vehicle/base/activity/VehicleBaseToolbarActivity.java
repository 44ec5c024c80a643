/*
 * Adds toolbar wiring on top of the base activity: after base creation, subclasses returning true
 * from needInitToolbar get the toolbar views looked up by id, then their initToolbar hook called.
 * Tapping the left image goes through onBackPressed.
 */
package com.welreria.vehicle.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.core.R;

/**
 * 带toolbar的activity基类
 */
@SuppressLint("Registered")
public abstract class VehicleBaseToolbarActivity extends VehicleBaseActivity {

    protected View mToolBarRoot;

    /**
     * 返回按钮
     */
    protected ImageView mIvLeft;

    protected TextView mToolBarTitle;

    protected TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after super.onCreate, so the layout must already contain
        // iv_left and the other toolbar ids by then.
        super.onCreate(savedInstanceState);
        if (needInitToolbar()) {
            setUpToolbar();
            initToolbar();
        }
    }

    /**
     * 初始化 toolBar 相关视图
     */
    protected void setUpToolbar() {

        mToolBarRoot = findViewById(R.id.fl_root);
        mIvLeft = findViewById(R.id.iv_left);
        mToolBarTitle = findViewById(R.id.toolbar_title);
        mTvRight = findViewById(R.id.tv_right);
        mIvLeft.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
    }

    /**
     * 初始化 Toolbar
     */
    protected void initToolbar() {
    }

    /**
     * 是否需要初始化toolBar，默认不需要
     */
    protected boolean needInitToolbar() {
        // Subclasses opt in by returning true.
        return false;
    }

}
