/*
 * Base for screens that use the module's toolbar. After the parent onCreate it looks up the
 * toolbar views by id, installs the toolbar as the action bar with a back arrow, then calls two
 * empty hooks where subclasses set titles and listeners. The status bar is white with dark icons.
 */
package com.welreria.appointmaintain.base;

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
import com.welreria.appointmaintain.R;

public abstract class BaseToolbarActivity extends BaseAppActivity {

    protected Toolbar mToolbar;
    protected TextView mToolBarTitle;
    protected TextView mToolBarTitle2;
    protected TextView mToolBarRight;
    protected RelativeLayout rightPress;
    protected ImageView mToolBarRightImageView;
    protected AppBarLayout mAppBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This order lets initToolbar and setUpListener overrides use the toolbar fields already
        // looked up; calling them earlier would find nulls.
        setUpToolbar();
        initToolbar();
        setUpListener();
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    protected Toolbar getToolbar() {
        return mToolbar;
    }

    protected void setUpToolbar() {

        // The content layout must already be set and contain toolbar_sm and iv_toolbar_right,
        // because both are dereferenced below and would throw if missing; the title views are only
        // stored.
        mAppBarLayout = findViewById(R.id.appbar_layout);
        mToolbar = findViewById(R.id.toolbar_sm);
        mToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolBarTitle2 = (TextView) findViewById(R.id.toolbar_title_2);
        mToolBarRight = (TextView) findViewById(R.id.toolbar_right);
        rightPress = (RelativeLayout) findViewById(R.id.rl_toolbar_right);
        mToolBarRightImageView = (ImageView) findViewById(R.id.iv_toolbar_right);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.maintain_arrow_back_black);
        // The built-in title is blanked and turned off so that only the layout's own title views
        // show text.
        mToolbar.setTitle("");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The right image also acts as back, running the same instrumentation calls and
        // onBackPressed as the navigation arrow.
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
