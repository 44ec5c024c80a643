/*
 * Draws each day cell of a month calendar built on the library's MonthView: a selected day gets a
 * filled rounded rectangle, a day with a scheme gets a small dot in its scheme colour near the
 * bottom, and the text step draws the day number, or "今" for today, above the lunar text. The base
 * view supplies the cell origin, mItemWidth, mItemHeight, mTextBaseLine and the text paints.
 */
package com.welreria.vehicle.schedule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class IndexMonthView extends MonthView {

    /**
     * Shared by every scheme dot; onDrawScheme overwrites its colour for each cell, so the colour
     * set in the constructor only lasts until the first dot is drawn.
     */
    private final Paint paint = new Paint();
    private final int inset;
    private final int topInset;
    private final int bottomInset;
    private final int dotRadius;

    public IndexMonthView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
        paint.setFakeBoldText(true);

        // Converted once here: the selected rectangle keeps 4dp from each side, 5dp from the top
        // and 9dp from the bottom, which leaves room below it for the dot.
        this.inset = dpToPx(getContext(),4);
        this.topInset = dpToPx(getContext(),5);
        this.bottomInset = dpToPx(getContext(),9);

        this.dotRadius = dpToPx(context, 2.5f);
    }

    private static int dpToPx(Context context, float dpValue){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 2.5dp at density
        // 3.0 gives 7.5 + 0.5 = 8, and at density 1.5 gives 3.75 + 0.5 = 4.25, so 4.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        paint.setColor(calendar.getSchemeColor());

        float cx = x + mItemWidth / 2.0f;
        // The dot centre sits inset pixels above the cell's bottom edge, so a 2.5dp dot stays
        // inside the 9dp gap below the selected rectangle.
        int cy = y + mItemHeight - inset;

        canvas.drawCircle(cx, cy, dotRadius, paint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(
                new RectF(
                        x + inset,
                        y + topInset,
                        x+mItemWidth-inset,
                        y+mItemHeight-bottomInset),
                dpToPx(getContext(),3),
                dpToPx(getContext(),3),
                mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day text is raised by a sixth of the cell height, and the lunar text sits a tenth of
        // it below the base line. For example, with mItemHeight 120 the day baseline is y +
        // mTextBaseLine - 20 and the lunar baseline is y + mTextBaseLine + 12.
        int cy = y - mItemHeight / 6;
        if (calendar.isCurrentDay()) {
            if (hasScheme) {
                // Days with a scheme reset the scheme text paint to the same dark grey before
                // drawing.
                mSchemeTextPaint.setColor(0xFF333333);
                canvas.drawText("今", cx, cy + mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                        (calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint));
                canvas.drawText(calendar.getLunar(), cx,
                        mTextBaseLine + y + mItemHeight / 10.0f, calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                                mCurMonthLunarTextPaint);
            } else {
                canvas.drawText("今", cx, cy + mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                        (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
                canvas.drawText(calendar.getLunar(), cx,
                        mTextBaseLine + y + mItemHeight / 10.0f, calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                                mCurMonthLunarTextPaint);
            }
        } else {
            if (hasScheme) {
                mSchemeTextPaint.setColor(0xFF333333);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, calendar.isCurrentMonth() ?
                        mSchemeTextPaint : mOtherMonthTextPaint);
                canvas.drawText(calendar.getLunar(), cx,
                        mTextBaseLine + y + mItemHeight / 10.0f, calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                                mCurMonthLunarTextPaint);

            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, calendar.isCurrentDay() ?
                        mCurDayTextPaint : (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
                canvas.drawText(calendar.getLunar(), cx,
                        mTextBaseLine + y + mItemHeight / 10.0f, calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                                mCurMonthLunarTextPaint);
            }
        }

        if (isSelected) {
            // A selected cell draws its text a second time over the text above, using the
            // selection paints.
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine,
                    mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx,
                    mTextBaseLine + y + mItemHeight / 10.0f, mSelectedLunarTextPaint);
        }
    }
}
