/*
 * Adds a center-scale enter and exit animation: both animations are loaded in setupPopupWindow and
 * share one listener that maintains mAnimRunning. The animated view is pop_root_layout, which
 * setupView finds. show starts the enter animation, while dismiss only starts the exit animation;
 * the window actually closes in onExitAnimEnd when that animation ends. Layouts must contain
 * pop_root_layout because show, dismiss and release use mRootView without a null check.
 */
package com.welreria.groupchat.zclkxy.easeim.common.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welreria.groupchat.zclkxy.R;

/**
 * default anim: scale center
 */
public abstract class EnterExitAnimPopupWindow extends TransparentThemeAdaptionPopupWindow {

    private Animation mEnterAnim;
    private Animation mExitAnim;
    private ViewGroup mRootView;
    /**
     * True from an animation's start to its end; while set, show is ignored and dismiss defers
     * itself.
     */
    private boolean mAnimRunning;
    /**
     * Kept in a field so release can remove a pending deferred dismiss.
     */
    private Runnable mDelayerDismissRunnable = this::dismiss;

    public EnterExitAnimPopupWindow(@NonNull Context context) {
        super(context);
    }

    @CallSuper
    @Override
    protected void setupPopupWindow(@NonNull Context context) {
        super.setupPopupWindow(context);
        mEnterAnim = getEnterAnim(context);
        mExitAnim = getExitAnim(context);
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimRunning = true;
                // One listener serves both animations, so identity with mExitAnim picks the hook;
                // anything else counts as the enter animation.
                if (animation == mExitAnim) {
                    onExitAnimStart();
                } else {
                    onEnterAnimStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animation == mExitAnim) {
                    onExitAnimEnd();
                } else {
                    onEnterAnimEnd();
                }
                // Cleared after the hook, so the flag is still true while onExitAnimEnd closes the
                // window.
                mAnimRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        mEnterAnim.setAnimationListener(listener);
        mExitAnim.setAnimationListener(listener);
    }

    @NonNull
    protected Animation getExitAnim(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.groupchat_pop_scale_center_out);
    }

    @NonNull
    protected Animation getEnterAnim(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.groupchat_pop_scale_center_in);
    }

    @CallSuper
    @Override
    protected void setupView(@NonNull View root) {
        super.setupView(root);
        findRootView(root);
    }

    protected void findRootView(@NonNull View root) {
        mRootView = (ViewGroup) root.findViewById(R.id.pop_root_layout);
    }

    protected void onEnterAnimStart() {
    }

    protected void onEnterAnimEnd() {
    }

    protected void onExitAnimStart() {
    }

    /**
     * Goes to the parent dismiss, which destroys the resize helper and closes the window; an
     * override that skips super leaves the popup open after the exit animation.
     */
    @CallSuper
    protected void onExitAnimEnd() {
        super.dismiss();
    }

    @Nullable
    protected ViewGroup getRootView() {
        return mRootView;
    }

    @CallSuper
    @Override
    public void show(@NonNull View bottomAnchor) {
        if (mAnimRunning) {
            return; // 不接受干扰
        }
        super.show(bottomAnchor);
        // Only pop_root_layout animates, so the translucent window background stays still.
        mRootView.startAnimation(mEnterAnim);
    }

    @CallSuper
    @Override
    public void dismiss() {

        // isShowing stays true during the exit animation, so calls before the window closes pass
        // this check.
        if (!isShowing()) { // 没有显示，调用无效
            return;
        }

        // Example: dismiss during the enter animation reposts itself until onEnterAnimEnd clears
        // the flag, then starts the exit; a second dismiss during the exit reposts until the
        // window closes, then returns here.
        if (mAnimRunning) { // 确保是调用了 show() 结束之后
            mRootView.post(mDelayerDismissRunnable);
        } else {
            mRootView.startAnimation(mExitAnim);
        }

    }

    @CallSuper
    @Override
    public void release() {
        // Drops any pending deferred dismiss and stops the animation before the base release
        // closes the window without the exit animation.
        mRootView.removeCallbacks(mDelayerDismissRunnable);
        mRootView.clearAnimation();
        super.release();
    }

}
