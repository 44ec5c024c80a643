/*
 * A text view that reports a tap on its right-hand compound drawable to an optional listener,
 * while keeping normal TextView touch handling.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class EaseClickableTextView extends AppCompatTextView {

    public EaseClickableTextView(Context context) {
        this(context, null);
    }

    public EaseClickableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up event is checked, and only while a listener is set. Index 2 of
        // getCompoundDrawables is the right drawable.
        if (event.getAction() == MotionEvent.ACTION_UP && onDrawableRightListener != null) {
            Drawable drawable = getCompoundDrawables()[2];
            // The hit zone is the whole right padding area, which includes the drawable. For
            // example, width 300 with total right padding 60 fires for x of 240 or more.
            if (drawable != null && event.getX() >= (getWidth() - getTotalPaddingRight())) {
                onDrawableRightListener.onDrawableRightClick();
            }
        }
        boolean handled = super.onTouchEvent(event);
        // Events go to super so ordinary click listeners and text selection still run; they are
        // also kept while a right-drawable listener is set, so that ACTION_UP still arrives.
        return handled || onDrawableRightListener != null;
    }

    /**
     * When null, right-drawable taps are ignored and onTouchEvent returns only what super returns.
     */
    private OnDrawableRightListener onDrawableRightListener;

    public void setOnDrawableRightListener(OnDrawableRightListener onDrawableRightListener) {
        this.onDrawableRightListener = onDrawableRightListener;
    }

    public interface OnDrawableRightListener {
        void onDrawableRightClick();
    }
}
