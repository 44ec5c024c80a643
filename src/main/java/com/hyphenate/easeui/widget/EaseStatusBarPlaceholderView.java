/*
 * A view whose measured height is the status bar height, whatever its layout asks for. Placed at
 * the top of a layout, it holds that space empty.
 */
package com.hyphenate.easeui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;

/**
 * 状态栏占位view
 */
public class EaseStatusBarPlaceholderView extends View {
    private int mStatusBarHeight;
    private Context mContext;

    public EaseStatusBarPlaceholderView(Context context) {
        this(context, null);
    }

    public EaseStatusBarPlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseStatusBarPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init(){
        // Initializes EaseUI with the application from Utils when the chat client has no context
        // yet and an application is available.
        if (EMClient.getInstance().getContext() == null && Utils.getApp() != null){
            EaseUI.getInstance().init(Utils.getApp(),null);
        }
        mStatusBarHeight = com.hyphenate.easeui.utils.Utils.getStatusBarHeight(mContext);
        // Before Android 6.0, a faint black tint is drawn over the space it holds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setBackgroundColor(0x10000000);
        }
        // With an Activity context, ImmersionBar's reading replaces the first value.
        if (getContext() instanceof Activity) {
            mStatusBarHeight = ImmersionBar.getStatusBarHeight((Activity) getContext());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super derives the width from the parent's spec; the height from the spec is then thrown
        // away.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 设置大小为状态栏高度
        setMeasuredDimension(getMeasuredWidth(), mStatusBarHeight);
    }
}
