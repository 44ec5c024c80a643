/*
 * Custom pull-to-refresh header that picks its hint text and a drag-animation frame from the pull
 * distance, then plays a loading animation once released. The refresh layout drives it:
 * onStateChanged records the state, and onMoving uses that state to choose the hint and the frame.
 * onReleased starts the loading animation, and onFinish stops it and shows a fixed image. The
 * child views and both drawables are looked up in onFinishInflate, so the header must be inflated
 * from a layout holding those two ids before any callback runs.
 */
package com.alnetor.social.platform.widget.refresh.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnetor.social.platform.callback.IFiveParamCallBack;
import com.welreria.social.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * description ：自定义header刷新
 */
public class PullToRefreshHeadView extends LinearLayout implements RefreshHeader {

    /**
     * Pull ratio at which the drag animation begins; the upper half of the pull is spread across
     * all of its frames.
     */
    private static final float S_HALF_PERCENT = 0.5f;

    /**
     * Highest valid frame index of the drag animation, computed once in onFinishInflate from its
     * frame count.
     */
    private int mDragBgMaxIndex;
    private RefreshState mCurState;
    private IFiveParamCallBack<Boolean, Float, Integer, Integer, Integer> mMovingListener;

    ImageView mAnimIv;
    TextView mHintTv;

    Drawable mDragAnim;
    Drawable mLoadAnim;

    public PullToRefreshHeadView(Context context) {
        super(context);
    }

    public PullToRefreshHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PullToRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mAnimIv = findViewById(R.id.social_platform_header_anim_iv);
        mHintTv = findViewById(R.id.social_platform_header_hint_tv);
        mLoadAnim = getResources().getDrawable(R.drawable.social_refresh_animation, getContext().getTheme());
        mDragAnim = getResources().getDrawable(R.drawable.social_drag_animation, getContext().getTheme());

        mDragBgMaxIndex = getDragAnim().getNumberOfFrames() - 1;
    }

    public void setMovingListener(IFiveParamCallBack<Boolean, Float, Integer, Integer, Integer> movingListener) {
        mMovingListener = movingListener;
    }

    /**
     * description ：下拉动画
     */
    private AnimationDrawable getDragAnim() {
        return (AnimationDrawable) mDragAnim;
    }

    /**
     * description ：加载中动画
     */
    private AnimationDrawable getLoadAnim() {
        return (AnimationDrawable) mLoadAnim;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content rather than stay fixed behind
        // it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        String text = null;
        switch (mCurState) {
            case PullDownToRefresh:
                text = getContext().getString(R.string.social_platform_pull_to_refresh_pulling);
                break;
            case ReleaseToRefresh:
                text = getContext().getString(R.string.social_platform_pull_to_refresh_release);
                break;
            default:
                // In any other state, such as refreshing or finishing, the text and image are left
                // untouched and the listener is not notified.
                return;
        }
        mHintTv.setText(text);

        // 根据percent调整animation
        if (percent < S_HALF_PERCENT) {
            return;
        }
        // Maps 0.5..1 onto 0..1 and clamps overdrag. With a max index of 10, a percent of 0.75
        // becomes 0.5 and shows frame 5. A percent of 1.2 becomes 1.4, is clamped to 1, and shows
        // frame 10.
        percent = (percent - S_HALF_PERCENT) * 2;
        if (percent > 1) {
            percent = 1;
        }
        int index = (int) (mDragBgMaxIndex * percent);
        Drawable drawable = getDragAnim().getFrame(index);
        mAnimIv.setBackground(drawable);

        // The listener is reached only past the halfway point, and it receives the remapped
        // percent rather than the one the layout passed in.
        if (mMovingListener != null) {
            mMovingListener.callBack(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mHintTv.setText(getContext().getString(R.string.social_platform_pull_to_refresh_loading));
        // The same loading drawable instance is used for every refresh and is stopped again in
        // onFinish.
        AnimationDrawable anim = getLoadAnim();
        mAnimIv.setBackground(anim);
        anim.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        getLoadAnim().stop();
        String text;
        // 这里以最后一帧作为终止动画
        mAnimIv.setBackgroundResource(R.drawable.social_head_refresh_40);
        if (success) {
            text = getContext().getString(R.string.social_platform_pull_to_refresh_finish);
        } else {
            text = getContext().getString(R.string.social_platform_pull_to_refresh_finish);
        }
        mHintTv.setText(text);
        // Milliseconds the layout waits before retracting the header, which keeps the finish text
        // visible briefly.
        return 200;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mCurState = newState;
    }

    @Override
    public View getView() {
        return this;
    }

    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
}
