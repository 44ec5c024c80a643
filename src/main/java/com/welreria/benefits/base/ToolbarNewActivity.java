/*
 * Base activity for the benefits screens that finds a shared toolbar layout by id, wires its back
 * navigation and right-hand action, and offers helpers for the app bar, loading dialogs and the
 * soft keyboard. onCreate runs setUpToolbar, then initToolbar, then setUpListener, so subclasses
 * override the two empty hooks and can rely on every toolbar field already being assigned. The app
 * bar's hidden state is kept in mIsHidden and flipped by hideOrShowToolbar.
 */
package com.welreria.benefits.base;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.benefits.R;

/**
 * <pre>
 *     @describe VIP权益Toolbar基类
 * </pre>
 */
public abstract class ToolbarNewActivity extends BaseAppActivity {

    protected AppBarLayout  mAppBarLayout;
    protected Toolbar       mToolbar;
    protected TextView      mToolBarTitle;
    protected TextView      mToolBarRight;         //text右按钮
    protected TextView      tv_right;              //text右按钮
    protected RelativeLayout rightPress;
    protected ImageView iv_title_right;         //ImageView右按钮
    protected ImageView     mToolBarRightImageView;
    protected ImageView     mToolBarRightImageView2;
    protected ImageView     mToolBarRightImageView3;
    protected ImageView     mToolBarRightImageView4;
    protected ImageView     mToolBarRightImageView5;
    protected ImageView     mToolBarLeftImageView5;
    protected TextView      mToolBarTitle2;
    protected ImageView      mIvTitleLeft;
    protected TextView      mTvToolbarLeftText;
    /**
     * Tracks whether hideOrShowToolbar last slid the app bar out of view; starts false because the
     * bar begins on screen.
     */
    protected boolean       mIsHidden  = false;

    /**
     * Input length at which hideKeyBoard closes the soft keyboard.
     */
    protected static final int PHONE_NUMBER_COUNT = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first: setUpToolbar dereferences mToolbar, rightPress and
        // mToolBarRight at once, so the layout holding those ids has to be in place before this
        // call returns.
        super.onCreate(savedInstanceState);
        setUpToolbar();
        initToolbar();
        setUpListener();
    }

    /**
     * 获取toolbar实例对象
     */
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * 初始化监听
     */
    protected void setUpListener() {
    }

    /**
     * setup 公共的 ToolbarLayout
     */
    protected void setUpToolbar() {
        mAppBarLayout = $(R.id.appbar_layout);
        mToolbar = $(R.id.toolbar_sm);
        mTvToolbarLeftText = $(R.id.tv_toolbar_common_left_text);
        mToolBarTitle = $(R.id.toolbar_title);
        mToolBarTitle2= $(R.id.toolbar_title_2);
        iv_title_right= $(R.id.iv_title_right);
        mIvTitleLeft= $(R.id.iv_title_left2);
        mToolBarRight = $(R.id.toolbar_right);
        tv_right= $(R.id.tv_right);
        rightPress =$(R.id.rl_toolbar_right);
        mToolBarRightImageView = $(R.id.iv_toolbar_right);
        mToolBarRightImageView2 = $(R.id.iv_toolbar_right_2);
        mToolBarRightImageView3 = $(R.id.iv_toolbar_right_3);
        mToolBarRightImageView4 = $(R.id.iv_toolbar_right_4);
        mToolBarRightImageView5 = $(R.id.iv_toolbar_right_5);
        mToolBarLeftImageView5 = $(R.id.iv_toolbar_left_5);
        // Runs before any listener is set, so the right-hand action starts unclickable and greyed
        // until a subclass calls enableRightPress.
        disableRightPress();
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.benefits_icon_back);
        mToolbar.setTitle("");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The first right-side image button also triggers back navigation, just like the
        // navigation icon.
        mToolBarRightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above;
        // the title is hidden so the custom title TextViews show instead.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 初始化ToolbarLayout
     */
    protected void initToolbar() {}

    /**
     * setup onBackPressed
     */
    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }




    /**
     * 输入长度达到手机号位数时隐藏软键盘
     *
     * @param phoneNumber
     * @param phone
     */
    protected void hideKeyBoard(String phoneNumber, EditText phone) {
        // A null input returns without touching the keyboard.
        if (phoneNumber == null) {
            return;
        }
        // Compares the raw string length, so any separators in the text count too: a 12-character
        // string leaves the keyboard open, a 13-character one closes it.
        if (phoneNumber.length() >= PHONE_NUMBER_COUNT) {
            try {
                KeyboardUtils.hideSoftInput(phone);
            } catch (Exception e) {
                // If the first hide throws, the utility library is initialised with the
                // application and the hide is retried once; a second failure is not caught and
                // reaches the caller.
                Utils.init(getApplication());
                KeyboardUtils.hideSoftInput(phone);
            }
        }
    }

    /**
     * 设置appBar alpha
     */
    protected void setAppBarAlpha(float alpha) {
        mAppBarLayout.setAlpha(alpha);
    }

    /**
     * 隐藏或显示标题栏
     */
    public void hideOrShowToolbar() {
        // When visible (mIsHidden false) the bar slides up by its own height, for example to -168
        // px for a 168 px bar; when hidden it returns to 0. The flag flips right after the
        // animation starts, not when it ends.
        mAppBarLayout.animate()
                .translationY(mIsHidden ? 0 : -mAppBarLayout.getHeight())
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
        mIsHidden = !mIsHidden;
    }

    /**
     * 显示等待框
     */
    public void showProgress() {
        Loading.show(this);
    }

    /**
     * 显示等待框
     */
    public void showProgress(String msg) {
        Loading.show(this, msg);
    }

    /**
     * 隐藏等待框
     */
    public void hideProgress() {
        Loading.dismiss(this);
    }

    /**
     * 设置appbar是否显示
     *
     * @param visibility
     */
    protected void setAppbarVisibility(int visibility) {
        mAppBarLayout.setVisibility(visibility);
    }

    /**
     * Unchecked cast: the target type comes from the assignment, so a view of another type fails
     * with ClassCastException where the result is stored, not here.
     */
    protected <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

    /**
     * Clickability is set on the surrounding rightPress layout while the colour is set on the
     * mToolBarRight text, so both change together as one toggle.
     */
    public void enableRightPress(){
        rightPress.setClickable(true);
        mToolBarRight.setTextColor(getResources().getColor(R.color.benefits_button_color_c8a15a));
    }

    public void disableRightPress(){
        rightPress.setClickable(false);
        mToolBarRight.setTextColor(getResources().getColor(R.color.benefits_grey_back_d0dfdc));
    }
}
