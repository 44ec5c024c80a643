/*
 * Wraps a view in a new FrameLayout that takes the view's index and layout params in its parent.
 * It then adds an 18dp badge TextView at the top end corner and returns it as a RedPointImpl. The
 * badge starts hidden until style, show or a positive number is applied.
 */
package com.alnetor.kit.widget.redpoint;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.kit.widget.R;
import com.rm.kit.widget.util.UIUtils;

import java.util.Objects;

public class RedPointUtil {

    public static RedPoint create(View view) {
        // The view must already have a parent, or this throws NullPointerException.
        Objects.requireNonNull(view);
        ViewParent viewParent = view.getParent();
        Objects.requireNonNull(viewParent);

        FrameLayout frameLayout = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            int indexOfViewInParent = viewGroup.indexOfChild(view);
            // Clipping is turned off here and on the wrapper so the badge, pushed 3dp outside the
            // view by negative margins, is still drawn.
            viewGroup.setClipChildren(false);
            viewGroup.removeView(view);
            //在父view中用FrameLayout替换原view
            viewGroup.addView(frameLayout, indexOfViewInParent, layoutParams);
            if (viewParent instanceof RelativeLayout) {
                // The wrapper copies the view's id so RelativeLayout sibling rules that referenced
                // the view still resolve against the wrapper.
                frameLayout.setId(view.getId());
            }
        }
        //将原view放入FrameLayout
        frameLayout.setClipChildren(false);
        FrameLayout.LayoutParams layoutParamsChild = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(view, layoutParamsChild);


        TextView textView = new TextView(view.getContext());
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                UIUtils.dp2px(view.getContext(), 18), UIUtils.dp2px(view.getContext(), 18), Gravity.END);
        badgeParams.setMargins(0, UIUtils.dp2px(view.getContext(), -3),
                UIUtils.dp2px(view.getContext(), -3), 0);
        frameLayout.addView(textView, badgeParams);
        textView.setBackgroundResource(R.drawable.base_message_red_point);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(11);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(textView, View.GONE);
        return new RedPointImpl(textView);
    }

}
