/*
 * Draws a draggable dot on a circle around the view's center and maps the dot's angle to one entry
 * of a hex color table. The angle is in degrees, measured clockwise from the right-hand side
 * because screen y grows downward, and it is the shared state of the class. onTouchEvent sets it
 * from finger drags, selectColor animates it toward a chosen entry, and onDraw and getCurrentColor
 * read it. onMeasure must run before drawing or touch handling so the center and radii are known.
 * updateColorTable, run from the constructor, sets the table and the angleStep that every
 * angle-to-color lookup divides by.
 */
package com.welreria.vehicle.byod.lights.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.ConvertUtils;
import com.welreria.vehicle.common.lights.HueEvaluator;

/**
 * A color ring.
 */
public class ColorRingView extends View {

    /**
     * Shared by both dot circles in onDraw; its color is set again before each circle is drawn.
     */
    private Paint paint;
    /**
     * Color table indexed by angle / angleStep; updateColorTable replaces it as a whole.
     */
    private String[] colors;

    /**
     * The current angle of the selected point.
     */
    private float angle = 290f;
    /**
     * The x-coordinate of the center point of the color ring.
     */
    private int centerX;
    /**
     * The y-coordinate of the center point of the color ring.
     */
    private int centerY;
    /**
     * The radius of the color ring.
     */
    private int ringRadius;
    /**
     * The size of the color ring point.
     */
    private int dotRadius;
    /**
     * The coordinates of the color ring point.
     */
    private Point dotPosition;
    /**
     * Listener notified when the selected color changes.
     */
    private OnColorChangeListener listener;
    /**
     * Whether the finger is dragging the color ring point.
     */
    private boolean touching = false;
    /**
     * The angle corresponding to each color in the color ring.
     */
    private float angleStep = 0;

    /**
     * Whether the alternative palette is used.
     */
    private boolean altPalette = false;

    /**
     * Called from onTouchEvent with false on every move while the dot is dragged, and with true
     * when a gesture ends on up, on cancel, or on a move that did not start on the dot;
     * selectColor's animation never calls it.
     */
    public interface OnColorChangeListener {

        /**
         * When the position of the ring point changes.
         *
         * @param newColor the selected color.
         * @param data     true when the gesture has ended.
         */
        void onColorChanged(String newColor, boolean data);
    }

    public ColorRingView(Context context) {
        this(context, null);
    }

