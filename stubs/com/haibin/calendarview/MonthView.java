// Stand-in for haibin CalendarView (not served): a month grid (6 weeks, Sunday first) whose cells subclasses draw; a tap selects a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {

    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();

    protected int mItemHeight;
    protected int mItemWidth;
    /** Baseline of the day text within a cell. */
    protected float mTextBaseLine;

    private final List<Calendar> mItems = new ArrayList<>();
    private Calendar mSelected;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        Paint[] textPaints = {mCurMonthTextPaint, mOtherMonthTextPaint, mCurMonthLunarTextPaint, mSelectedLunarTextPaint,
                mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint, mCurDayLunarTextPaint};
        for (Paint paint : textPaints) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * density);
        }
        mCurMonthLunarTextPaint.setTextSize(10 * density);
        mSelectedLunarTextPaint.setTextSize(10 * density);
        mCurDayLunarTextPaint.setTextSize(10 * density);
        // Colours and text sizes are fixed here, whereas the library takes them from the
        // CalendarView's attributes.
        mCurMonthTextPaint.setColor(0xFF111111);
        mSchemeTextPaint.setColor(0xFF111111);
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        mCurMonthLunarTextPaint.setColor(0xFF999999);
        mCurDayTextPaint.setColor(Color.RED);
        mCurDayLunarTextPaint.setColor(Color.RED);
        mSelectTextPaint.setColor(Color.WHITE);
        mSelectedLunarTextPaint.setColor(Color.WHITE);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF24AD9D);
        setMonth(java.util.Calendar.getInstance());
    }

    /** Fills the grid with the month of the given date, selecting today when it is in the grid. */
    private void setMonth(java.util.Calendar date) {
        mItems.clear();
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar cursor = (java.util.Calendar) date.clone();
        cursor.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int month = cursor.get(java.util.Calendar.MONTH);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -(cursor.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        for (int i = 0; i < 42; i++) {
            Calendar item = new Calendar();
            item.year = cursor.get(java.util.Calendar.YEAR);
            item.month = cursor.get(java.util.Calendar.MONTH) + 1;
            item.day = cursor.get(java.util.Calendar.DAY_OF_MONTH);
            item.currentMonth = cursor.get(java.util.Calendar.MONTH) == month;
            item.currentDay = item.year == today.get(java.util.Calendar.YEAR)
                    && cursor.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR);
            lunar.setTimeInMillis(cursor.getTimeInMillis());
            int lunarDay = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
            int lunarMonth = lunar.get(android.icu.util.ChineseCalendar.MONTH);
            item.lunar = lunarDay == 1 ? LUNAR_MONTHS[lunarMonth % 12] : LUNAR_DAYS[(lunarDay - 1) % 30];
            if (item.currentDay) {
                mSelected = item;
            }
            mItems.add(item);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        // Cell height is a sixth of the view height here, where the library uses its configured
        // item height.
        mItemHeight = h / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar item = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            // No cell ever has a scheme in this stub because nothing sets schemeColor, unlike the
            // library, where schemes are given through the CalendarView.
            boolean hasScheme = item.schemeColor != 0;
            boolean isSelected = item == mSelected;
            if (isSelected) {
                boolean drawScheme = onDrawSelected(canvas, item, x, y, hasScheme);
                if (drawScheme && hasScheme) {
                    onDrawScheme(canvas, item, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, item, x, y);
            }
            onDrawText(canvas, item, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int column = (int) (event.getX() / mItemWidth);
            int row = (int) (event.getY() / mItemHeight);
            int index = row * 7 + column;
            if (column < 7 && index >= 0 && index < mItems.size()) {
                mSelected = mItems.get(index);
                invalidate();
                // A tap only selects the cell and redraws, and no date selection listener is
                // called, unlike in the library.
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Draws the marker of a day that has a scheme. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /**
     * Draws the selected day's background.
     *
     * @return true to draw the scheme marker too
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the day and lunar texts of a cell. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
