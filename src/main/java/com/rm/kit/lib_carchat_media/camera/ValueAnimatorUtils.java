/*
 * Lazily created singleton with helpers that build and immediately start ValueAnimators over
 * float, int or object values, with a default duration of 300 ms. It also has fade-out and fade-in
 * helpers that run AlphaAnimations on a View. These set the View's visibility and clickability and
 * report each visibility change to the GrowingIO VdsAgent. The nested holder class creates the
 * instance on the first getInstance call.
 */
package com.rm.kit.lib_carchat_media.camera;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.growingio.android.sdk.autoburry.VdsAgent;

public final class ValueAnimatorUtils {

	/**
	 * Milliseconds, as used by ValueAnimator and Animation setDuration.
	 */
	private static final long ANIMATION_DURATION = 300;

	public static ValueAnimatorUtils getInstance(){
		return ValueAnimatorUtilsHolder.INSTANCE;
	}

	//获取ValueAnimator——Float
	public ValueAnimator getFloatAnimator(ValueAnimator.AnimatorUpdateListener animatorUpdateListener, float... animator){
		return getFloatAnimator(ANIMATION_DURATION, animatorUpdateListener, animator);
	}

	public ValueAnimator getFloatAnimator(long duration, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, float... animator){
		// The values are animated in the order given; the returned animator is already running, so
		// a caller can still cancel or reverse it.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(animator);
		valueAnimator.addUpdateListener(animatorUpdateListener);
		valueAnimator.setDuration(duration);
		valueAnimator.start();
		return valueAnimator;
	}

	//获取ValueAnimator——Int
	public ValueAnimator getIntAnimator(ValueAnimator.AnimatorUpdateListener animatorUpdateListener, int... animator){
		return getIntAnimator(ANIMATION_DURATION, animatorUpdateListener, animator);
	}

	public ValueAnimator getIntAnimator(long duration, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, int... animator){
		ValueAnimator valueAnimator = ValueAnimator.ofInt(animator);
		valueAnimator.addUpdateListener(animatorUpdateListener);
		valueAnimator.setDuration(duration);
		valueAnimator.start();
		return valueAnimator;
	}

	//获取ValueAnimator——Object
	public ValueAnimator getObjectAnimator(TypeEvaluator evaluator, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Object... animator){
		return getObjectAnimator(ANIMATION_DURATION, evaluator, animatorUpdateListener, animator);
	}

	public ValueAnimator getObjectAnimator(long duration, TypeEvaluator evaluator, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Object... animator){
		ValueAnimator valueAnimator = ValueAnimator.ofObject(evaluator, animator);
		valueAnimator.addUpdateListener(animatorUpdateListener);
		valueAnimator.setDuration(duration);
		valueAnimator.start();
		return valueAnimator;
	}

	//隐藏View，employs透明度动画
	public void setHideAnimation(final View view) {
		setHideAnimation(view, ANIMATION_DURATION);
	}

	public void setHideAnimation(final View view, long duration){
		// A null view or negative duration silently does nothing; zero is allowed.
		if(null == view || duration < 0)
			return;

		AlphaAnimation hideAnimation = new AlphaAnimation(1.0f, 0f);
		hideAnimation.setDuration(duration);
		// fillAfter keeps the view at alpha 0 after the animation ends, instead of snapping back
		// to opaque.
		hideAnimation.setFillAfter(true);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The view is hidden only at the end, so the fade stays visible; clickability is
				// turned off with it, and VdsAgent is told of the new visibility.
				view.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(view, View.GONE);
				view.setClickable(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(hideAnimation);
	}

	//显示View，employs透明度动画
	public void setShowAnimation(final View view) {
		setShowAnimation(view, ANIMATION_DURATION);
	}

	public void setShowAnimation(final View view, long duration) {
		if (null == view || duration < 0 )
			return;

		AlphaAnimation showAnimation = new AlphaAnimation(0f, 1.0f);
		showAnimation.setDuration(duration);
		showAnimation.setFillAfter(true);
		showAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The view is made visible at the start, so the fade from alpha 0 can be seen; it
				// becomes clickable again at the same moment.
				view.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(view, View.VISIBLE);
				view.setClickable(true);
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(showAnimation);
	}

	//Singleton Class
	private static final class ValueAnimatorUtilsHolder {
		/**
		 * The JVM initialises the holder once, on first access, which keeps creation lazy and
		 * thread-safe without locking.
		 */
		private static final ValueAnimatorUtils INSTANCE = new ValueAnimatorUtils();
	}
}
