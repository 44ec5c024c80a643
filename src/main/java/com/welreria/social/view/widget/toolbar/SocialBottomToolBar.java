/*
 * A bottom action bar with an edit area, a comment icon, a like animation and a share icon. Each
 * click is passed to an OnSocialBottomToolBarEvent, but only when a listener is set and
 * SocialOnClickUtils.check() returns false. The child views are bound in onFinishInflate, which
 * runs when this bar is itself inflated from XML. setLikeView either plays a Lottie animation and
 * then recolors the like label, or sets the final like state at once. If an animation is still
 * running, that final state waits until the animation ends. Comment and like counts are hidden
 * when they are empty or exactly "0".
 */
package com.welreria.social.view.widget.toolbar;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.util.SocialOnClickUtils;

public class SocialBottomToolBar extends FrameLayout implements View.OnClickListener {

    private LottieAnimationView ivSubLikeView;
    private ImageView ivShare;
    private View rlButton;
    private TextView tvComment, tvLike;
    private OnSocialBottomToolBarEvent onSocialBottomToolBarEvent;


    public SocialBottomToolBar(@NonNull Context context) {
        this(context, null);
    }

    public SocialBottomToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The bar's layout is inflated and attached directly to this FrameLayout.
     */
    public SocialBottomToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.social_bottom_tool_bar, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.rl_edit).setOnClickListener(this);
        findViewById(R.id.iv_comment).setOnClickListener(this);
        ivShare = findViewById(R.id.iv_shared);
        ivShare.setOnClickListener(this);
        ivSubLikeView = findViewById(R.id.iv_sub_like_view_v4);
        ivSubLikeView.setOnClickListener(this);
        rlButton = findViewById(R.id.rl_button);
        tvComment = findViewById(R.id.tv_comment);
        tvLike = findViewById(R.id.tv_like);

        // The unlike animation file is loaded as the starting composition, before any setLikeView
        // call.
        ivSubLikeView.setAnimation("lottie/r/translate/unlike.json");
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every early return calls onClickEventExit first, so it stays paired with the enter call
        // above.
        if (onSocialBottomToolBarEvent == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // A true result from check() drops the click without any event.
        if (SocialOnClickUtils.check()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The event is chosen by view id; clicks from any other id reach no callback.
        int i = v.getId();
        if (i == R.id.rl_edit) {
            onSocialBottomToolBarEvent.onEditEvent();
        } else if (i == R.id.iv_comment) {
            onSocialBottomToolBarEvent.onCommentEvent();
        } else if (i == R.id.iv_sub_like_view_v4) {
            onSocialBottomToolBarEvent.onLikeEvent();
        } else if (i == R.id.iv_shared) {
            onSocialBottomToolBarEvent.onShareEvent();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * showButton and hideButton toggle only the rl_button view, through the same visibility
     * helper.
     */
    public void showButton(){
        visibility(rlButton, VISIBLE);
    }

    public void hideButton(){
        visibility(rlButton, GONE);
    }

    /*设置评论数量*/
    public void setCommentCount(String commentCount) {
        // Only the exact strings "" and "0" hide the label: "12" is shown, and so are "00" and "
        // ".
        if (TextUtils.isEmpty(commentCount) || TextUtils.equals(commentCount, "0")) {
            visibility(tvComment, GONE);
        } else {
            visibility(tvComment, VISIBLE);
            tvComment.setText(commentCount);
        }
    }

    /*设置点赞数量*/
    public void setLikeCount(String likeCount) {
        if (TextUtils.isEmpty(likeCount) || TextUtils.equals(likeCount, "0")) {
            visibility(tvLike, GONE);
        } else {
            visibility(tvLike, VISIBLE);
            tvLike.setText(likeCount);
        }
    }

    /*设置点赞状态
     * */
    public void setLikeView(boolean isLike, boolean isAnimator) {
        // This is a no-op if the child views were never bound.
        if (ivSubLikeView == null) return;
        // In the animated path, unlike.json is loaded when isLike is true and like.json when it is
        // false. The file plays from its start, and the label color changes only when the
        // animation ends.
        if (isAnimator) {
            ivSubLikeView.clearAnimation();
            if (isLike) {
                ivSubLikeView.setAnimation("lottie/r/translate/unlike.json");
            } else {
                ivSubLikeView.setAnimation("lottie/r/translate/like.json");
            }

            // A play that is still running is cancelled before the new one starts.
            if (ivSubLikeView.isAnimating()) {
                ivSubLikeView.cancelAnimation();
            }

            ivSubLikeView.playAnimation();
            // The listener is added after playAnimation, and it removes itself in its own reset.
            // Repeated calls therefore do not pile up listeners once each animation ends.
            ivSubLikeView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    reset();
                }

                // This reset belongs to the anonymous listener and is separate from the outer
                // reset(boolean). It changes only the label color and leaves the played file
                // loaded.
                protected void reset() {
                    if (isLike) {
                        tvLike.setTextColor(ContextCompat.getColor(getContext(), R.color.c_008FBA));
                    } else {
                        tvLike.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8592A6));
                    }
                    ivSubLikeView.removeAnimatorListener(this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        } else {
            // In the non-animated path, a running animation is allowed to finish or be cancelled,
            // and only then is the final state applied. Otherwise the state is applied at once.
            if (ivSubLikeView.isAnimating()) {
                ivSubLikeView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ivSubLikeView.removeAnimatorListener(this);
                        SocialBottomToolBar.this.reset(isLike);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        ivSubLikeView.removeAnimatorListener(this);
                        SocialBottomToolBar.this.reset(isLike);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            } else {
                reset(isLike);
            }
        }

    }

    /**
     * This sets the final state without playing anything: liked loads like.json and the c_008FBA
     * label color, and not liked loads unlike.json and color_8592A6.
     */
    protected void reset(boolean isLike) {
        if (isLike) {
            ivSubLikeView.setAnimation("lottie/r/translate/like.json");
            tvLike.setTextColor(ContextCompat.getColor(getContext(), R.color.c_008FBA));
        } else {
            ivSubLikeView.setAnimation("lottie/r/translate/unlike.json");
            tvLike.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8592A6));
        }
    }

    public ImageView getIvShare(){
        return ivShare;
    }

    /*仅在可见性变化时更新*/
    private void visibility(View targetView, int visibility) {
       if(targetView.getVisibility() != visibility){
           targetView.setVisibility(visibility);
           VdsAgent.onSetViewVisibility(targetView, visibility);
       }
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it handles.
     */
    public interface OnSocialBottomToolBarEvent {

        default void onEditEvent(){
        }

        default void onCommentEvent(){
        }

        default void onLikeEvent(){
        }

        default void onShareEvent(){
        }

    }

    /**
     * Passing null turns off click dispatch for all four actions.
     */
    public void setOnSocialBottomToolBarEvent(OnSocialBottomToolBarEvent onSocialBottomToolBarEvent) {
        this.onSocialBottomToolBarEvent = onSocialBottomToolBarEvent;
    }
}
