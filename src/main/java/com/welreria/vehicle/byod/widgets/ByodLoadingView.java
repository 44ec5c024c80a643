/*
 * Builds its content in code as a vertical, centred stack of a ProgressBar over a TextView;
 * setLoadingText and setLoadingTextColor only change the text.
 */
package com.welreria.vehicle.byod.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with an optional text under it.
 */
public class ByodLoadingView extends LinearLayout {

    private final TextView textView;

    public ByodLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    public void setLoadingText(String text) {
        textView.setText(text);
        // A null or empty text hides the TextView, so the spinner stands alone.
        textView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setLoadingTextColor(int color) {
        textView.setTextColor(color);
    }
}
