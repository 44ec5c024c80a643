/*
 * Draws an A–Z plus "#" index column in fixed 20 dp rows centred vertically, with a circle behind
 * the selected letter. dispatchTouchEvent maps the touch position to a row with the same geometry
 * as onDraw, so the two must change together. The listener gets touching=true each time the finger
 * enters a new row and touching=false on lift. setSelectedLetter highlights a letter without
 * calling the listener.
 */
package com.welreria.vehicle.main.widgets.mycar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 侧边字母排序 SlideBar
 */

public class SlideBar extends View  {
    private final Paint paint = new Paint();

    private OnLetterChangedListener letterListener;
    /**
     * -1 means nothing selected; after a lift the last letter stays highlighted.
     */
    private int selectedIndex = -1;

    private int textColor = 0xff000000;
    private int selectedTextColor = 0xffff00ff;
    private int circleColor = 0xffcccccc;

    /**
     * In dp; converted to pixels when drawing.
     */
    private int textSize = 16;

    /**
     * The array length sets the row count for both drawing and hit testing.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public SlideBar(Context context) {
        super(context);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int allHeight = getHeight(); //高度
        final int eachHeight = ConvertUtils.dp2px(20);
        int letterTotalHeight = eachHeight * letters.length;
        final int itemMarginTop = (allHeight - letterTotalHeight) / 2;

        //不点击滑动边栏了 刷新
        if(event.getY() < itemMarginTop|| event.getY() > itemMarginTop + letterTotalHeight){
            // A lift outside the column reports the last selected letter with touching=false so
            // the host can end its touching state.
            if(event.getAction() == MotionEvent.ACTION_UP) {
                if (selectedIndex >= 0 && selectedIndex<letters.length) {
                    if (letterListener != null)
                        letterListener.onTouchingLetterChanged(false, letters[selectedIndex]);
                }
            }
            return  true;
        }
        // E.g. y 135 with margin 30 gives (105 / 540) × 27 = 5.25, i.e. row 5, "F".
        int pointPositon = (int) ((event.getY() - itemMarginTop) / letterTotalHeight * letters.length);
        final int lastPosition = selectedIndex;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // Reports only on a row change, so moving within one row sends no repeated
                // callbacks.
                if (pointPositon != lastPosition && pointPositon >= 0 && pointPositon<letters.length) {
                    selectedIndex = pointPositon;
                    if (letterListener != null)
                        letterListener.onTouchingLetterChanged(true, letters[selectedIndex]);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift reports the letter under the finger but leaves selectedIndex as it is.
                if(pointPositon>=0 && pointPositon<letters.length) {
                    if (letterListener != null)
                        letterListener.onTouchingLetterChanged(false, letters[pointPositon]);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int viewWidth = getWidth();
        final int allHeight = getHeight();
        final int slideLetterVerticalMargin;
        final int eachHeight = ConvertUtils.dp2px(20);
        int letterTotalHeight = eachHeight * letters.length;

        slideLetterVerticalMargin = (allHeight - letterTotalHeight) / 2;
        final int letterHeight = letterTotalHeight / letters.length;

        //非贴图色块
        if (selectedIndex>=0) {
            paint.setAntiAlias(true);
            paint.setColor(circleColor);
            // The radius is half the smaller of 18 dp and the row height, so the circle fits
            // within its row.
            canvas.drawCircle(viewWidth / 2, selectedIndex * letterHeight + slideLetterVerticalMargin + letterHeight / 2, Math.min(ConvertUtils.dp2px(18), letterHeight) / 2, paint);
        }

        for (int i = 0; i < letters.length; i++) {
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);
            paint.setTextSize(ConvertUtils.dp2px(textSize));
            if (i == selectedIndex) {
                paint.setColor(selectedTextColor);
            } else {
                paint.setColor(textColor);
            }
            float xPos = viewWidth / 2;
            // Adds half the font height and subtracts the bottom, which centres the text on the
            // row's middle.
            float yPos = slideLetterVerticalMargin + letterHeight * i + letterHeight / 2 + (paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top) / 2 - paint.getFontMetricsInt().bottom;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Resetting clears every paint setting, so each pass sets typeface, alignment, size
            // and colour again.
            paint.reset();
        }

    }

    /**
     * 设置字母变化的监听器
     *
     * @param l OnLetterChangedListener
     */
    public void setOnLetterChangedListener(OnLetterChangedListener l) {
        this.letterListener = l;
    }

    /**
     * 通过一个字符设置当前选择
     *
     * @param letter 需要选择的字符 "A".."Z"
     */
    public void setSelectedLetter(String letter) {
        // The loop runs to the end, so the last match wins. An unknown letter leaves the selection
        // unchanged, and the listener is not called.
        int index = -1;
        for (int i = 0; i < letters.length; i++) {
            if (TextUtils.equals(letter, letters[i])) index = i;
        }
        if (index >= 0 && selectedIndex != index) {
            selectedIndex = index;
            invalidate();
        }
    }

    public interface OnLetterChangedListener {
        /**
         * @param touching 是否处于touching状态(手指按住状态)
         * @param letter   当前关注的字母
         */
        void onTouchingLetterChanged(boolean touching, String letter);
    }

}
