/*
 * A text view styled from XML attributes as a shaped button. When any corner radius is positive,
 * init hands off to initView, which builds a GradientDrawable background with a solid or two-color
 * fill, a stroke and corner radii, and picks the text, text color and clickability from the
 * selected flag. Separately, when both stroke gradient colors are set, onMeasure builds a gradient
 * stroke paint and bounds, and onDraw paints them as a rounded outline over the text. The shape
 * setters expect the background to be a GradientDrawable, such as the one initView sets.
 */
package com.rm.kit.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rm.kit.widget.R;

/**
 * By shape 绘制带渐变色的shape按钮
 */
public class CommonButtonView extends AppCompatTextView {
    /**
     * Single corner radius; it is also the radius of the gradient outline drawn in onDraw.
     */
    private float mShapeRadius;
    /**
     * Per-corner radii; if any is positive they replace mShapeRadius for the background.
     */
    private float mTopLeftRadius;
    private float mTopRightRadius;
    private float mBottomLeftRadius;
    private float mBottomRightRadius;
    private int solidColor;
    /**
     * Fill used instead of solidColor when the view is not selected and no gradient fill is set.
     */
    private int notSelectedSolidColor;

    private int mStrokeColor;


    //每个shape中的渐变色，如果startColor和endColor不为默认值时，执行此渐变色；反之，不执行
    private int startColor;
    private int endColor;
    /**
     * Direction code read from XML, default 6. initView maps any unknown value to left-to-right,
     * while onMeasure builds no stroke gradient for it.
     */
    private int mColorOrientation;

    //每个shape中的渐变边框的起始颜色和结束颜色，如果不为默认值，则绘制shape边框为渐变色
    private int mShapeStrokeStartColor = -1;
    /**
     * The -1 marker equals opaque white as a color int, so choosing opaque white for either end
     * also turns the outline off.
     */
    private int mShapeStrokeEndColor = -1;


    /**
     * Passed straight to GradientDrawable.setShape; the default 0 is a rectangle.
     */
    private int mShape;
    /**
     * The 0.5f default only holds without attributes. init overwrites it with the XML value, 0
     * when absent, which onMeasure then raises to 1dp.
     */
    private float mStrokeWidth = 0.5f;

    /**
     * Chooses between the selected and not-selected fill, text and text color, and decides
     * clickability.
     */
    private boolean isSelected = true;
    /**
     * Gradient, bounds and paint for the outline, built in onMeasure only when both stroke colors
     * are set.
     */
    private LinearGradient mLinearGradient;
    private RectF mRectF;
    private Paint mPaint;
    private int selectedTextColor = -1;
    private int notSelectedTextColor = -1;
    private String notSelectedText;
    private String selectedText;

    public CommonButtonView(Context context) {
        super(context);
        init(context, null);
    }


