/*
 * Draws a list as a wheel five rows tall, with two lines framing the middle row, which marks the
 * selection. Its state is the list, a current index and a vertical drag offset. onTouchEvent adds
 * finger movement to the offset. onDraw places each row at the centre plus its distance from the
 * current index plus that offset. On release the offset is rounded to whole rows, added to the
 * index and reset to zero. The listener fires only when a drag really changes the index, never
 * from setCurrentPosition or setDataList.
 */
package com.welreria.pickupcar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the middle row is the selected one, dragging moves the rows and a
 * release snaps to the nearest item and reports it. Items in the empty list (slots that are full)
 * are drawn greyed out.
 */
public class WheelPicker<T> extends View {

    /**
     * Five rows are visible; onDraw paints one extra row on each side, so a row that slides in
     * during a drag is already drawn.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;

    /**
     * The view owns both lists and the setters replace their contents. getDataList returns this
     * live list, so changes made through it skip the clamping of currentPosition.
     */
    private final List<T> dataList = new ArrayList<>();
    /**
     * Greying is decided with contains, so items are matched by equals.
     */
    private final List<T> emptyDataList = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The row height is 40dp in pixels. It is the unit of every offset and is also added as spare
     * width in onMeasure.
     */
    private final int itemHeight;
    private final int textColor = Color.parseColor("#999999");
    private final int selectedTextColor = Color.parseColor("#333333");
    private final int emptyTextColor = Color.parseColor("#DDDDDD");

    private String itemMaximumWidthText;
    private int currentPosition;
    private float scrollOffsetY;
    private float lastTouchY;
    private OnWheelChangeListener<T> onWheelChangeListener;

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(textSize * 1.1f);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(selectedTextColor);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    /**
     * A sample of the widest item; the wheel is made wide enough for it.
     */
    public void setItemMaximumWidthText(String text) {
        itemMaximumWidthText = text;
        requestLayout();
    }

    /**
     * Shows data; the selected position is kept when it is still inside the new list.
     */
    public void setDataList(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        // Example: index 7 with a new list of 5 items becomes 4. An empty list gives 0, which
        // works only because onDraw skips every row and onTouchEvent returns early when there are
        // no items.
        if (currentPosition >= dataList.size()) {
            currentPosition = dataList.isEmpty() ? 0 : dataList.size() - 1;
        }
        // A half-finished drag is dropped so the rows line up with the new list.
        scrollOffsetY = 0;
        invalidate();
    }

    /**
     * Items to draw as unavailable.
     */
    public void setEmptyDataList(List<T> data) {
        emptyDataList.clear();
        if (data != null) {
            emptyDataList.addAll(data);
        }
        invalidate();
    }

    public void setCurrentPosition(int position) {
        // Negative values become 0. With an empty list the value is not capped from above, and a
        // later setDataList clamps it.
        if (position < 0) {
            position = 0;
        }
        if (!dataList.isEmpty() && position >= dataList.size()) {
            position = dataList.size() - 1;
        }
        currentPosition = position;
        scrollOffsetY = 0;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        onWheelChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String sample = itemMaximumWidthText != null ? itemMaximumWidthText : "";
        // The width is the sample measured in the larger selected text size, plus padding, plus
        // one row height as margin; with no sample only the padding and the margin remain.
        int width = (int) selectedPaint.measureText(sample) + getPaddingLeft() + getPaddingRight() + itemHeight;
        // resolveSize lets an exact or at-most size from the parent override these wanted sizes.
        int height = itemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // half is 3: the two rows on each side of the middle plus one more.
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        // shift counts the whole rows the drag has moved, so the window of rows follows the
        // finger. Example: with 120px rows and an offset of -250, round(2.08) is 2, so i runs from
        // -1 to 5.
        int shift = Math.round(-scrollOffsetY / itemHeight);
        for (int i = shift - half; i <= shift + half; i++) {
            int index = currentPosition + i;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            T item = dataList.get(index);
            // y is the vertical centre of the row: its place i times the row height, plus the drag
            // offset.
            float y = centerY + i * itemHeight + scrollOffsetY;
            // Only the current row gets the larger dark style, and only while it is less than half
            // a row from the centre; during a longer drag no row looks selected.
            boolean selected = i == 0 && Math.abs(scrollOffsetY) < itemHeight / 2f;
            Paint paint = selected ? selectedPaint : textPaint;
            if (!selected) {
                // Only textPaint is recoloured for each row, because selectedPaint keeps one fixed
                // colour.
                textPaint.setColor(emptyDataList.contains(item) ? emptyTextColor : textColor);
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent moves the baseline so the text is centred
            // vertically on y.
            canvas.drawText(String.valueOf(item), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is disabled or has no items, touches go to the default handling and no
        // drag starts.
        if (!isEnabled() || dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Stops a scrolling parent from taking the vertical drag for itself.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on down is what keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffsetY += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // The wheel stops at the first and the last item.
                float max = currentPosition * itemHeight;
                // Example: 10 items at index 3 with 40px rows give max 120 and min -240, so the
                // drag can reach index 0 or index 9 and no further.
                float min = -(dataList.size() - 1 - currentPosition) * itemHeight;
                scrollOffsetY = Math.max(min, Math.min(max, scrollOffsetY));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: an offset of -70 with 40px rows gives round(1.75), which is 2, so the
                // index moves two items later in the list.
                int moved = Math.round(-scrollOffsetY / itemHeight);
                scrollOffsetY = 0;
                // The clamp keeps the index inside the list even when the rounding goes past an
                // end.
                int position = Math.max(0, Math.min(dataList.size() - 1, currentPosition + moved));
                boolean changed = position != currentPosition;
                currentPosition = position;
                invalidate();
                // A cancelled gesture also commits the snapped position and may report it, but
                // only a real up is passed on as a click.
                if (changed && onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelSelected(dataList.get(position), position);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
