/*
 * Shows a like icon and a dislike icon stacked in one FrameLayout, with their drawables and a
 * shared size read from XML attributes, and animates between them. Which state is shown is held
 * only by the two image views' visibility, with no separate flag. setState and toggle first cancel
 * the combined animation kept in animatorSet, then call like() or dislike(). Each of these fades
 * and scales one icon out while the other fades and scales in. Listener callbacks then settle
 * alpha, scale and visibility, so the state is consistent even after a cancel.
 */
package com.welreria.social.view.widget.goodview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welreria.social.R;

public class SocialGoodView extends FrameLayout {

    /**
     * Its visibility is the like/dislike state: toggle() reads it to pick the direction, and
     * like() runs its animation only while it is INVISIBLE.
     */
    private ImageView ivLike1;
    private ImageView ivDislike;

    /**
     * The outer set last started by like() or dislike(). It is kept so that the next setState or
     * toggle can cancel it, and it stays non-null after it finishes until then.
     */
    private AnimatorSet animatorSet;

    public SocialGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain views with ids ivLike1 and dislikeview, or findViewById returns
        // null and the setters below throw.
        LayoutInflater.from(context).inflate(R.layout.social_layout_community_good_view, this);
        ivLike1 = (ImageView) findViewById(R.id.ivLike1);
        ivDislike = (ImageView) findViewById(R.id.dislikeview);

