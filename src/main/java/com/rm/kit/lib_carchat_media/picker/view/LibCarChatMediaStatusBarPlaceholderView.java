/*
 * View whose measured height is the status bar height that ImmersionBar reports, read once at
 * construction, with the width the parent would give it.
 */
package com.rm.kit.lib_carchat_media.picker.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;

public class LibCarChatMediaStatusBarPlaceholderView extends View {

    private int mStatusBarHeight;

    public LibCarChatMediaStatusBarPlaceholderView(Context context) {
        this(context, null);
    }

    public LibCarChatMediaStatusBarPlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibCarChatMediaStatusBarPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android M the view gets a faint fill: alpha 0x10 over black.
            setBackgroundColor(0x10000000);
        }
        // A non-Activity context leaves the height at 0, so the view measures flat.
        if (getContext() instanceof Activity) {
            mStatusBarHeight = ImmersionBar.getStatusBarHeight((Activity) getContext());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's height spec is ignored; only the cached status bar height is used.
        int height = mStatusBarHeight;
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
