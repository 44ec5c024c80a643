/*
 * Drives one badge TextView. style switches between a bare dot and a labelled badge and makes the
 * badge visible. The number and text setters write to the view only in labelled mode. The size,
 * gravity and offset setters rewrite the view's FrameLayout.LayoutParams, so the view must already
 * sit in a FrameLayout, as RedPointUtil places it.
 */
package com.alnetor.kit.widget.redpoint;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class RedPointImpl implements RedPoint {

    private final TextView redPoint;

    /**
     * When true, setRedPointNumber and setRedPointText are ignored and the view stays a dot. It is
     * false until style is called.
     */
    private boolean isJustPoint;

    /**
     * Last count accepted by setRedPointNumber. getRedPointNumber returns this value, not the text
     * currently shown.
     */
    private int totalCount;

    RedPointImpl(TextView set) {
        this.redPoint = set;
    }

    @Override
    public RedPoint style(boolean isJustPoint) {
        this.isJustPoint = isJustPoint;
        this.redPoint.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.redPoint, View.VISIBLE);
        return this;
    }

    @Override
    public RedPoint setRedPointNumber(int totalCount) {
        // In dot mode the new count is dropped, so getRedPointNumber keeps returning the earlier
        // value.
        if (!isJustPoint) {
            this.totalCount = totalCount;
            setRedPoint(this.redPoint);
        }
        return this;
    }

    @Override
    public int getRedPointNumber() {
        return this.totalCount;
    }

    @Override
    public RedPoint setRedPointText(String text) {
        if (!isJustPoint) {
            this.redPoint.setText(text);
        }
        return this;
    }

    @Override
    public String getRedPointText() {
        return this.redPoint.getText().toString();
    }

    @Override
    public RedPoint setRedPointBackgroundColor(int color) {
        this.redPoint.setBackground(new ColorDrawable(color));
        return this;
    }

    @Override
    public RedPoint setRedPointBackground(Drawable background) {
        this.redPoint.setBackground(background);
        return this;
    }

    @Override
    public RedPoint setRedPointSize(int width, int height) {
        // The cast has no check, so params from any parent other than a FrameLayout throw
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.redPoint.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        this.redPoint.setLayoutParams(layoutParams);
        return this;
    }

    @Override
    public RedPoint setRedPointPadding(float dp, boolean isRadius) {
        return this;
    }

    @Override
    public RedPoint setRedPointTextColor(int color) {
        this.redPoint.setTextColor(color);
        return this;
    }

    @Override
    public RedPoint setRedPointTextSize(float dp) {
        // TextView.setTextSize(float) reads the value in sp units.
        this.redPoint.setTextSize(dp);
        return this;
    }

    @Override
    public RedPoint setRedPointTextSize(float sp, int index) {
        // index is passed as the TypedValue unit, so sp is read in that unit, such as
        // TypedValue.COMPLEX_UNIT_DIP.
        this.redPoint.setTextSize(index, sp);
        return this;
    }

    @Override
    public RedPoint setRedPointGravity(int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.redPoint.getLayoutParams();
        layoutParams.gravity = gravity;
        this.redPoint.setLayoutParams(layoutParams);
        return this;
    }

    @Override
    public RedPoint setGravityOffset(int rightMargin, int topMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.redPoint.getLayoutParams();
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = rightMargin;
        this.redPoint.setLayoutParams(layoutParams);
        return this;
    }

    @Override
    public void hide() {
        this.redPoint.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.redPoint, View.GONE);
    }

    @Override
    public void show() {
        this.redPoint.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.redPoint, View.VISIBLE);
    }

    /**
     * Caps the label and shrinks its text for large counts. For example, 5 shows "5" at 10sp, 150
     * shows "99+" at 8sp, and 0 or a negative count hides the badge.
     */
    private void setRedPoint(TextView textView) {
        if (this.totalCount > 0) {
            textView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
            textView.setText(this.totalCount > 99 ? "99+" : String.valueOf(this.totalCount));
            textView.setTextSize(this.totalCount > 99 ? 8F : 10F);
        } else {
            textView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textView, View.GONE);
        }
    }
}
