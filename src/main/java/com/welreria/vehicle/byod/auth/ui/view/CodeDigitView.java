/*
 * Draws one code box whose owner sets its colours, sizes and types through setters, then marks its
 * state with setHasInput, setFilled, setShowCode and setCode. The style setters and setCode only
 * store values, while the state setters and refresh invalidate, so after setCode a redraw comes
 * from refresh or from another state setter. onDraw paints the frame by boxDrawType. It then draws
 * the digit, or a dot for a password, when the box is filled and shown; otherwise it draws the
 * input line when the box is active.
 */
package com.welreria.vehicle.byod.auth.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One box of BYODCodeViewLayout: draws its frame (a rectangle, a rounded rectangle or only an
 * underline, by box draw type 0, 1, 2), the digit typed into it (or a dot for a password input
 * type 1) and, while it is the box being typed into, an input line.
 */
public class CodeDigitView extends View {

    /**
     * Any box draw type other than 0 or 1 draws only the bottom line. Any input type other than 1
     * draws the digit as text.
     */
    private static final int BOX_RECT = 0;
    private static final int BOX_ROUND = 1;
    private static final int INPUT_PASSWORD = 1;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int boxInputColor;
    private int boxNoInputColor;
    private int textInputColor;
    private int inputLineColor;
    private int boxDrawType;
    private int inputType;
    /**
     * Sizes are in pixels as given to Paint and Canvas. These defaults hold until the owner's
     * setters run.
     */
    private int drawTextSize = 18;
    private int drawBoxLineSize = 4;
    private int roundBoxRadius = 12;
    private boolean showInputLine;
    private boolean hasInput;
    private boolean filled;
    private boolean showCode = true;
    private String code = "";

    public CodeDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBoxInputColor(int color) {
        this.boxInputColor = color;
    }

    public void setBoxNoInputColor(int color) {
        this.boxNoInputColor = color;
    }

    public void setTextInputColor(int color) {
        this.textInputColor = color;
    }

    public void setInputLineColor(int color) {
        this.inputLineColor = color;
    }

    public void setBoxDrawType(int type) {
        this.boxDrawType = type;
    }

    public void setInputType(int type) {
        this.inputType = type;
    }

    public void setDrawTextSize(int size) {
        this.drawTextSize = size;
    }

    public void setDrawBoxLineSize(int size) {
        this.drawBoxLineSize = size;
    }

    public void setRoundBoxRadius(int radius) {
        this.roundBoxRadius = radius;
    }

    /** Whether the input line shows while this box waits for its digit. */
    public void setShowInputLine(boolean show) {
        this.showInputLine = show;
        invalidate();
    }

    /** Whether this is the box being typed into. */
    public void setHasInput(boolean hasInput) {
        this.hasInput = hasInput;
        invalidate();
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
        invalidate();
    }

    public void setShowCode(boolean showCode) {
        this.showCode = showCode;
        invalidate();
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
        // filled follows the code: null or empty text clears it, and any other text sets it.
        this.filled = !this.code.isEmpty();
    }

    public String getCode() {
        return code;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the stroke width keeps the whole
        // frame inside the view. For example, width 4 insets the frame by 2 on each side.
        float half = drawBoxLineSize / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        boxPaint.setStrokeWidth(drawBoxLineSize);
        // The frame takes the input colour when the box holds a digit or is the active box, and
        // the no-input colour otherwise.
        boxPaint.setColor(filled || hasInput ? boxInputColor : boxNoInputColor);
        if (boxDrawType == BOX_RECT) {
            canvas.drawRect(rect, boxPaint);
        } else if (boxDrawType == BOX_ROUND) {
            canvas.drawRoundRect(rect, roundBoxRadius, roundBoxRadius, boxPaint);
        } else {
            canvas.drawLine(0, getHeight() - half, getWidth(), getHeight() - half, boxPaint);
        }
        if (filled && showCode) {
            textPaint.setColor(textInputColor);
            textPaint.setTextSize(drawTextSize);
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            if (inputType == INPUT_PASSWORD) {
                // A password dot has a radius of a quarter of the text size; the default 18 gives
                // 4.5.
                canvas.drawCircle(cx, cy, drawTextSize / 4f, textPaint);
            } else {
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Placing the baseline at cy minus half of ascent plus descent centres the glyph
                // vertically. Ascent is negative, so the baseline moves below the centre.
                canvas.drawText(code, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        } else if (hasInput && showInputLine) {
            boxPaint.setColor(inputLineColor);
            float cx = getWidth() / 2f;
            float h = getHeight() / 4f;
            // The input line runs down the centre from a quarter to three quarters of the height,
            // in the frame's stroke width.
            canvas.drawLine(cx, h, cx, getHeight() - h, boxPaint);
        }
    }
}
