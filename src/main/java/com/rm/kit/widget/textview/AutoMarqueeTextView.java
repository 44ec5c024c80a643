package com.rm.kit.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls (marquee) by itself while it is shown, without needing focus.
 */
public class AutoMarqueeTextView extends AppCompatTextView {

    public AutoMarqueeTextView(Context context) {
        this(context, null);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    private boolean mMarqueeStopped;

    @Override
    public boolean isFocused() {
        return !mMarqueeStopped;
    }

    /**
     * View.VISIBLE starts the scrolling, anything else stops it.
     */
    public void setDisplayHint(int hint) {
        mMarqueeStopped = hint != View.VISIBLE;
        setSelected(hint == View.VISIBLE);
    }
}
