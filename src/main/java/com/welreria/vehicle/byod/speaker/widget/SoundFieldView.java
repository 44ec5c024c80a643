/*
 * Draws a two-axis position picker: a row of evenly spaced slot dots across the top, a column down
 * the left, a stretched background bitmap between them, and a selection circle with arrow markers
 * on both edges that show how many steps the selection lies from the centre slot. onMeasure must
 * run before drawing or touch handling, because it fills the slot coordinates that onDraw, the
 * nearest-index searches, onTouchEvent and setPosition all read. Dragging moves the circle freely
 * between the first and last slots. Lifting the finger snaps it to the nearest slot on each axis
 * and reports signed offsets from the centre to the listener. setPosition snaps it in code without
 * calling the listener.
 */
package com.welreria.vehicle.byod.speaker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.speaker.fragment.SoundFieldCallback;

import java.util.ArrayList;
import java.util.List;

public class SoundFieldView extends View {
    private final Context context;

    /**
     * Centres of the top slots; only x is read for selection, and each point holds (0,0) from
     * readAttributes until onMeasure sets it.
     */
    private final List<Point> topPoints = new ArrayList<>();
    /**
     * Centres of the left slots, ordered top to bottom; only y is read for selection.
     */
    private final List<Point> leftPoints = new ArrayList<>();
    /**
     * Slot counts from XML; readAttributes builds the two point lists from them once, so they
     * equal the list sizes.
     */
    private int topLineNums, leftLineNums;
    private float textSize;
    private int textColor;

    private String topStartText;
    private String topEndText;
    private String leftStartText;
    private String leftEndText;

    private Paint textPaint;
    private Paint linePaint;
    private Bitmap thumbBitmap;

    /**
     * Label bounds used for vertical layout: the top end label's height sets the top text band,
     * and the left start label's height reserves the bottom band.
     */
    private Rect topEndTextBounds;
    private Rect leftStartTextBounds;
    private Rect bitmapSrcRect;
    private Rect bitmapDstRect;
    /**
     * Reused on every frame for the arrow outlines, guide lines and cross; onDraw resets them at
     * the end so contours do not pile up from frame to frame.
     */
    private Path horizontalPath;
    private Path verticalPath;
    /**
     * -1 means unset, and onDraw then replaces it with the centre slot's coordinate; during a drag
     * these hold the clamped touch position, and after release or setPosition a slot centre.
     */
    private float selectedX = -1, selectedY = -1;
    private final float circleRadius = dpToPx(21.75f);
    private final float arrowHeight = dpToPx(31.0f);
    private final float arrowHalfWidth = dpToPx(11);
    private final float crossHalfSize = dpToPx(5.5f);
    private final float arrowShoulder = dpToPx(20.0f);
    private final float padding = dpToPx(3.0f);
    private final int topLabelOffset = dpToPx(8);
    private final int leftLabelOffset = dpToPx(10);
    private final int leftLabelOffsetY = dpToPx(7);
    private final float lineWidth = dpToPx(2);
    private OnPositionChangeListener listener;
    /**
     * Drag limits, copied from the first and last slots on ACTION_DOWN and used to clamp MOVE and
     * UP coordinates.
     */
    private int minX, minY, maxX, maxY;

    public SoundFieldView(Context context) {
        this(context, null);
    }