    public ColorRingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends here, so the paint, the dot point and the color table exist before
     * the first measure, draw or selectColor call.
     */
    public ColorRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Linear search for an exact, case-sensitive match. An unknown color leaves position at 0, so
     * the dot animates to angle 0 and the first table entry. Example with the 64-entry alternative
     * table: index 10 gives targetAngle 10 × 5.625 = 56.25 degrees. The listener is not notified
     * of this change.
     */
    public void selectColor(String color) {
        int position = 0;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i].equals(color)) {
                position = i;
                break;
            }
        }

        targetAngle = angleStep * position;

        startAngleAnimation();
    }

    /**
     * Animates the angle from the current angle to the target angle.
     */
    private void startAngleAnimation() {
        // HueEvaluator supplies the intermediate values from the current angle to targetAngle over
        // 400 ms at a constant rate, and each frame goes to onAngleAnimationUpdate.
        ValueAnimator animator = ValueAnimator.ofObject(new HueEvaluator(), angle, targetAngle);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::onAngleAnimationUpdate);
        animator.start();
    }

    private void onAngleAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast expects HueEvaluator to yield a Float; postInvalidate schedules onDraw and may
        // be called from any thread.
        angle = (float) valueAnimator.getAnimatedValue();
        postInvalidate();
    }

    /**
     * initialize
     */
    public void initPaint() {
        // Anti-aliasing smooths the edges of the circles drawn in onDraw.
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        // An ACTION_DOWN measures its distance from this point, so the point must exist before any
        // touch; it stays at (0,0) until onDraw first sets it.
        dotPosition = new Point();

        // Builds the table and angleStep now, so getCurrentColor has a nonzero step to divide by
        // from the first draw.
        updateColorTable();
    }

    /**
     * The color scale can be adjusted in this method.
     */
    public void updateColorTable() {
        // The alternative table below holds 64 entries, so angleStep becomes 360 / 64 = 5.625
        // degrees per color. Callers change the flag through setAltPalette, which calls back here.
        if (altPalette) {
            colors = new String[]{

                "#FFE4B6",
                "#FBFFA6",
                "#FFFA61",
                "#DFFF84",

                "#EFFEDD",
                "#CFFFBB",

                "#B4FF9C",
                "#9CFF7E",

                "#C7FF61",
                "#86FF5F",
                "#00FF5D",

                "#3CFF79",
                "#5FFF94",
                "#7CFFAE",
                "#00FFA5",
                "#00FFBE",
                "#99FFCC",

                "#39FFDA",
                "#6AFFFA",
                "#B9FFED",

                "#CBE9FF",
                "#82E0FE",
                "#90BEFF",
                "#9B9DFF",
                "#677AFF",

                "#A478FF",
                "#CFC4FF",

                "#D29FFF",
                "#D476FF",

                "#FF72FB",
                "#FF9EF8",
                "#FEC4F5",
                "#FEE9F1",

                "#FEC6C0",
                "#FE92A5",
                "#FFA7C8",

                "#FF86CF",
                "#FF74AE",
                "#FF8288",
                "#FF6593",
                "#FF597B",

                "#FF5ED4",
                "#FF4DB6",
                "#FF3E9C",
                "#FF2F85",
                "#FF1E70",
                "#FF005B",

                "#FF0043",
                "#FF0023",
                "#FF3A2A",
                "#FF444A",
                "#FF6953",

                "#FF4E63",
                "#FE756D",

                "#FF5F32",
                "#FF803A",
                "#FF8C5D",
                "#FF9B7B",

                "#FFAD9A",
                "#FFC78D",
                "#FFB269",
                "#FFA144",
                "#FFC851",

                "#FFE07B"

            };
        } else {
            // Default table; like the alternative table, its length alone fixes the arc each color
            // covers.
            colors = new String[]{
                "#FDFF14",
                "#FFFE33",

                "#FFFB58",
                "#FFF783",

                "#FFF2B8",
                "#FFEA21",

                "#FFE641",
                "#FFE067",

                "#FFDA94",
                "#FFD912",

                "#FFD42E",
                "#FFCE4F",
                "#FFC676",
                "#FFBDA4",

                "#FFC41E",
                "#FFBE3B",
                "#FFB65D",
                "#FFB710",

                "#FFB02B",
                "#FFAC85",
                "#FFA848",
                "#FFA41C",

                "#FF9E6B",
                "#FF9393",
                "#FF9C37",
                "#FF990F",

                "#FF9255",
                "#FF9127",
                "#FF8779",
                "#FF871A",

                "#FF8742",
                "#FF7C62",
                "#FF800E",
                "#FF734E",

                "#FF7624",
                "#FF6C3D",
                "#FF690C",
                "#FF5F22",

                "#FF550B",
                "#FF4B1F",
                "#FF4714",
                "#FF430A",

                "#FF3309",
                "#FF2409",
                "#FF1409",
                "#FF0911",

                "#FF0A07",
                "#FF0B18",
                "#FF0C21",
                "#FF0D2C",

                "#FF0D37",
                "#FF0E44",
                "#FF0E52",
                "#FF0F62",

                "#FF2611",
                "#FF281B",
                "#FF2A26",
                "#FF2C31",

                "#FF2E3F",
                "#FF314E",
                "#FF1174",
                "#FF1288",

                "#FF3B28",
                "#FF3E35",
                "#FF149F",
                "#FF15BA",

                "#FF355E",
                "#FF3971",
                "#FF3D87",

                "#FF42A0",
                "#FF17DA",
                "#FF4C66",
                "#FF5339",

                "#FF2FCC",
                "#FF5948",
                "#FF605A",
                "#FF527B",

                "#FF5993",
                "#FF48BE",
                "#FE19FF",
                "#FF34F1",

                "#FF676E",
                "#FF4FE2",
                "#FF7086",
                "#FF6AD3",

                "#F153FF",
                "#FF60B0",
                "#FF79A2",
                "#FF85C3",

                "#FF75FD",
                "#FFA1B3",
                "#FF94EC",
                "#FFB3DB",

                "#FFD2C9",
                "#FFECF8",
                "#F3C0FF",
                "#C6B1FF",
                "#E394FF",
                "#9EA5FF",

                "#BA8AFF",
                "#D56EFF",
                "#9680FF",
                "#AF67FF",

                "#E433FF",
                "#C94DFF",
                "#D718FF",
                "#BF30FF",

                "#8E61FF",
                "#A648FF",
                "#705BFF",
                "#B516FF",

                "#8744FF",
                "#9E2DFF",
                "#9715FF",
                "#6C40FF",

                "#812BFF",
                "#533EFF",
                "#7C14FF",
                "#6413FF",

                "#651DFF",
                "#6728FF",
                "#5232FF",

                "#5027FF",
                "#4F1CFF",
                "#4E12FF",
                "#3A11FF",

                "#2711FF",
                "#281AFF",
                "#3A1BFF",
                "#2823FF",

                "#3B25FF",
                "#1735FF",
                "#173FFF",
                "#3C2FFF",

                "#282DFF",
                "#2937FF",
                "#3D3AFF",

                "#174AFF",
                "#2942FF",
                "#3E45FF",
                "#2A4DFF",

                "#554AFF",
                "#3F51FF",
                "#1755FF",
                "#2A59FF",

                "#1761FF",
                "#5657FF",
                "#405EFF",

                "#176DFF",
                "#2B66FF",
                "#5864FF",
                "#416BFF",

                "#2B73FF",
                "#177AFF",
                "#5A73FF",
                "#2C80FF",

                "#1787FF",
                "#7678FF",
                "#4388FF",
                "#1696FF",

                "#5E92FF",
                "#2D9EFF",
                "#7C9AFF",
                "#16A5FF",

                "#46A8FF",
                "#16B5FF",
                "#2EC0FF",
                "#63B6FF",

                "#16C5FF",
                "#83BFFF",
                "#49CCFF",
                "#16D7FF",

                "#A8CEFF",
                "#68DFFF",
                "#30E5FF",
                "#4CF5FF",

                "#D3DFFF",
                "#8AEBFF",
                "#B3FEFF",
                "#D1FFEB",

                "#9EFFD2",
                "#84FFE4",
                "#8DFFAD",
                "#68FFF2",

                "#75FFBE",
                "#7FFF8E",
                "#5CFFCA",
                "#2EFFEF",

                "#46FFDF",
                "#69FF9E",
                "#29FFCB",
                "#52FFA9",

                "#3EFFBC",
                "#24FFAD",
                "#20FF93",
                "#38FF9F",

                "#32FF87",
                "#2EFF72",
                "#4AFF8D",
                "#73FF75",

                "#69FF60",
                "#5FFF83",
                "#3EFF62",
                "#44FF76",

                "#59FF3E",
                "#57FF6D",
                "#60FF4E",
                "#39FF54",

                "#4DFF24",
                "#43FF0F",
                "#50FF5A",
                "#49FF49",

                "#53FF30",
                "#48FF19",
                "#44FF3B",
                "#3FFF2E",

                "#55FF10",
                "#5BFF1A",
                "#61FF26",
                "#70FF1B",

                "#69FF10",
                "#69FF33",
                "#7FFF11",
                "#79FF28",

                "#82FF36",
                "#71FF42",
                "#88FF1D",
                "#7BFF53",

                "#93FF2A",
                "#98FF11",
                "#87FF67",
                "#A0FF39",

                "#9AFF5A",
                "#8DFF46",
                "#B5FF12",
                "#94FF7F",

                "#A4FF1E",
                "#AEFF4C",
                "#B2FF2D",
                "#C4FF20",

                "#C2FF3E",
                "#A5FF9C",
                "#AAFF70",
                "#BFFF61",

                "#D6FF30",
                "#BCFF8B",
                "#D5FF52",
                "#D6FF13",

                "#B8FFBF",
                "#E9FF22",
                "#D4FF7B",
                "#D3FFAD",

                "#EBFF43",
                "#ECFF6A",
                "#EDFF9A",
                "#EFFFD6"
            };
        }
        // Calculate the graduation corresponding to each color.
        angleStep = 360f / colors.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clearing any shader makes the setColor calls below paint solid colors.
        paint.setShader(null);
        float[] dotParams;
        // The dot sits on a circle of ringRadius around the center. The angle is in degrees and is
        // converted to radians for Math.cos and Math.sin.
        float barRadius = ringRadius;
        float a = angle;
        dotParams = new float[2];
        double ah = Math.toRadians(a);

        // Each branch reduces the angle to an acute one in its quadrant and applies the signs by
        // hand, giving the point centerX + r·cos(a), centerY + r·sin(a). Because y points down, 90
        // degrees is straight below the center, and exactly 90, 180 and 270 take the axis points
        // directly.
        if (a < 90) {
            dotParams[0] = (float) (centerX + barRadius * Math.cos(ah));
            dotParams[1] = (float) (centerY + barRadius * Math.sin(ah));
        } else if (a == 90) {
            dotParams[0] = centerX;
            dotParams[1] = centerY + barRadius;
        } else if (a > 90 && a < 180) {
            ah = (180 - a) * Math.PI / 180;
            dotParams[0] = (float) (centerX - barRadius * Math.cos(ah));
            dotParams[1] = (float) (centerY + barRadius * Math.sin(ah));
        } else if (a == 180) {
            dotParams[0] = centerX - barRadius;
            dotParams[1] = centerY;
        } else if (a > 180 && a < 270) {
            ah = (a - 180) * Math.PI / 180;
            dotParams[0] = (float) (centerX - barRadius * Math.cos(ah));
            dotParams[1] = (float) (centerY - barRadius * Math.sin(ah));
        } else if (a == 270) {
            dotParams[0] = centerX;
            dotParams[1] = centerY - barRadius;
        } else {
            // Angles above 270. Example: the starting angle 290 gives ah = 70 degrees, so x =
            // centerX + 0.342 × ringRadius and y = centerY − 0.940 × ringRadius, which is up and
            // to the right of the center.
            ah = (360 - a) * Math.PI / 180;
            dotParams[0] = (float) (centerX + barRadius * Math.cos(ah));
            dotParams[1] = (float) (centerY - barRadius * Math.sin(ah));
        }

        // A white disc of radius dotRadius / 2 is drawn first, then a smaller one of dotRadius /
        // 2.5 in the selected color on top, leaving a white rim. With the 36 dp dot that is 18 dp
        // outside and 14.4 dp inside.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Draw the slider color block outline.
        canvas.drawCircle(dotParams[0], dotParams[1], dotRadius / 2f, paint);
        // Draw a slider.
        paint.setColor(Color.parseColor(getCurrentColor()));
        // Stores the drawn center, truncated to whole pixels, for the hit test in onTouchEvent.
        dotPosition.set((int) dotParams[0], (int) dotParams[1]);
        canvas.drawCircle(dotParams[0], dotParams[1], dotRadius / 2.5f, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The center follows the measured size, while both radii are fixed dp values independent
        // of that size. The dot therefore reaches 118 dp from the center: the 100 dp ring plus the
        // 18 dp white disc.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        centerY = getMeasuredHeight() / 2;
        centerX = getMeasuredWidth() / 2;

        ringRadius = ConvertUtils.dp2px(100);
        dotRadius = ConvertUtils.dp2px(36);
    }

    /**
     * Overridden so that onTouchEvent can call performClick on ACTION_DOWN, which keeps
     * accessibility click handling in the touch path.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Hit test against the last drawn dot center. The limit is dotRadius, twice the
                // radius of the drawn white disc, so the grab area is larger than the visible dot.
                // Returning true claims the gesture so the following moves arrive here.
                float deltaX = Math.abs(dotPosition.x - x);
                float deltaY = Math.abs(dotPosition.y - y);
                float distance = (float) Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2));
                performClick();
                if (distance <= dotRadius) {
                    touching = true;
                    return true;
                }
                // A press anywhere else goes to the superclass and starts no drag.
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // Math.atan only covers −90 to 90 degrees, so the quadrant is restored below.
                    // Left of the center adds 180, right of and above the center adds 360, and
                    // right of and below the center keeps the value, which matches onDraw's
                    // clockwise angles. Example: a touch directly above the center divides by zero
                    // to +infinity, atan gives 90, and adding 180 yields 270, straight up.
                    double angleTemp = Math.atan((float) (centerY - y) / (float) (centerX - x)) / Math.PI * 180;
                    if (x <= centerX) {
                        angleTemp += 180;
                    } else if (x > centerX && y < centerY) {
                        angleTemp += 360;
                    }
                    // Redraws only when the angle changes by more than one degree. The listener
                    // below still fires on every move event, even when the angle was kept.
                    if (Math.abs(angle - angleTemp) > 1) {
                        angle = (float) angleTemp;
                        postInvalidate();
                    }
                    // Reports false while the drag continues, using the color at the current
                    // angle.
                    if (listener != null) {
                        listener.onColorChanged(getCurrentColor(), false);
                    }
                    return true;
                }
                // A move without dragging the point ends the gesture like an up event.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends any drag and reports the final color with true. This also runs on an up
                // after a press that missed the dot, so a listener can get true without any
                // earlier false.
                touching = false;
                if (listener != null) {
                    listener.onColorChanged(getCurrentColor(), true);
                }
                break;
            default:
                // To do nothing
                break;
        }
        // Moves that are part of a drag return earlier; all other events, including the end of a
        // drag, also reach the superclass handling.
        return super.onTouchEvent(event);
    }

    /**
     * Swaps the table and angleStep but keeps the angle, so the dot stays in place and the next
     * getCurrentColor reads whichever entry of the new table lies at that angle.
     */
    public void setAltPalette(boolean alt) {
        this.altPalette = alt;
        updateColorTable();
    }

    // Obtain the color on the ring corresponding to the current angle.
    private String getCurrentColor() {
        // Truncating division picks the slot whose arc contains the angle, and the index stays
        // inside the table only while 0 <= angle < 360. Example with the 64-entry table: the
        // starting angle gives 290 / 5.625 = 51.6, so entry 51.
        int colorIndex = (int) (angle / angleStep);
        return colors[colorIndex];
    }

    /**
     * End value for the selectColor animation; only startAngleAnimation reads it.
     */
    private float targetAngle = 0f;

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }
}
