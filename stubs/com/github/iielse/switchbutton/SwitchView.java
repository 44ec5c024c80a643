// Stand-in for iielse SwitchView (not served): an on/off switch; a tap asks the listener, which decides the new state.
package com.github.iielse.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    /** Without a listener a tap simply flips the switch. */
    private static final OnStateChangedListener DEFAULT_LISTENER = new OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchView view) {
            view.toggleSwitch(true);
        }

        @Override
        public void toggleToOff(SwitchView view) {
            view.toggleSwitch(false);
        }
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isOpened;
    private OnStateChangedListener listener = DEFAULT_LISTENER;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener != null ? listener : DEFAULT_LISTENER;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean isOpened) {
        this.isOpened = isOpened;
        invalidate();
    }

    /** Moves the switch to the state (the change the listener makes after a tap). */
    public void toggleSwitch(boolean isOpened) {
        // The switch takes the new state at once, where SwitchView animates the thumb across to
        // it.
        setOpened(isOpened);
    }

    /** A tap first goes to the state listener, then to the click listener. */
    @Override
    public boolean performClick() {
        if (isEnabled()) {
            if (isOpened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOpened ? Color.parseColor("#4EBB7F") : Color.parseColor("#E3E3E3"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float inset = h * 0.08f;
        float cx = isOpened ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
