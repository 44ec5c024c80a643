/*
 * Base activity that binds a shared toolbar layout, installs it as the support action bar and
 * makes both the navigation icon and the right-hand image act as back. onCreate runs setUpToolbar,
 * then the empty initToolbar and setUpListener hooks, so subclasses override those hooks and can
 * rely on the protected view fields already being bound.
 */
package com.welreria.supervipservice.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.supervipservice.R;

public abstract class BaseToolbarActivity extends BaseAppActivity {

  protected Toolbar mToolbar;
  protected TextView mToolBarTitle;
  protected TextView mToolBarRight;

  protected ImageView mToolBarRightImageView;

  protected AppBarLayout mAppBarLayout;

  protected RelativeLayout rightPress;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The order matters because setUpToolbar looks views up by id and uses mToolbar and
    // mToolBarRightImageView directly. The layout with those ids must already be in place once
    // super.onCreate returns.
    super.onCreate(savedInstanceState);
    setUpToolbar();
    initToolbar();
    setUpListener();
  }

  protected Toolbar getToolbar() {
    return mToolbar;
  }

  protected void setUpToolbar() {
    mAppBarLayout = findViewById(R.id.appbar_layout);
    mToolbar = findViewById(R.id.toolbar_sm);
    mToolBarTitle = findViewById(R.id.toolbar_title);
    mToolBarRight = findViewById(R.id.toolbar_right);
    rightPress = findViewById(R.id.rl_toolbar_right);
    mToolBarRightImageView = findViewById(R.id.iv_toolbar_right);
    // The toolbar must become the support action bar before getSupportActionBar is used at the end
    // of this method.
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationIcon(R.drawable.service_arrow_back_black);
    mToolbar.setTitle("");
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tracking hooks wrap the handler, and the back action runs between enter and exit.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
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
