package com.hyphenate.easeui;

import android.graphics.Color;
import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;

import com.hyphenate.easeui.ui.EaseBaseActivity;

/**
 * Base of the IM screens: each open screen is known to EaseUI, so all of them can be closed at
 * once (EaseUI.finishAllActivity, when the IM session ends), and sets the status bar.
 */
public class BaseActivity extends EaseBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        EaseUI.getInstance().pushActivity(this);
    }

    /** A light status bar with dark icons; a screen may draw its own. */
    protected void setStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(Color.WHITE).statusBarDarkFont(true).init();
    }

    @Override
    protected void onDestroy() {
        EaseUI.getInstance().popActivity(this);
        super.onDestroy();
    }
}
