/*
 * Picks one string by scroll position. Each row is itemHeight pixels tall, and offset blank rows
 * come first, so scrollY divided by itemHeight and rounded is the index of the item in the middle
 * row. onScrollChanged keeps selectedIndex and the row colours in step while the wheel moves. When
 * a touch ends, settleTask checks scrollY every 50 ms until it stops changing, then smooth-scrolls
 * to the nearest item. setItems rebuilds every row and setSelection scrolls from code; both reuse
 * the same index-to-scroll rule.
 */
package com.welreria.vehicle.bind.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the items scroll vertically and the one in the middle row is selected. offset
 * blank rows above and below let the first and last item reach the middle; the wheel shows
 * offset * 2 + 1 rows. After a fling or drag the wheel settles on the nearest item.
 */
public class WheelView extends ScrollView {

    /**
     * Converted to pixels once in the constructor; every row height and resting scroll position is
     * a multiple of the result.
     */
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_SELECTED = Color.parseColor("#0D0D0D");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    /**
     * With the default of 1 the wheel is 3 rows high.
     */
    private int offset = 1;
    private int selectedIndex = 0;
    private final int itemHeight;

    private final Runnable settleTask = new Runnable() {
        // Starts at -1, so the first run always counts as still moving and looks again 50 ms
        // later; reset to -1 after settling for the next gesture.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                // Still moving: look again shortly.
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            // Example: itemHeight 120 px and y 170 give round(1.42) = 1, so item 1 is centred at
            // scrollY 120.
            settleAt(Math.round((float) y / itemHeight));
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // For example, 40 dp at a display density of 3.0 gives 120 px.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Every row lives in this one vertical LinearLayout, since a ScrollView holds a single
        // child.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Blank rows above and below the items; set it before setItems.
     */
    public void setOffset(int offset) {
        // A negative value becomes 0, which gives a wheel exactly one row high.
        this.offset = Math.max(0, offset);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Rows are rebuilt from scratch with the blank rows first, so child i shows item i -
        // offset.
        container.removeAllViews();
        for (int i = 0; i < offset; i++) {
            container.addView(createRow(""));
        }
        for (String item : items) {
            container.addView(createRow(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createRow(""));
        }
        // With no layout params yet, onMeasure still forces the same height.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(lp);
        }
        // The old index is kept while in range, otherwise it is clamped to the last item: index 5
        // with a new list of 3 becomes 2, and an empty list gives 0.
        selectedIndex = Math.min(selectedIndex, Math.max(0, items.size() - 1));
        updateColors();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel is always exactly offset * 2 + 1 rows high.
        int height = itemHeight * (offset * 2 + 1);
        // EXACTLY overrides whatever height the parent offered; for example, offset 2 and
        // itemHeight 120 give 5 rows of 600 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        row.setGravity(Gravity.CENTER);
        row.setSingleLine(true);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setText(text);
        return row;
    }

    /**
     * Scrolls so that the item at index sits in the middle row; an index out of range is ignored.
     */
    public void setSelection(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        updateColors();
        // Posted so the scroll runs after layout; scrollY index * itemHeight centres the item
        // because offset blank rows lie above it.
        post(() -> scrollTo(0, index * itemHeight));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * @return the selected item, or "" when the wheel has no items
     */
    public String getSelectedItem() {
        // Also covers the index of 0 that an empty wheel keeps.
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            return "";
        }
        return items.get(selectedIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The ScrollView does the drag and fling itself; this method only schedules settling once
        // the finger lifts.
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Removing first keeps a single pending settle chain, so two chains never share lastY.
            removeCallbacks(settleTask);
            postDelayed(settleTask, 50);
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only an in-range index changes the selection, so scrolling over the blank rows never
        // selects them.
        int index = Math.round((float) t / itemHeight);
        if (index >= 0 && index < items.size() && index != selectedIndex) {
            selectedIndex = index;
            updateColors();
        }
    }

    private void settleAt(int index) {
        if (items.isEmpty()) {
            return;
        }
        // Clamped into 0..size-1, so the wheel always rests on an item row.
        index = Math.max(0, Math.min(index, items.size() - 1));
        selectedIndex = index;
        updateColors();
        // The smooth scroll fires onScrollChanged again, which computes the same index as set
        // here.
        smoothScrollTo(0, index * itemHeight);
    }

    private void updateColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView row = (TextView) container.getChildAt(i);
            // Row i shows item i - offset, so the highlighted row is selectedIndex + offset; for
            // example, offset 1 and selectedIndex 2 colour child 3.
            row.setTextColor(i - offset == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
