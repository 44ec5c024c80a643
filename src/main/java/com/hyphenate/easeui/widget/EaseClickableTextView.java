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

    /**
     * Only ACTION_UP is checked, and only for the right compound drawable (index 2).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onDrawableRightListener != null) {
            Drawable drawable = getCompoundDrawables()[2];
            if (drawable != null && event.getRawX() >= (getRight() - getTotalPaddingRight() - drawable.getBounds().width())) {
                onDrawableRightListener.onDrawableRightClick();
            }
        }
        // Every event is consumed and super is never called, so ordinary click listeners and text
        // selection never run.
        return true;
    }

    private OnDrawableRightListener onDrawableRightListener;

    public void setOnDrawableRightListener(OnDrawableRightListener onDrawableRightListener) {
        this.onDrawableRightListener = onDrawableRightListener;
    }

    public interface OnDrawableRightListener {
        void onDrawableRightClick();
    }
}