    public CommonButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public CommonButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Rounds to the nearest pixel: 1.5dp at density 3 gives 4.5 + 0.5, so 5px.
     */
    private int dp2Px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mShapeStrokeStartColor != -1 && mShapeStrokeEndColor != -1) {
            final int[] colors = new int[]{mShapeStrokeStartColor, mShapeStrokeEndColor};
            // The start color holds solid over the first 40 percent of the gradient line, then
            // blends into the end color by its end.
            final float[] positions = new float[]{0.4f, 1.0f};
            // The raised width is stored in the field, so it also applies to later measures and to
            // setShapeStrokeColor.
            if (mStrokeWidth == 0) {
                mStrokeWidth = dp2Px(1);
            }


            // Inset by the stroke width on every side so the stroke, which is centered on this
            // edge, stays inside the view.
            mRectF = new RectF(0 + mStrokeWidth, 0 + mStrokeWidth, getMeasuredWidth() - mStrokeWidth, getMeasuredHeight() - mStrokeWidth);

            // 0: 上到下, 6: 左到右, 2: 右到左, 4: 下到上
            if (mColorOrientation == 0) {
                mLinearGradient = new LinearGradient(0 + mStrokeWidth, 0 + mStrokeWidth, 0 - mStrokeWidth, mRectF.bottom - mStrokeWidth,
                        colors, positions, Shader.TileMode.CLAMP);
            } else if (mColorOrientation == 6) {
                mLinearGradient = new LinearGradient(0 + mStrokeWidth, 0 + mStrokeWidth, mRectF.right - mStrokeWidth, 0 - mStrokeWidth,
                        colors, positions, Shader.TileMode.CLAMP);
            } else if (mColorOrientation == 2) {
                mLinearGradient = new LinearGradient(mRectF.right + mStrokeWidth, 0 + mStrokeWidth, 0 - mStrokeWidth, 0 - mStrokeWidth,
                        colors, positions, Shader.TileMode.CLAMP);
            } else if (mColorOrientation == 4) {
                mLinearGradient = new LinearGradient(0 + mStrokeWidth, mRectF.bottom + mStrokeWidth, 0 - mStrokeWidth, 0 - mStrokeWidth,
                        colors, positions, Shader.TileMode.CLAMP);
            }
            // The paint is rebuilt on every measure pass, and a layout can run several of these.
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setShader(mLinearGradient);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShapeStrokeStartColor != -1 && mShapeStrokeEndColor != -1) {
            canvas.drawColor(Color.TRANSPARENT);
            // Drawn after super.onDraw, so the outline sits over the background and text. It uses
            // only mShapeRadius, not the per-corner radii.
            canvas.drawRoundRect(mRectF, mShapeRadius, mShapeRadius, mPaint);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, as when built in code, nothing is read and initView never runs, so
        // no background is built.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonButtonView);

            mShapeRadius = typedArray.getDimension(R.styleable.CommonButtonView_shapeRadius, 0.0f);
            mTopLeftRadius = typedArray.getDimension(R.styleable.CommonButtonView_shapeTopLeftRadius, 0.0F);
            mTopRightRadius = typedArray.getDimension(R.styleable.CommonButtonView_shapeTopRightRadius, 0.0f);
            mBottomLeftRadius = typedArray.getDimension(R.styleable.CommonButtonView_shapeBottomLeftRadius, 0.0F);
            mBottomRightRadius = typedArray.getDimension(R.styleable.CommonButtonView_shapeBottomRightRadius, 0.0f);
            solidColor = typedArray.getColor(R.styleable.CommonButtonView_shapeSolidColor, 0);
            notSelectedSolidColor = typedArray.getColor(R.styleable.CommonButtonView_shapeNotSelectedSolidColor, 0);
            mStrokeColor = typedArray.getColor(R.styleable.CommonButtonView_shapeStrokeColor, 0);
            mStrokeWidth = typedArray.getDimension(R.styleable.CommonButtonView_shapeStrokeWidth, 0.0f);
            mShape = typedArray.getInt(R.styleable.CommonButtonView_shape, 0);
            startColor = typedArray.getColor(R.styleable.CommonButtonView_shapeStartColor, 0);
            endColor = typedArray.getColor(R.styleable.CommonButtonView_shapeEndColor, 0);
            mColorOrientation = typedArray.getInt(R.styleable.CommonButtonView_shapeColorOrientation, 6);

            mShapeStrokeStartColor = typedArray.getColor(R.styleable.CommonButtonView_shapeStrokeStartColor, -1);
            mShapeStrokeEndColor = typedArray.getColor(R.styleable.CommonButtonView_shapeStrokeEndColor, -1);
            isSelected = typedArray.getBoolean(R.styleable.CommonButtonView_isSelected, true);
            notSelectedTextColor = typedArray.getColor(R.styleable.CommonButtonView_shapeNotSelectedTextColor, 0);
            // The selected color falls back to the view's current text color; the not-selected
            // color falls back to 0, fully transparent.
            selectedTextColor = typedArray.getColor(R.styleable.CommonButtonView_shapeSelectedTextColor, getCurrentTextColor());
            notSelectedText = typedArray.getString(R.styleable.CommonButtonView_shapeNotSelectedText);
            selectedText = typedArray.getString(R.styleable.CommonButtonView_shapeText);
            // With no shapeText, the text already set by super becomes the selected text, so
            // initView's setText doesn't blank it.
            if (selectedText == null) {
                selectedText = getText().toString();
            }

            initView();
            typedArray.recycle();
        }

    }

    private void initView() {
        GradientDrawable.Orientation gradientOrientation;
        switch (mColorOrientation) {
            case 4:
                gradientOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 2:
                gradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 0:
                gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            default:
                gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
        }

        // Background, text, color and clickability are applied only when some radius is positive.
        // With all radii 0 the view keeps its normal look, and setSelected changes nothing
        // visible.
        if (mShapeRadius > 0 || mTopLeftRadius > 0 || mTopRightRadius > 0 || mBottomLeftRadius > 0 || mBottomRightRadius > 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Either color being nonzero picks the gradient, which then ignores isSelected. For
            // example, start 0 and end opaque red fades from transparent to red.
            if (startColor != 0 || endColor != 0) {
                gradientDrawable.setOrientation(gradientOrientation);
                gradientDrawable.setColors(new int[]{startColor, endColor});
            } else {
                gradientDrawable.setColor(isSelected ? solidColor : notSelectedSolidColor);
            }
            gradientDrawable.setShape(mShape);
            if (mStrokeWidth > 0) {
                // Width is cut to whole pixels, so 2.7px becomes 2.
                gradientDrawable.setStroke((int) mStrokeWidth, mStrokeColor);
            }
            if (mTopLeftRadius > 0 || mTopRightRadius > 0 || mBottomLeftRadius > 0 || mBottomRightRadius > 0) {
                // setCornerRadii takes x,y pairs clockwise from top-left, so each corner's radius
                // is written twice, in the order top-left, top-right, bottom-right, bottom-left.
                float radius[] = new float[8];
                radius[0] = mTopLeftRadius;
                radius[1] = mTopLeftRadius;
                radius[2] = mTopRightRadius;
                radius[3] = mTopRightRadius;
                radius[4] = mBottomRightRadius;
                radius[5] = mBottomRightRadius;
                radius[6] = mBottomLeftRadius;
                radius[7] = mBottomLeftRadius;
                gradientDrawable.setCornerRadii(radius);
            } else {
                gradientDrawable.setCornerRadius(mShapeRadius);
            }
            this.setBackground(gradientDrawable);
            this.setTextColor(isSelected ? selectedTextColor : notSelectedTextColor);
            this.setText(isSelected ? selectedText : notSelectedText);
            // Not-selected buttons are made non-clickable.
            this.setClickable(isSelected);
        }
    }


    /**
     * Throws if the background is not a GradientDrawable or is null.
     */
    public void setShapeSolidColor(int color) {
        GradientDrawable drawable = (GradientDrawable) this.getBackground();
        drawable.setColor(color);
        invalidate();
    }


    public void setShapeStrokeColor(int color) {
        this.mStrokeColor = color;
        GradientDrawable drawable = (GradientDrawable) this.getBackground();
        drawable.setStroke((int) mStrokeWidth, mStrokeColor);
        invalidate();
    }

    public void setShapeRadius(int r) {
        GradientDrawable drawable = (GradientDrawable) this.getBackground();
        // r is taken in dp here, unlike the pixel values read from XML.
        drawable.setCornerRadius(dp2Px(r));
        invalidate();
    }


    @Override
    public void setSelected(boolean selected) {
        // Replaces View.setSelected without calling super; the flag only drives initView.
        this.isSelected = selected;
        initView();
    }

    public void setSelectedText(String selectedText) {
        // Only stores the text; the shown text changes only when initView runs again, for example
        // through setSelected.
        this.selectedText = selectedText;
        this.invalidate();
    }

    public void setNotSelectedText(String notSelectedText) {
        this.notSelectedText = notSelectedText;
        this.invalidate();
    }
}
