/*
 * Shows and hides views with alpha fades, or switches their visibility at once when animation is
 * off. Each visibility change is also passed to VdsAgent.onSetViewVisibility. The three-argument
 * methods always animate. Both methods return the started animation, or null when the view is null
 * or nothing was animated.
 */
package com.welreria.social.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * the utils of view alpha animation
 */
public final class SocialViewUtils {

  private SocialViewUtils() {
    // Throws so that this helper cannot be instantiated, even by reflection.
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * View fade in
   *
   * @param view the view
   * @param duration animation duration
   */
  public static AlphaAnimation fadeIn(final View view, int duration,
      final Animation.AnimationListener listener) {
    return fadeIn(view, duration, listener, true);
  }

  /**
   * View fade in
   *
   * @param view the view
   * @param duration animation duration
   */
  public static AlphaAnimation fadeIn(final View view, int duration,
      final Animation.AnimationListener listener, boolean animation) {
    if (view == null) {
      return null;
    }

    if (animation) {
      // The view is made visible before the fade starts, because otherwise a hidden view would
      // animate without being seen.
      view.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(view, View.VISIBLE);

      final AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
      alphaAnimation.setInterpolator(new DecelerateInterpolator());
      alphaAnimation.setDuration(duration);
      // Keeps the final alpha of 1 applied after the animation ends.
      alphaAnimation.setFillAfter(true);
      if (listener != null) {
        alphaAnimation.setAnimationListener(listener);
      }
      view.startAnimation(alphaAnimation);
      return alphaAnimation;
    } else {
      // Resets alpha so that a view left partly faded shows fully opaque.
      view.setAlpha(1f);
      view.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(view, View.VISIBLE);
      return null;
    }
  }

  /**
   * View fade out
   *
   * @param view the view
   * @param duration animation duration
   */
  public static AlphaAnimation fadeOut(final View view, int duration,
      final Animation.AnimationListener listener) {
    return fadeOut(view, duration, listener, true);
  }

  /**
   * View fade out
   *
   * @param view the view
   * @param duration animation duration
   */
  public static AlphaAnimation fadeOut(final View view, int duration,
      final Animation.AnimationListener listener, boolean animation) {
    if (view == null) {
      return null;
    }

    if (animation) {
      // No fill-after is set, so the alpha returns to 1 at the end. The view is already GONE by
      // then, so nothing reappears.
      final AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
      alphaAnimation.setInterpolator(new DecelerateInterpolator());
      alphaAnimation.setDuration(duration);
      // Wraps the caller's listener so the view becomes GONE before the caller's onAnimationEnd
      // runs, while its other callbacks pass straight through.
      alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          if (listener != null) {
            listener.onAnimationStart(animation);
          }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          view.setVisibility(View.GONE);
          VdsAgent.onSetViewVisibility(view, View.GONE);
          if (listener != null) {
            listener.onAnimationEnd(animation);
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
          if (listener != null) {
            listener.onAnimationRepeat(animation);
          }
        }
      });
      view.startAnimation(alphaAnimation);
      return alphaAnimation;
    } else {
      view.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(view, View.GONE);
      return null;
    }
  }
}
