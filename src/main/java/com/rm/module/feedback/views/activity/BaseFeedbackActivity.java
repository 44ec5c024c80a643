/*
 * Base activity for feedback screens that binds a shared toolbar, styles the status bar, and
 * offers loading, empty, retry and toast helpers. onCreate runs the parent's setup, then
 * setUpToolbar to find the toolbar views by id, then the initToolbar hook, which is empty here and
 * open to subclasses. The status view built in setStatusView is kept in myStatusView so the empty
 * and retry helpers can change its text and image. Every toast is passed to VdsAgent.showToast
 * after it is shown.
 */
package com.rm.module.feedback.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.statusholder.MyStatusView;
import com.rm.kit.statusholder.StatusView;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.module.feedback.R;

public abstract class BaseFeedbackActivity extends BaseAppActivity {
    /**
     * Stays null until setStatusView runs, which is why the empty and retry helpers check it
     * before use.
     */
    MyStatusView myStatusView;
    protected Toolbar mToolbar;
    protected AppBarLayout mAppBarLayout;
    protected TextView mToolBarTitle, mToolBarTitle2;
    protected TextView mToolBarRight;
    protected RelativeLayout rightPress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUpToolbar must run before initToolbar so subclasses find the toolbar fields already
        // bound; it dereferences the toolbar_sm view, which must therefore be present.
        setUpToolbar();
        initToolbar();
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    protected void setStatusBar() {
        // Where dark status-bar icons are supported the bar is white with dark font; otherwise it
        // uses a grey color without dark font. Both branches keep fitsSystemWindows and pan mode
        // for the soft keyboard.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .keyboardEnable(false)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.feedback_text_color_8f8f8f)
                    .fitsSystemWindows(true)
                    .keyboardEnable(false)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .init();
        }
    }

    protected void initToolbar() {

    }

    @Override
    protected StatusView setStatusView() {
        // Assigning inside the return keeps a reference to the instance handed to the base class,
        // so later calls can customise it.
        return myStatusView = MyStatusView.getInstance(this, statusRetryListener(), statusBackListener());
    }


    protected Toolbar getToolbar() {
        return mToolbar;
    }

    protected void setUpToolbar() {
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_sm);
        mToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolBarTitle2 = (TextView) findViewById(R.id.toolbar_title_2);
        mToolBarRight = (TextView) findViewById(R.id.toolbar_right);
        rightPress = (RelativeLayout) findViewById(R.id.rl_toolbar_right);
        // The right action therefore starts unclickable with grey text until a subclass changes
        // it.
        disableRightPress();
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.status_ic_dark_back);
        mToolbar.setTitle("");
        // The click is reported to VdsAgent before being handled as a back press.
        mToolbar.setNavigationOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        // getSupportActionBar can return null, so the home button and title settings are applied
        // only when an action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void disableRightPress() {
        // Both views are null-checked because a layout may not contain the right action views.
        if (rightPress != null) {
            rightPress.setClickable(false);
        }
        if (mToolBarRight != null) {
            mToolBarRight.setTextColor(getResources().getColor(R.color.feedback_grey_d0dfdc));
        }
    }

    protected void startActivityWithExtras(Class<?> toClass, Bundle bundle) {
        Intent intent = new Intent(this, toClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //-----------------------------------status---------------------------------------------------

    @Override
    public void showLoading() {
        Loading.show(this);
    }

    public void hideLoading() {
        Loading.dismiss(this);
    }

    public void showError(String errorMsg) {
    }

    public void showRetry(String title, int img) {
        // The base showRetry switches to the retry state first; the title and image are then
        // applied to the cached status view.
        showRetry();
        if (myStatusView != null) {
            myStatusView.setRetryText(title);
            myStatusView.setRetryImage(img);
        }
    }

    public void showEmptyDefault() {
        // Chain: showEmptyDefault supplies the default text, showEmpty adds the default image, and
        // showEmptyAndPic switches state and applies both.
        showEmpty(getString(R.string.feedback_empty));
    }

    public void showEmpty(String title) {
        showEmptyAndPic(title, R.drawable.status_ic_null_date);
    }

    public void showEmptyAndPic(String title, int img) {
        showEmpty();
        if (myStatusView != null) {
            myStatusView.setEmptyText(title);
            myStatusView.setEmptyImage(img);
        }
    }

    //-----------------------------------toast---------------------------------------------------

    public void showErrorToast(String errorMsg) {
        // Error toasts use the application context and are centred, unlike the short and long
        // toasts below, which use the activity and the default position.
        Toast toastyToastWarming = Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT);
        toastyToastWarming.setGravity(Gravity.CENTER, 0, 0);
        toastyToastWarming.show();
        VdsAgent.showToast(toastyToastWarming);
    }

    public void showErrorToast(int stringResource) {
        // Same as the String variant, but the text is looked up from a string resource id.
        Toast toastyToastWarming = Toast.makeText(getApplicationContext(), stringResource, Toast.LENGTH_SHORT);
        toastyToastWarming.setGravity(Gravity.CENTER, 0, 0);
        toastyToastWarming.show();
        VdsAgent.showToast(toastyToastWarming);
    }

    @Override
    public void showShortToast(String errorMsg) {
        // Short toasts use the activity context and keep the default gravity.
        Toast toastyToast = Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT);
        toastyToast.show();
        VdsAgent.showToast(toastyToast);
    }

    public void showShortToast(int stringResource) {
        Toast toastyToast = Toast.makeText(this, stringResource, Toast.LENGTH_SHORT);
        toastyToast.show();
        VdsAgent.showToast(toastyToast);
    }

    @Override
    public void showLongToast(String msg) {
        // Same as showShortToast, but shown for Toast.LENGTH_LONG.
        Toast toastyToast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toastyToast.show();
        VdsAgent.showToast(toastyToast);
    }

    public void showLongToast(int msg) {
        Toast toastyToast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toastyToast.show();
        VdsAgent.showToast(toastyToast);
    }
}
