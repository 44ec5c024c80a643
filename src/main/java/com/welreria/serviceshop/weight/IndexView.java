/*
 * Draws a vertical column of index letters, by default A to Z then #, and selects one by touch
 * height. onDraw derives the row height and spacing from the paint's width of "A" and stores them.
 * dispatchTouchEvent divides the touch y by their sum, so touches map correctly only after a draw.
 * Touch and both setters share the selected index, and touch changes go to the listener.
 */
package com.welreria.serviceshop.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.welreria.serviceshop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description 字母索引
 */
public class IndexView extends View {
    public List<String> indexLetters = Arrays.asList("A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#");

    /**
     * 滑动选择第几个字母
     */
    private int selectedIndexLetter = 0;

    /**
     * 初始化一个画笔
     */
    private Paint paint = new Paint();

    /**
     * 一个字母总的可用高度
     */
    private int singleLetterHeight;

    /**
     * 字母间距
     */
    private int letterSpace;

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is reset after each letter, so size, color and bold are set again on every
        // pass.
        for (int i = 0; i < indexLetters.size(); i++) {
            paint.setAntiAlias(true);
            paint.setTextSize(ConvertUtils.sp2px(11));
            if (i == selectedIndexLetter) {
                paint.setColor(getResources().getColor(R.color._08A8D0));
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(Color.parseColor("#1A1B1E"));
                paint.setFakeBoldText(false);
            }
            // x坐标等于中间-字符串宽度的一半.
            int width = getWidth();
            float xpos = (width / 2) - (paint.measureText(indexLetters.get(i)) / 2);
            // y坐标等于单个字母高度+(字母高度+间距)*i
            /*计算每个字母占用的最大可用高度*/
            singleLetterHeight = (int) (paint.measureText("A") * 1.2);
            letterSpace = (int) (singleLetterHeight * 0.8);
            float ypos = singleLetterHeight + (singleLetterHeight + letterSpace) * i;

            canvas.drawText(indexLetters.get(i), xpos, ypos, paint);
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndexLetter;
        final OnIndexLetterSelectedListener listener = onIndexLetterSelectedListener;
        // Counts whole row pitches: with a pitch of 43, y = 100 gives 2, the third letter. Before
        // the first draw the pitch is 0, so a positive y gives Infinity, which casts to
        // Integer.MAX_VALUE.
        final int newChoose = (int) (y / (singleLetterHeight + letterSpace));
        // UP changes nothing; every other action selects a row that differs from the current one
        // and lies inside the list.
        switch (action) {
            case MotionEvent.ACTION_UP:
                break;
            default:
                if (oldChoose != newChoose) {
                    if (newChoose >= 0 && newChoose < indexLetters.size()) {
                        if (listener != null) {
                            listener.OnIndexLetterSelected(indexLetters.get(newChoose));
                        }
                        selectedIndexLetter = newChoose;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true without calling super consumes the whole gesture here, so this view's
        // onTouchEvent is never reached.
        return true;
    }

    private OnIndexLetterSelectedListener onIndexLetterSelectedListener;

    /**
     * There is no range check: an index outside the list highlights no letter. postInvalidate
     * allows calls off the UI thread.
     */
    public void setSelectedIndexLetter(int selectedIndexLetter) {
        this.selectedIndexLetter = selectedIndexLetter;
        postInvalidate();
    }

    /**
     * Matching ignores case, so "b" selects "B"; an empty or unmatched string keeps the old index
     * but still redraws.
     */
    public void setSelectedIndexLetter(String string) {
        if (!TextUtils.isEmpty(string)) {
            for (int i = 0; i < indexLetters.size(); i++) {
                if (string.toLowerCase().equals(indexLetters.get(i).toLowerCase())) {
                    this.selectedIndexLetter = i;
                    break;
                }
            }
        }
        postInvalidate();
    }

    /**
     * The selected index is kept and now points into the new list.
     */
    public void setIndexLetters(ArrayList<String> indexLetters) {
        this.indexLetters = indexLetters;
        requestLayout();
    }

    public void setOnIndexLetterSelectedListener(OnIndexLetterSelectedListener onIndexLetterSelectedListener) {
        this.onIndexLetterSelectedListener = onIndexLetterSelectedListener;
    }

    public interface OnIndexLetterSelectedListener {
        void OnIndexLetterSelected(String string);
    }

}
