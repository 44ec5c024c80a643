/*
 * Shows a frame animation as its image and runs it only while its window is visible. The animation
 * drawable is loaded once layout inflation finishes, and later window visibility changes start or
 * stop that same drawable.
 */
package com.alnetor.social.platform.widget.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.welreria.social.R;

/**
 * 快速创建一个懒加载图；
 */
public class LazyLoadingView extends AppCompatImageView {

    private AnimationDrawable mLoadingDrawable;

    public LazyLoadingView(Context context) {
        super(context);
    }

    public LazyLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast expects the resource to be an animation-list. The theme is passed so that any
        // themed attributes inside it resolve.
        mLoadingDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.platform_anim_lazy_loading, getContext().getTheme());
        setImageDrawable(mLoadingDrawable);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any value other than VISIBLE, such as INVISIBLE or GONE, stops the animation so it does
        // not keep running off screen.
        if (visibility == VISIBLE) {
            mLoadingDrawable.start();
        } else {
            mLoadingDrawable.stop();
        }
    }
}
