/*
 * Draws a vertical wheel picker of strings: the item at selectedIndex is drawn large in the centre
 * and its neighbours above and below, fading with distance. Dragging adds finger movement to
 * scrollOffset, and once the offset passes half an item step the list is rotated by one entry, so
 * the centre index stays put while the content cycles. On release a Timer task posts a message
 * every 10 ms to scrollHandler, which eases scrollOffset back to zero on the UI thread and then
 * reports the centre item to the listener. setItems keeps the caller's list and rotates it in
 * place, and nothing is drawn until onMeasure has run.
 */
package com.welreria.vehicle.main.widgets.bluetoothauth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VehiclePickerView extends View {
    private Paint paint;
    private List<String> items;
    /**
     * Replaced in onMeasure by an eighth of the view height; one item step is 2.5 × itemSpacing,
     * e.g. height 400 gives spacing 50 and a step of 125 px.
     */
    private float itemSpacing = 40;
    /**
     * Kept at items.size() / 2 by setItems and setSelectedPosition, which rotate the list rather
     * than moving this index.
     */
    private int selectedIndex;
    private float maxAlpha = 255;
    private float minAlpha = 120;
    /**
     * Pixel shift applied to every drawn item; positive means the content has moved down.
     */
    private float scrollOffset = 0;
    private boolean measured = false;
    private int viewHeight, viewWidth;
    private float lastTouchY;

    private Timer timer;
    private RefreshTask refreshTask;
    private OnItemSelectedListener listener;

    public VehiclePickerView(Context context) {
        super(context);
        initView();
    }

    /**
     * Called from scrollHandler once the settle animation reaches zero, passing the item currently
     * in the centre slot.
     */
    static void notifySelected(VehiclePickerView vehiclePickerView) {
        if (vehiclePickerView.listener != null) {
            vehiclePickerView.listener.onItemSelected(vehiclePickerView.items.get(vehiclePickerView.selectedIndex));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!measured) return;
        // draw main
        float alpha = calculateAlpha(viewHeight / 4f, scrollOffset);
        paint.setTextSize(ConvertUtils.sp2px(21));
        paint.setAlpha((int) ((maxAlpha - minAlpha) * alpha + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of top and bottom centres the glyphs on y, e.g. top -20 and
        // bottom 5 put the baseline at y + 7.5.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);
        // Upward items run from the centre to index 0, and the next loop runs down to the last
        // index.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Two spacings make up viewHeight / 4, the distance calculateAlpha uses to fade items.
        itemSpacing = (viewHeight / 4f) / 2;
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running settle so the finger takes over from the current
                // offset.
                if (refreshTask != null) {
                    refreshTask.cancel();
                    refreshTask = null;
                }
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += (event.getY() - lastTouchY);
                // Threshold is half a step. With spacing 50 the step is 125, so an offset of 70
                // rotates the last item to the front and becomes -55, keeping the picture
                // continuous.
                if (scrollOffset > (2.5f * itemSpacing / 2)) {
                    wrapLastToFirst();
                    scrollOffset -= (2.5f * itemSpacing);
                } else if (scrollOffset < (-2.5f * itemSpacing / 2)) {
                    // Dragging up past half a step moves the first item to the end and adds a step
                    // back, mirroring the branch above.
                    String first = items.get(0);
                    items.remove(0);
                    items.add(first);
                    scrollOffset += (2.5f * itemSpacing);
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A release with no offset snaps without animating, so the listener is not called
                // in that case.
                if (Math.abs(scrollOffset) < 0.0001) {
                    scrollOffset = 0;
                } else {
                    if (refreshTask != null) {
                        refreshTask.cancel();
                        refreshTask = null;
                    }
                    // The timer thread only posts messages, and all offset changes happen in
                    // scrollHandler on the UI thread.
                    refreshTask = new RefreshTask(scrollHandler);
                    timer.schedule(refreshTask, 0, 10);
                }
                break;
        }

        return true;
    }

    /**
     * Rotates the list right by one, moving the last item to the front.
     */
    private void wrapLastToFirst() {
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
        // E.g. 5 items put the centre at index 2.
        selectedIndex = items.size() / 2;
        invalidate();
    }

    /**
     * Brings the chosen item to the centre by rotating the list. With 5 items and position 4,
     * offsetCount is -2, so two left rotations move that item to index 2 and selectedIndex ends
     * back at 2.
     */
    public void setSelectedPosition(int position) {
        this.selectedIndex = position;
        int centerPosition = items.size() / 2;
        int offsetCount = centerPosition - selectedIndex;
        if (offsetCount < 0) {
            for (int i = 0; i < -offsetCount; i++) {
                String first = items.get(0);
                items.remove(0);
                items.add(first);
                selectedIndex--;
            }
        } else if (offsetCount > 0) {
            for (int i = 0; i < offsetCount; i++) {
                wrapLastToFirst();
                selectedIndex++;
            }
        }
        invalidate();
    }

    /**
     * Uses the first equal item; if none matches the selection is unchanged, and the listener is
     * not called either way.
     */
    public void setSelectedItem(String selected) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(selected)) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    private void initView() {
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Cyrillic.ttf");//注意字体位置
        paint.setTypeface(typeface);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels and clears the timer, and a cancelled Timer cannot schedule
        // again, so a reattached view needs a new one.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    private void drawItem(Canvas canvas, int position, int upDown) {
        // Since upDown squared is 1, every neighbour's y moves by the same scrollOffset. With a
        // 125 px step, a first item below and an offset of -20 give offsetY 105.
        float offsetY = itemSpacing * 2.5f * position + scrollOffset * upDown;

        // At rest a neighbour sits one step (2.5 spacings) away, beyond the 2-spacing fade range,
        // so it gets alpha 0 and is drawn at minAlpha.
        float alpha = calculateAlpha(viewHeight / 4f, offsetY);
        paint.setTextSize(ConvertUtils.sp2px(17));
        paint.setAlpha((int) ((maxAlpha - minAlpha) * alpha + minAlpha));
        float y = (float) (viewHeight / 2.0 + upDown * offsetY);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + upDown * position), (float) (viewWidth / 2.0), baseline, paint);

    }

    /**
     * Quadratic falloff from 1 at the centre to 0 at maxDistance and beyond. Half the distance
     * gives 0.75, i.e. paint alpha 120 + 135 × 0.75 ≈ 221.
     */
    private float calculateAlpha(float maxDistance, float offsetY) {
        float alpha = (float) (1 - Math.pow(offsetY / maxDistance, 2));
        if (alpha < 0) alpha = 0;
        return alpha;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String selectedItem);
    }

    public VehiclePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Sends only an empty message, so the handler decides what each tick does.
     */
    private static class RefreshTask extends TimerTask {
        Handler handler;

        RefreshTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructed the view.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Within 2 px it snaps to zero. The listener fires only while a task is still set, so
            // each settle reports once.
            if (Math.abs(scrollOffset) < 2) {
                scrollOffset = 0;
                if (refreshTask != null) {
                    refreshTask.cancel();
                    refreshTask = null;
                    notifySelected(VehiclePickerView.this);
                }
            } else {
                // Moves 2 px toward zero per 10 ms tick, e.g. -37 becomes -35, so about 60 px
                // settles in roughly 0.3 s.
                scrollOffset -= (scrollOffset / Math.abs(scrollOffset)) * 2;
            }
            invalidate();
        }
    };
}
