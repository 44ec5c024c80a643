/*
 * Draws a horizontally scrolling radio tuning ruler and lets the user drag it to a frequency.
 * onDraw lays ticks out left to right at a fixed spacing. FM mode draws ten ticks per whole
 * channel and AM mode one tick per step of 9. While ScaleHelper reports no labels, onDraw records
 * each tick's label and x position into it. Drags feed a Scroller that ScaleHelper shares,
 * computeScroll applies it with scrollTo, and onMeasure gives the helper the centre x that the
 * pointer marks.
 */
package com.welreria.vehicle.byod.wireless.widgets.ruler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.cyderen.sdk.core.utils.DisplayUtil;
import com.welreria.vehicle.R;

import java.util.Objects;

public class RadioRulerView extends View {

    //每个频率的间距
    private int tickSpacing = 0;
    // 大刻度绘制高度
    private int majorTickHeight = 0;
    // 小刻度绘制高度
    private int minorTickHeight = 0;
    // 字号
    private int textSize = 0;
    // 画笔
    private Paint paint;
    // 格式化刻度值的类
    private ScaleHelper helper;
    // 滑动者
    private Scroller scroller;
    // 默认高度，wrap的时候用
    private int defaultHeight = 0;
    // 颜色配置
    private int[] colors;
    private int startChannel = 0;
    private int endChannel = 0;

    private ChannelListener listener;

    /**
     * When true, the pointer stays at the screen centre while the ruler scrolls. Set by
     * setChannelText.
     */
    boolean followScroll = false;

    public RadioRulerView(Context context) {
        this(context, null);
    }

    public RadioRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RadioRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    float lastTouchX;

    private void init() {
        colors = new int[]{
                0x99B9B9B9,
                0x99D8D8D8,
                0xFF666666,// 文本
                0xFF000000// 指针
        };
        paint = new Paint();
        paint.setColor(colors[3]);
        paint.setAntiAlias(true);// 抗锯齿
        int strokeWidth = DisplayUtil.dip2px(1);
        int space = DisplayUtil.dip2px(2);

        tickSpacing = strokeWidth + space;
        majorTickHeight = DisplayUtil.dip2px(48);
        minorTickHeight = DisplayUtil.dip2px(32);
        textSize = DisplayUtil.dip2px(10);

        defaultHeight = DisplayUtil.dip2px(90);
        paint.setStrokeWidth(strokeWidth);

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.vehicle_byod_wirless_ruler_pointer);
        // requireNonNull throws if the drawable is missing, and the cast needs it to be a
        // BitmapDrawable.
        pointerBitmap = ((BitmapDrawable) Objects.requireNonNull(drawable)).getBitmap();
        scroller = new Scroller(getContext());