    public SoundFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Decoded before initPaints, which copies the bitmap's size into bitmapSrcRect.
        thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.vehicle_byod_speaker_sound_field_pic);
        readAttributes(attrs);
        initPaints();
        initPaths();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        topEndTextBounds = new Rect();
        leftStartTextBounds = new Rect();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        bitmapSrcRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
        bitmapDstRect = new Rect();
    }

    private void initPaths() {
        verticalPath = new Path();
        horizontalPath = new Path();
    }

    /**
     * Finds the gap between adjacent top slots that contains x and returns its nearer end, with
     * ties going to the lower index because the test is strict. Example: slots at 138 and 224 with
     * x = 182 give 44 > 42, so the right slot wins. An x outside every gap returns 0, so callers
     * clamp x to the first and last slot first; the search relies on x values ascending, as
     * onMeasure lays them out.
     */
    private int nearestTopIndex(float x) {
        for (int i = 0; i < topPoints.size() - 1; i++) {
            int pre = topPoints.get(i).x;
            int next = topPoints.get(i + 1).x;
            if (x >= pre && x <= next) {
                return (x - pre > next - x) ? i + 1 : i;
            }
        }

        return 0;
    }

    /**
     * Same search as nearestTopIndex, run over the y values of the left slots and likewise
     * returning 0 when y lies outside them.
     */
    private int nearestLeftIndex(float y) {
        for (int i = 0; i < leftPoints.size() - 1; i++) {
            int pre = leftPoints.get(i).y;
            int next = leftPoints.get(i + 1).y;
            if (y >= pre && y <= next) {
                return (y - pre > next - y) ? i + 1 : i;
            }
        }

        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);
        String topEnd = topEndText;
        // The label bounds were filled in onMeasure from the same texts and size.
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Both top labels share a baseline just below the text band; the end label is
        // right-aligned by subtracting its measured width from the view width.
        canvas.drawText(topStartText, measuredWidth * 0.052f, topEndTextBounds.height() + lineWidth, textPaint);
        canvas.drawText(topEnd, measuredWidth - textPaint.measureText(topEnd), topEndTextBounds.height() + lineWidth, textPaint);
        canvas.drawText(leftStartText, 0, measuredHeight * 0.04f + topEndTextBounds.height() + lineWidth, textPaint);
        canvas.drawText(leftEndText, 0, measuredHeight - lineWidth, textPaint);
        // Dots mark each slot centre and use the label colour that textPaint still holds.
        for (int i = 0; i < topLineNums; i++) {
            int x = topPoints.get(i).x;
            canvas.drawCircle(x, (topEndTextBounds.height() + lineWidth) / 2, lineWidth, textPaint);

        }
        for (int i = 0; i < leftLineNums; i++) {
            canvas.drawCircle(textPaint.measureText(leftStartText) / 2, leftPoints.get(i).y, lineWidth, textPaint);
        }

        int topFirst = topPoints.get(0).x;
        int leftFirst = leftPoints.get(0).y;
        int topLast = topPoints.get(topPoints.size() - 1).x;
        int leftEnd = leftPoints.get(leftPoints.size() - 1).y;
        // The background bitmap is stretched over the whole slot grid, plus arrowHalfWidth on
        // every side.
        bitmapDstRect.left = (int) (topFirst - arrowHalfWidth);
        bitmapDstRect.top = (int) (leftFirst - arrowHalfWidth);
        bitmapDstRect.right = (int) (topLast + arrowHalfWidth);
        bitmapDstRect.bottom = (int) (leftEnd + arrowHalfWidth);
        canvas.drawBitmap(thumbBitmap, bitmapSrcRect, bitmapDstRect, linePaint);

        // Until a position is set, default to the centre slot at index size >> 1, which is index 5
        // of 0..9 for 10 slots.
        if (selectedX == -1) {
            selectedX = topPoints.get(topPoints.size() >> 1).x;
        }
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.parseColor("#05CF78"));
        // Downward arrow on the top edge: a bar from y = 0 to arrowShoulder that tapers to a tip
        // at arrowHeight.
        verticalPath.moveTo(selectedX, arrowHeight);
        verticalPath.lineTo(selectedX + arrowHalfWidth, arrowShoulder);
        verticalPath.lineTo(selectedX + arrowHalfWidth, 0);
        verticalPath.lineTo(selectedX - arrowHalfWidth, 0);
        verticalPath.lineTo(selectedX - arrowHalfWidth, arrowShoulder);
        verticalPath.lineTo(selectedX, arrowHeight);
        verticalPath.close();
        canvas.drawPath(verticalPath, linePaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize + padding);
        // The label is the absolute step count from the centre slot, so slots on either side show
        // the same number; with 10 slots, index 2 shows 3.
        canvas.drawText(String.valueOf(Math.abs(nearestTopIndex(selectedX) - (topPoints.size() >> 1))), selectedX, topEndTextBounds.height() + topLabelOffset, textPaint);

        if (selectedY == -1) {
            selectedY = leftPoints.get(leftPoints.size() >> 1).y;
        }
        // Mirror of the top arrow, pointing right from the left edge.
        horizontalPath.moveTo(arrowHeight, selectedY);
        horizontalPath.lineTo(arrowShoulder, selectedY - arrowHalfWidth);
        horizontalPath.lineTo(0, selectedY - arrowHalfWidth);
        horizontalPath.lineTo(0, selectedY + arrowHalfWidth);
        horizontalPath.lineTo(arrowShoulder, selectedY + arrowHalfWidth);
        horizontalPath.lineTo(arrowHeight, selectedY);
        horizontalPath.close();
        canvas.drawPath(horizontalPath, linePaint);
        canvas.drawText(String.valueOf(Math.abs(nearestLeftIndex(selectedY) - (leftPoints.size() >> 1))), leftLabelOffset, selectedY + leftLabelOffsetY, textPaint);

        linePaint.setStyle(Paint.Style.STROKE);
        // After close() the current point returns to the arrow tip, so this lineTo draws the guide
        // from the tip to the circle's top edge; the stroke also outlines the arrow itself.
        verticalPath.lineTo(selectedX, selectedY - circleRadius);
        canvas.drawPath(verticalPath, linePaint);
        float top = selectedY + circleRadius;
        // The lower guide runs from the circle's bottom to just above the bottom label band and is
        // skipped when the circle already reaches that band.
        int height = (int) (getMeasuredHeight() - leftStartTextBounds.height() - padding);
        if (top < height) {
            verticalPath.moveTo(selectedX, top);
            verticalPath.lineTo(selectedX, height);
            canvas.drawPath(verticalPath, linePaint);
        }

        horizontalPath.lineTo(selectedX - circleRadius, selectedY);
        canvas.drawPath(horizontalPath, linePaint);
        float left = selectedX + circleRadius;
        // textPaint still carries the enlarged offset-label size here, so this width is measured
        // at textSize + padding.
        float right = getMeasuredWidth() - textPaint.measureText(topEndText) - padding;
        if (left < right) {
            horizontalPath.moveTo(left, selectedY);
            horizontalPath.lineTo(right, selectedY);
            canvas.drawPath(horizontalPath, linePaint);
        }

        // The ring and then the translucent fill share one radius; the ring uses the thicker
        // padding stroke.
        linePaint.setStrokeWidth(padding);
        canvas.drawCircle(selectedX, selectedY, circleRadius, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#4700FA8E"));
        canvas.drawCircle(selectedX, selectedY, circleRadius, linePaint);
        // Paths are cleared before the cross so that it is not joined to the arrow and guide
        // contours.
        horizontalPath.reset();
        verticalPath.reset();
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        horizontalPath.moveTo(selectedX, selectedY - crossHalfSize);
        horizontalPath.lineTo(selectedX, selectedY + crossHalfSize);
        canvas.drawPath(horizontalPath, linePaint);
        horizontalPath.moveTo(selectedX - crossHalfSize, selectedY);
        horizontalPath.lineTo(selectedX + crossHalfSize, selectedY);
        canvas.drawPath(horizontalPath, linePaint);
        horizontalPath.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Any non-exact spec, AT_MOST included, falls back to a fraction of the display size
        // rather than the parent's limit.
        int width = widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        int height = heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : (int) (context.getResources().getDisplayMetrics().heightPixels * 0.68);
        setMeasuredDimension(width, height);
        // The text size is reset before bounds are measured, because onDraw may have left
        // textPaint at the larger offset-label size.
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(topEndText, 0, topEndText.length(), topEndTextBounds);
        textPaint.getTextBounds(leftStartText, 0, leftStartText.length(), leftStartTextBounds);

        // Each slot sits at the centre of one of topLineNums equal slices between
        // horizontalLineStart and spaceWidth. Example: width 1000, end label 40 wide, 10 slots:
        // spaceWidth 955, start 95, slice 86, so slot 0 is at 138 and slot 9 at 912.
        for (int i = 0; i < topLineNums; i++) {
            float endWidth = textPaint.measureText(topEndText);
            float spaceWidth = getMeasuredWidth() - endWidth - 5;
            float horizontalLineStart = endWidth + getMeasuredWidth() * 0.055f;
            float stripeSpaceWidth = (spaceWidth - horizontalLineStart) / topLineNums;
            Point point = topPoints.get(i);
            point.x = (int) (horizontalLineStart + stripeSpaceWidth * (i + 1) - stripeSpaceWidth / 2);
            // Parsed as (height + 5) >> 1, because + binds tighter than >>.
            point.y = topEndTextBounds.height() + 5 >> 1;
        }
        // Left slots are centred in equal slices running from below the top band (4% of the height
        // plus the label height) to above the bottom label band.
        for (int i = 0; i < leftLineNums; i++) {
            float spaceHeight = getMeasuredHeight() - 5 - leftStartTextBounds.height();
            float verticalLineStart = getMeasuredHeight() * 0.04f + topEndTextBounds.height() + 5;
            float stripeSpaceHeight = (spaceHeight - verticalLineStart) / leftLineNums;
            Point point = leftPoints.get(i);
            point.x = (int) (textPaint.measureText(leftStartText) / 2);
            point.y = (int) (verticalLineStart + stripeSpaceHeight * (i + 1) - stripeSpaceHeight / 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Limits are refreshed on every press so they follow the latest layout; returning
            // false when the press misses the circle means no MOVE or UP arrives for that gesture.
            case MotionEvent.ACTION_DOWN:
                minX = topPoints.get(0).x;
                minY = leftPoints.get(0).y;

                maxX = topPoints.get(topPoints.size() - 1).x;
                maxY = leftPoints.get(leftPoints.size() - 1).y;
                return isOnThumb(event);
            case MotionEvent.ACTION_MOVE:
                // Stops an enclosing parent from intercepting the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                float x = event.getX();
                if (x < minX) {
                    x = minX;
                }
                if (x > maxX) {
                    x = maxX;
                }
                // While dragging, the circle follows the finger without snapping and the listener
                // is not called.
                selectedX = x;

                float y = event.getY();
                if (y < minY) {
                    y = minY;
                }
                if (y > maxY) {
                    y = maxY;
                }
                selectedY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                float rawX = event.getX();
                if (rawX < minX) {
                    rawX = minX;
                }
                if (rawX > maxX) {
                    rawX = maxX;
                }

                float rawY = event.getY();
                if (rawY < minY) {
                    rawY = minY;
                }
                if (rawY > maxY) {
                    rawY = maxY;
                }

                // Snapping happens only on release; clamping first keeps both coordinates inside a
                // gap, where the nearest-index search can find them.
                int xIndex = nearestTopIndex(rawX);
                int yIndex = nearestLeftIndex(rawY);
                selectedY = leftPoints.get(yIndex).y;
                selectedX = topPoints.get(xIndex).x;
                invalidate();

                if (listener != null) {
                    // Offsets are signed distances from the centre index, -5..4 for 10 slots, and
                    // are passed with the vertical offset first.
                    int yOffset = yIndex - (leftPoints.size() >> 1);
                    int xOffset = xIndex - (topPoints.size() >> 1);
                    // The registered listener is expected to be a SoundFieldCallback
                    ((SoundFieldCallback) listener).onPositionChanged(yOffset, xOffset);
                }
                break;
        }
        return true;
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SoundFieldView, 0, 0);
        // Each axis defaults to 10 slots, and the text size defaults to 30 px when its attribute
        // is absent.
        topLineNums = array.getInt(R.styleable.SoundFieldView_byod_top_line_nums, 10);
        leftLineNums = array.getInt(R.styleable.SoundFieldView_byod_left_line_nums, 10);

        topStartText = array.getString(R.styleable.SoundFieldView_byod_top_start_text);
        topEndText = array.getString(R.styleable.SoundFieldView_byod_top_end_text);
        leftStartText = array.getString(R.styleable.SoundFieldView_byod_left_start_text);
        leftEndText = array.getString(R.styleable.SoundFieldView_byod_left_end_text);
        textColor = array.getColor(R.styleable.SoundFieldView_byod_locationTextColor, Color.GRAY);
        textSize = array.getDimension(R.styleable.SoundFieldView_byod_locationTextSize, 30);
        array.recycle();

        // One Point per slot, allocated once; onMeasure only rewrites their coordinates.
        for (int i = 0; i < topLineNums; i++) {
            topPoints.add(new Point());
        }
        for (int i = 0; i < leftLineNums; i++) {
            leftPoints.add(new Point());
        }
    }

    private int dpToPx(float dp) {
        return ConvertUtils.dp2px(dp);
    }

    /**
     * The hit test uses the square that bounds the circle and excludes its edges.
     */
    private boolean isOnThumb(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return x > selectedX - circleRadius && x < selectedX + circleRadius
                && y > selectedY - circleRadius && y < selectedY + circleRadius;
    }

    /**
     * x and y are signed offsets from the centre point, clamped to -(size >> 1) .. size - 1 -
     * (size >> 1). With 10 points, x = -3 selects index 2.
     */
    public void setPosition(int x, int y) {
        // Slot coordinates come from onMeasure, so this reads real positions only after the view
        // has been measured.
        if (x > topPoints.size() - 1 - (topPoints.size() >> 1)) {
            x = topPoints.size() - 1 - (topPoints.size() >> 1);
        } else if (x < -(topPoints.size() >> 1)) {
            x = -(topPoints.size() >> 1);
        }

        if (y > leftPoints.size() - 1 - (leftPoints.size() >> 1)) {
            y = leftPoints.size() - 1 - (leftPoints.size() >> 1);
        } else if (y < -(leftPoints.size() >> 1)) {
            y = -(leftPoints.size() >> 1);
        }

        selectedY = leftPoints.get((leftPoints.size() >> 1) + y).y;
        selectedX = topPoints.get((topPoints.size() >> 1) + x).x;
        invalidate();
    }

    /**
     * The stored listener is called only on ACTION_UP, not from setPosition.
     */
    public void setListener(OnPositionChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPositionChangeListener {
    }
}
