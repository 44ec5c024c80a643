package com.welreria.vehicle.main.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A number with its unit, e.g. "1,280 km". A new number can roll up to its value; text such as
 * "--" can be shown in its place.
 */
public class MultiScrollNumber extends LinearLayout {

    private static final long SCROLL_DURATION = 800L;

    private final TextView numberView;

    private final TextView unitView;

    private ValueAnimator animator;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        numberView = new TextView(context);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        numberView.setTextColor(0xFF000000);
        unitView = new TextView(context);
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        unitView.setTextColor(0xFF000000);
        addView(numberView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(unitView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param scroll whether the number rolls up from 0 to its value
     */
    public void setNumber(int number, boolean scroll, String unit) {
        setNumber(number, scroll, unit, false, "");
    }

    /**
     * @param grouping  whether thousands are separated, e.g. 12345 as "12,345"
     * @param separator the thousands separator
     */
    public void setNumber(int number, boolean scroll, String unit, boolean grouping, String separator) {
        cancelScroll();
        unitView.setText(unit);
        if (!scroll || number <= 0) {
            numberView.setText(format(number, grouping, separator));
            return;
        }
        animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(SCROLL_DURATION);
        animator.addUpdateListener(animation ->
                numberView.setText(format((Integer) animation.getAnimatedValue(), grouping, separator)));
        animator.start();
    }

    /**
     * As setNumber, with the number's text size in sp.
     */
    public void setNumber(int number, boolean scroll, String unit, boolean grouping, String separator, int textSizeSp) {
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        setNumber(number, scroll, unit, grouping, separator);
    }

    /**
     * Shows the text in place of the number, e.g. "--" for a missing value.
     */
    public void setText(String text, String unit) {
        cancelScroll();
        numberView.setText(text);
        unitView.setText(unit);
    }

    private void cancelScroll() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private static String format(int number, boolean grouping, String separator) {
        if (!grouping) {
            return String.valueOf(number);
        }
        String grouped = String.format(Locale.US, "%,d", number);
        return separator == null ? grouped : grouped.replace(",", separator);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelScroll();
        super.onDetachedFromWindow();
    }
}