            helper = new ScaleHelper(scroller);
            // Channel text reaches the listener only once one has been set; before that it is
            // dropped.
            helper.callback = new ChannelCallback() {
                @Override
                public void onChannelChanged(String text) {
                    if (listener != null) {
                        listener.onChannelChanged(text);
                    }
                }
            };
    }

    /**
     * Animates for 400ms so the tick for the current value lands under the centre. With the tick
     * at 600px, centre 360px and scroll target 100px, delta is 140 and the scroll ends at 240,
     * where 240 + 360 = 600. A negative index leaves the scroll unchanged.
     */
    public void alignToNearest(){
        int position = helper.indexOf(helper.getCurrentValue());
        if (position >= 0) {
            int off = helper.offsetOf(position);
            int delta = off - helper.getCenter() - scroller.getFinalX();
            scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), delta, 0, 400);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Requests another frame only while the animation is still running.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
        super.computeScroll();

    }

    private Bitmap pointerBitmap;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int channelCount;
        int index;
        if (helper.getMode() == BandType.FM) {
            // FM example: 87 to 108 gives 22 channels. The first 21 each draw a major tick plus
            // nine minor ticks and the last draws only its major tick, so 211 ticks end at 633dp.
            channelCount = endChannel - startChannel + 1;

            int position = 0;
            for (index = 0; index < channelCount; ++index) {
                position = position + tickSpacing;
                paint.setColor(colors[0]);
                canvas.drawLine(position, 0, position, majorTickHeight, paint);
                // 添加最小刻度点
                if (!helper.hasLabels()) {
                    helper.addLabel(String.format(getContext().getResources().getString(R.string.vehicle_byod_radio_channel), startChannel + index, 0));
                    helper.addPosition(position);
                }

                if (index == channelCount - 1) {
                    break;
                }

                // 文本
                paint.setColor(colors[2]);
                paint.setTextSize(textSize);
                canvas.drawText(String.format(getContext().getResources().getString(R.string.vehicle_byod_radio_channel), startChannel + index, 0), position + tickSpacing, majorTickHeight, paint);

                paint.setColor(colors[1]);
                int minorIndex;
                for(minorIndex = 1; minorIndex < 10; ++minorIndex) {
                    position = position + tickSpacing;
                    canvas.drawLine(position, 0, position, minorTickHeight, paint);

                    if (!helper.hasLabels()) {
                        helper.addLabel(String.format(getContext().getResources().getString(R.string.vehicle_byod_radio_channel), startChannel + index, minorIndex));
                        helper.addPosition(position);
                    }
                }
            }
        } else {
            // AM example: 531 to 1629 gives 1098 / 9 + 1 = 123 ticks. Ticks 0, 10, 20 and so on
            // are major, with text 531, 621, 711. Every tick's recorded label is startChannel +
            // tick * 9. Integer division drops any remainder off the 9 grid.
            int count = (endChannel - startChannel) / 9 + 1;
            int position = 0;
            int tick;
            for (tick = 0; tick < count; ++tick) {
                if (tick % 10 == 0) {
                    position = position + tickSpacing;
                    paint.setColor(colors[0]);
                    canvas.drawLine(position, 0, position, majorTickHeight, paint);
                    paint.setColor(colors[2]);
                    paint.setTextSize(textSize);
                    canvas.drawText(String.format(getContext().getResources().getString(R.string.vehicle_byod_radio_channel_am), startChannel + tick * 9), position + tickSpacing, majorTickHeight, paint);
                } else {
                    paint.setColor(colors[1]);
                    position = position + tickSpacing;
                    canvas.drawLine(position, 0, position, minorTickHeight, paint);
                }

                if(!helper.hasLabels()) {
                    helper.addLabel(String.format(getContext().getResources().getString(R.string.vehicle_byod_radio_channel_am), startChannel + tick * 9));
                    helper.addPosition(position);
                }
            }
        }

        paint.setColor(colors[3]);
        if(followScroll){
            // The canvas is already shifted by the scroll, so adding getCurrX() pins the pointer
            // to the screen centre. The other branch leaves it at the content centre, where it
            // moves with the ruler.
            canvas.drawBitmap(pointerBitmap, helper.getCenter() +scroller.getCurrX() - pointerBitmap.getWidth() / 2.0F, 0, paint);
        } else {
            canvas.drawBitmap(pointerBitmap, helper.getCenter() - pointerBitmap.getWidth() / 2.0F, 0, paint);
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // wrap_content (AT_MOST) gets the 90dp default height; width is always the spec size.
        setMeasuredDimension(width, heightMode == MeasureSpec.AT_MOST ? this.defaultHeight : height);
        helper.setCenter(getMeasuredWidth() / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                    lastTouchX = event.getX();
                    // Stops any animation so the drag starts where the ruler is. Returning true
                    // keeps the following move and up events coming to this view.
                    scroller.forceFinished(true);
                    this.performClick();
                    return true;
            }
            case MotionEvent.ACTION_MOVE:{
                // Negated so that dragging right lowers the scroll x and the ruler follows the
                // finger. Building on getFinalX adds each move to the pending target, so moves
                // made while an earlier animation runs are not lost.
                int deltaX = -(int) (event.getX() - lastTouchX);
                scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), deltaX, 0, 400);
                invalidate();
                lastTouchX = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                // The x under the pointer once scrolling settles (target plus centre) goes to
                // helper.indexOf. A nonzero result is scrolled back by that many pixels; zero
                // leaves the ruler in place.
                int current = helper.indexOf(scroller.getFinalX() + helper.getCenter());
                if (current != 0) {
                    scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), -current, 0, 400);
                    this.postInvalidate();
                }
                break;
            }
        }
        return super.onTouchEvent(event);    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置范围
     */
    public RadioRulerView setRange(int start, int end) {
        // An empty or reversed range is ignored and keeps the old one; otherwise the helper's
        // count is end minus start.
        if (end <= start) {
            return this;
        }

        helper.setCount(end - start);
        startChannel = start;
        endChannel = end;

        return this;
    }

    public RadioRulerView setChannelText(String channelText){
        helper.setText(channelText);
        followScroll = true;
        return this;
    }

    public RadioRulerView setMode(BandType mode){
        helper.setMode(mode);
        return this;
    }

    public void reset(){
        // Clears the helper and swaps in a fresh Scroller with a zero target, which the helper
        // must also be given. requestLayout reruns onMeasure so the centre is sent to the helper
        // again.
        helper.clear();
        scroller = new Scroller(getContext());
        helper.setScroller(scroller);
        requestLayout();
        invalidate();
    }

    public void setListener(ChannelListener listener) {
        this.listener = listener;
    }
}
