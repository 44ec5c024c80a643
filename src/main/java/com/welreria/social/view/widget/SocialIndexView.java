/*
 * Splits its height into equal rows, one per index string, draws each string centred in its row,
 * and maps touches back to a row. While a finger is down the touched row is coloured and each
 * change of row is reported once to the listener; lifting or cancelling clears the highlight.
 */
package com.welreria.social.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index on the side of the city list. Touching or sliding over a letter reports it
 * to the listener; the touched letter is drawn highlighted.
 */
public class SocialIndexView extends View {

    private String[] indexWords = new String[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no row is touched; setIndexWords also resets it because an old index may not exist
     * in the new array.
     */
    private int touchedIndex = -1;
    private OnIndexChangeListener onIndexChangeListener;

    public SocialIndexView(Context context) {
        this(context, null);
    }

    public SocialIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexWords(String[] words) {
        this.indexWords = words == null ? new String[0] : words;
        touchedIndex = -1;
        invalidate();
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        this.onIndexChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexWords.length == 0) {
            return;
        }
        float cellHeight = (float) getHeight() / indexWords.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the text box vertically in its row: top is negative, so with a 20 px row, top
        // -10 and bottom 3 the baseline sits 13.5 px below the row's top.
        float baselineOffset = (cellHeight - metrics.bottom - metrics.top) / 2f;
        for (int i = 0; i < indexWords.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#08A8D0") : Color.parseColor("#666666"));
            canvas.drawText(indexWords[i], x, cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexWords.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Row from the touch height: with 26 strings on a 260 px view, y = 105 gives 10.5,
                // truncated to 10; the clamp keeps touches dragged above or below the view on the
                // first or last row.
                int index = (int) (event.getY() / getHeight() * indexWords.length);
                index = Math.max(0, Math.min(indexWords.length - 1, index));
                // Only a change of row redraws and notifies, so sliding within one row does not
                // repeat the callback.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (onIndexChangeListener != null) {
                        onIndexChangeListener.onIndexChange(indexWords[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                // Reporting the lift as a click keeps accessibility services informed of the
                // gesture.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnIndexChangeListener {
        void onIndexChange(String ch);
    }
}