        TypedArray typedArrayround = context.obtainStyledAttributes(attrs, R.styleable.SocialCommunityGoodView);
        Drawable drawableL = null;
        Drawable drawableD = null;
        int w = 0;
        int h = 0;
        if (typedArrayround != null) {
            drawableL = typedArrayround.getDrawable(R.styleable.SocialCommunityGoodView_socialCommunityGoodviewLike);
            drawableD = typedArrayround.getDrawable(R.styleable.SocialCommunityGoodView_socialCommunityGoodviewDislike);
            // Width and height fall back to 0 pixels when absent, and the same size is applied to
            // both icons.
            w = typedArrayround.getDimensionPixelSize(R.styleable.SocialCommunityGoodView_socialCommunityGoodviewWidth, 0);
            h = typedArrayround.getDimensionPixelSize(R.styleable.SocialCommunityGoodView_socialCommunityGoodviewHeight, 0);
            // The attribute values are copied into locals before recycle, since the TypedArray
            // must not be read after it.
            typedArrayround.recycle();
        }
        ivLike1.setBackground(drawableL);
        ivDislike.setBackground(drawableD);
        // The params are edited in place; because this runs in the constructor, the first layout
        // pass picks them up without requestLayout.
        ivLike1.getLayoutParams().width = w;
        ivLike1.getLayoutParams().height = h;
        ivDislike.getLayoutParams().width = w;
        ivDislike.getLayoutParams().height = h;
    }

    /**
     * Animates only when the like icon is hidden. The dislike icon fades and shrinks over 300 ms
     * with acceleration while the like icon grows from zero over 600 ms on the spring curve, both
     * starting together.
     */
    private void like() {
        if (ivLike1.getVisibility() == INVISIBLE) {


            AnimatorSet animatorSet1 = new AnimatorSet();


            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(ivDislike, "alpha", 1, 0);
            alpha2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha is restored before hiding so a later setState(…, false) shows the icon
                    // opaque; its scale stays at 0 until a scale-in or a setState reset.
                    ivDislike.setAlpha(1f);
                    ivDislike.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancel from setState or toggle ends in the same hidden state as a normal
                    // finish.
                    ivDislike.setAlpha(1f);
                    ivDislike.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(ivDislike, "scaleX", 1, 0);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(ivDislike, "scaleY", 1, 0);
            animatorSet1.setInterpolator(new AccelerateInterpolator());
            animatorSet1.setDuration(300);
            animatorSet1.playTogether(
                    alpha2,
                    scaleX2,
                    scaleY2
            );


            AnimatorSet animatorSet2 = new AnimatorSet();

            ObjectAnimator alpha = ObjectAnimator.ofFloat(ivLike1, "alpha", 0, 1);
            alpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The view starts INVISIBLE and would not draw the fade-in unless made visible
                    // here.
                    ivLike1.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The spring curve ends near 1.069 rather than 1 (factor 0.5, input 1), so the
                    // scale is snapped back to exactly 1.
                    ivLike1.setVisibility(VISIBLE);
                    ivLike1.setScaleX(1); ivLike1.setScaleY(1);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    ivLike1.setVisibility(VISIBLE);
                    ivLike1.setScaleX(1); ivLike1.setScaleY(1);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(ivLike1, "scaleX", 0, 1);
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(ivLike1, "scaleY", 0, 1);
            // With factor 0.5, progress starts at 0.1, so the like icon appears at about 10% size,
            // overshoots, and oscillates before settling.
            animatorSet2.setInterpolator(new SocialSpringInterpolator(0.5f));
            animatorSet2.setDuration(600);
            animatorSet2.playTogether(
                    alpha,
                    scaleX1,
                    scaleY1
            );


            // The outer set has no duration of its own, so each sub-set keeps its 300 or 600 ms.
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    animatorSet1,
                    animatorSet2
            );

            animatorSet.start();


        } else {
            // Already liked: the dislike icon is forced hidden without animation, and the like
            // icon is left untouched.
            ivDislike.setVisibility(INVISIBLE);
        }
    }

    /**
     * Mirror of like(), but both halves are linear and last only 100 ms, so the switch to dislike
     * is quick and has no overshoot.
     */
    private void dislike() {
        if (ivDislike.getVisibility() == INVISIBLE) {

            AnimatorSet animatorSet1 = new AnimatorSet();

            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(ivLike1, "alpha", 1, 0);
            alpha2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ivLike1.setAlpha(1f);
                    ivLike1.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    ivLike1.setAlpha(1f);
                    ivLike1.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(ivLike1, "scaleX", 1, 0);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(ivLike1, "scaleY", 1, 0);
            animatorSet1.setInterpolator(new LinearInterpolator());
            animatorSet1.setDuration(100);
            animatorSet1.playTogether(
                    alpha2,
                    scaleX2,
                    scaleY2
            );

            AnimatorSet animatorSet2 = new AnimatorSet();

            ObjectAnimator alpha = ObjectAnimator.ofFloat(ivDislike, "alpha", 0, 1);
            alpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    ivDislike.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ivDislike.setVisibility(VISIBLE);
                    ivDislike.setScaleX(1);ivDislike.setScaleY(1);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    ivDislike.setVisibility(VISIBLE);
                    ivDislike.setScaleX(1);ivDislike.setScaleY(1);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(ivDislike, "scaleX", 0, 1);
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(ivDislike, "scaleY", 0, 1);
            animatorSet2.setInterpolator(new LinearInterpolator());
            animatorSet2.setDuration(100);

            animatorSet2.playTogether(
                    alpha,
                    scaleX1,
                    scaleY1
            );

            // playTogether starts both sub-sets at once, so the order of arguments has no effect.
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    animatorSet2,
                    animatorSet1
            );
            animatorSet.start();

        } else {
            // Already disliked: only the like icon is hidden, with no animation.
            ivLike1.setVisibility(INVISIBLE);
        }
    }


    /**
     * With anim false, any running animation is cancelled and both icons are reset to full alpha
     * and scale, since a cancelled fade-out can leave its icon shrunk. With anim true, the running
     * set is cancelled first so its callbacks settle visibility before the new animation.
     */
    public void setState(boolean isLike, boolean anim) {
        if (!anim) {
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
            ivLike1.setAlpha(1f);
            ivLike1.setScaleX(1);ivLike1.setScaleY(1);
            ivDislike.setAlpha(1f);
            ivDislike.setScaleX(1);ivDislike.setScaleY(1);
            if (isLike) {

                ivLike1.setVisibility(VISIBLE);
                ivDislike.setVisibility(INVISIBLE);
            } else {
                ivLike1.setVisibility(INVISIBLE);
                ivDislike.setVisibility(VISIBLE);
            }

        } else {
            // Cancelling fires the listeners' cancel callbacks before the visibility check in
            // like() or dislike() reads the icons.
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
            if (isLike) {
                like();
            } else {
                dislike();
            }
        }
    }

    public void toggle() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // A hidden like icon means the next state is like. Mid-like, ivLike1 is already VISIBLE
        // from onAnimationStart, so a second toggle switches to dislike.
        boolean isLike = ivLike1.getVisibility() != VISIBLE;
        if (isLike) {
            like();
        } else {
            dislike();
        }
    }
}
