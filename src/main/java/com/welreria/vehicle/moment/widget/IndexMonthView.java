/*
 * Month grid cell renderer for the calendar view library's MonthView. The constructor turns fixed
 * dp insets and a dot radius into pixels once. onDrawSelected paints a rounded highlight inset
 * inside the cell, onDrawScheme paints a small coloured dot near the bottom edge, and onDrawText
 * draws the day number above the centre and the lunar text below it. All positions build on the
 * inherited cell size and text baseline, so these hooks only give correct output when the base
 * class calls them with the top-left corner of a cell.
 */
package com.welreria.vehicle.moment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class IndexMonthView extends MonthView {

    /**
     * Pixel insets computed once from display density in the constructor, so a density change
     * after construction is not picked up.
     */
    private final int sideInset;
    private final int topInset;
    private final int bottomInset;

    /**
     * This paint is shared by every dot, and onDrawScheme sets its colour on each call so one
     * day's colour never carries over to the next.
     */
    private final Paint paint = new Paint();

    /**
     * 当月是否有批注小点目标的半径
     */
    private final int dotRadius;

    public IndexMonthView(Context context) {
        super(context);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
        paint.setFakeBoldText(true);

        // Example at density 2: 4dp, 5dp and 9dp become 8, 10 and 18 px, and the 2.5dp radius
        // becomes 5 px.
        sideInset = dpToPx(getContext(), 4);
        topInset = dpToPx(getContext(), 5);
        bottomInset = dpToPx(getContext(), 9);

        dotRadius = dpToPx(context, 2.5f);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates; at density 3, 2.5dp
     * gives 7.5 + 0.5 = 8 px.
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        paint.setColor(calendar.getSchemeColor());
        // The dot centre sits sideInset above the cell bottom; for an 80 px cell at density 2 that
        // is y + 72, below the highlight rectangle, whose bottom is at y + 62.
        canvas.drawCircle(x + mItemWidth / 2.0f, y + mItemHeight - sideInset, dotRadius, paint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The highlight is inset 4dp on each side, 5dp at the top and 9dp at the bottom, so a
        // 100×80 px cell at density 2 gets a rectangle from (x+8, y+10) to (x+92, y+62), leaving
        // room for the dot underneath.
        final RectF r = new RectF(x + sideInset,
            y + topInset,
            x + mItemWidth - sideInset,
            y + mItemHeight - bottomInset);
        // The 3dp corner radius is converted again on every draw, not cached like the insets.
        canvas.drawRoundRect(r, dpToPx(getContext(), 3), dpToPx(getContext(), 3), mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The day number is raised by a sixth of the cell height through integer division; for an
        // 80 px cell, top is y − 13.
        final int cx = x + mItemWidth / 2;
        final int top = y - mItemHeight / 6;
        if (hasScheme) {
            // The scheme text paint's colour is reset on every call, so any other colour set on it
            // elsewhere does not show here.
            mSchemeTextPaint.setColor(0xFF333333);
            canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                mTextBaseLine + top,
                calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                mTextBaseLine + top,
                calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        // The lunar line is pushed down by a tenth of the cell height (8 px for an 80 px cell),
        // and uses the current-day lunar paint only for today.
        canvas.drawText(calendar.getLunar(),
            cx,
            mTextBaseLine + y + mItemHeight / 10.0f,
            calendar.isCurrentDay() ? mCurDayLunarTextPaint : mCurMonthLunarTextPaint);

        // When selected, the day number and lunar text are drawn again at the same positions with
        // the selected paints, painting over the text drawn above.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                mTextBaseLine + top,
                mSelectTextPaint);
            canvas.drawText(calendar.getLunar(),
                cx,
                mTextBaseLine + y + mItemHeight / 10f,
                mSelectedLunarTextPaint);
        }
    }

}
