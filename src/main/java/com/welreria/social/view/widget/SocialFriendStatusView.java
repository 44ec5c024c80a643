package com.welreria.social.view.widget;

import android.content.Context;

import com.welreria.social.R;

/**
 * Status pages of the post detail screen. When the content arrives the loading page fades out
 * (hideLoadingView) instead of disappearing at once; the screen is told when the fade ends.
 */
public class SocialFriendStatusView extends SocialStatusView {

    private static final long FADE_DURATION = 300L;

    /**
     * Which screen uses the pages; 1 is the post detail.
     */
    private final int type;
    private OnAnimationEndListener onAnimationEndListener;

    public SocialFriendStatusView(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void seOnAnimationEndListener(OnAnimationEndListener listener) {
        this.onAnimationEndListener = listener;
    }

    /**
     * Fades the loading page out; the listener is called once it is fully transparent, and the
     * page's opacity is restored for the next time it shows.
     */
    public void hideLoadingView() {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.animate().cancel();
        mLoadingView.setAlpha(1f);
        mLoadingView.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> {
            if (onAnimationEndListener != null) {
                onAnimationEndListener.onAnimationEnd();
            }
            mLoadingView.setAlpha(1f);
        }).start();
    }

    @Override
    public int getLoadingViewLayoutId() {
        return R.layout.social_friend_status_loading;
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
