/*
 * Fades views in and out by animating alpha. Visibility is set to VISIBLE before a fade-in and to
 * GONE after a fade-out ends, and each change is reported to the GrowingIO agent. Every overload
 * returns early if the view is already in the target state. The shorter overloads delegate with
 * alpha 0 to 1 or 1 to 0 and a 200 ms default.
 */
package com.welreria.carcontrol.utils;

import android.animation.Animator;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class AnimateUtils {

    private AnimateUtils() {
    }

    public static void showViewAnimate(final View view) {
        // A view that is already shown is left alone, so repeated calls don't restart the fade
        // from zero.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        showViewAnimate(view, 0.0f, 1.0f, 200);
    }

    public static void showViewAnimate(final View view, long duration) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        showViewAnimate(view, 0.0f, 1.0f, duration);
    }

    public static void showViewAnimate(final View view, float fromAlpha, float toAlpha, long duration) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        // Alpha is set before the view becomes visible, so the first drawn frame already uses
        // fromAlpha.
        view.setAlpha(fromAlpha);
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);

        // The view's property animator keeps its listener between runs. Clearing it drops a
        // pending hide listener that would otherwise set the view GONE when this fade-in finishes.
        view.animate().alpha(toAlpha).setDuration(duration).setListener(null);
    }

    public static void hideViewAnimate(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        hideViewAnimate(view, 1.0f, 0.0f, 200);
    }

    public static void hideViewAnimate(final View view, long duration) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        hideViewAnimate(view, 1.0f, 0.0f, duration);
    }

    public static void hideViewAnimate(final View view, float fromAlpha, float toAlpha, long duration) {
        // Only VISIBLE views are faded. An INVISIBLE view is skipped and is not set to GONE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        view.setAlpha(fromAlpha);

        // This listener stays on the view's animator until another call replaces it; a show call
        // replaces it with null.
        view.animate().alpha(toAlpha).setDuration(duration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the fade the view is hidden so it stops taking layout space. The agent is
                // told about the change, as in the show path.
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

}
