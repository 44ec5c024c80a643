/*
 * Declares a badge attached to a view. Every setter returns a RedPoint, so calls can be chained.
 * The interface sets and reads back a number or text, adjusts the badge's look, size and
 * placement, and hides or shows it.
 */
package com.alnetor.kit.widget.redpoint;

import android.graphics.drawable.Drawable;

public interface RedPoint {

    RedPoint style(boolean isJustPoint);

    RedPoint setRedPointNumber(int totalCount);

    int getRedPointNumber();

    RedPoint setRedPointText(String text);

    String getRedPointText();

    RedPoint setRedPointBackgroundColor(int color);

    RedPoint setRedPointBackground(Drawable background);

    RedPoint setRedPointSize(int width, int height);

    RedPoint setRedPointPadding(float dp, boolean isRadius);

    RedPoint setRedPointTextColor(int color);

    RedPoint setRedPointTextSize(float dp);

    RedPoint setRedPointTextSize(float sp, int index);

    RedPoint setRedPointGravity(int gravity);

    RedPoint setGravityOffset(int rightMargin, int topMargin);

    void hide();

    void show();

}
