/*
 * Image view that shows a frame animation resource and plays it only while its window is visible.
 * It stops the animation whenever the window is hidden, so it does not keep running off screen.
 */
package com.alnetor.social.platform.widget.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.welreria.social.R;

/**
 * 描述：Fragment懒加载View
 */
public class FragmentLazyLoadingView extends AppCompatImageView {

    private AnimationDrawable mLoadingDrawable;

    public FragmentLazyLoadingView(Context context) {
        super(context);
    }

    public FragmentLazyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentLazyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // This is assigned only after inflation, so the view must come from a layout before its
        // visibility changes. The cast requires the resource to be a frame animation.
        mLoadingDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.platform_anim_lazy_loading, getContext().getTheme());
        setImageDrawable(mLoadingDrawable);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE)
            mLoadingDrawable.start();
        else
            mLoadingDrawable.stop();
    }
}
