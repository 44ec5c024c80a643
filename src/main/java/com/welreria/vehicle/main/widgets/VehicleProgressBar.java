/*
 * Draws a rounded horizontal progress bar with an optional label beside it or centered on it, plus
 * an optional second label centered on the bar. Callers pass a mode, text position, percent and
 * texts through setProgressState or its wrappers. Modes 0, 2 and 3 animate a plain colored fill up
 * to the percent, while mode 1 animates a diagonal striped texture up to the percent and then
 * scrolls that texture endlessly. onSizeChanged builds the striped texture from the height,
 * onMeasure adds room for the side label and charging icon, and onDraw reads the fields that the
 * animators keep updating.
 */
package com.welreria.vehicle.main.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.ConvertUtils;
import com.welreria.vehicle.R;

/**
 * <p>
 * !!禁止使用background属性改写背景，所有自定义属性由app:vpb_类型表达
 *
 */
public class VehicleProgressBar extends View {

    private String text = "";
    private String subText = "";
    /**
     * Percent from 0 to 100; setProgressState rejects anything outside that range. During an
     * animation this holds the animated value rather than the target.
     */
    private int progress;
    private int backgroundColor;// 进度背景色
    private int progressColor;// 进度条颜色
    /**
     * Selects the fill style in onDraw: 1 uses the striped texture and the charging icon, and any
     * other value uses the plain progressPaint fill.
     */
    private int mode = 0;// 1-充电
    /**
     * onDraw draws the main text only for 0 and 2; other values leave it out.
     */
    private int textPosition = 0;// 文字位置, 0-居中，2-右侧
    private int rightTextColor;// 右侧文字颜色
    private int centerTextColor;// 正中文字颜色
    /**
     * Width of the bar itself in pixels, not of the view, which may be wider to fit the side text.
     * It defaults to 90 dp and can be overridden by vpb_progressbar_width.
     */
    private int viewWidth = 200;
    /**
     * Bar height, taken from the view height in onSizeChanged; it stays 0 until the first size
     * change.
     */
    private int viewHeight;
    private float rightTextSize;
    private float centerTextSize;
    private int rightTextMargin;

    private Paint progressPaint;// 进度条画笔
    private Paint backgroundPaint;// 进度背景画笔
    private Paint rightTextPaint;// 文字画笔
    private Paint centerTextPaint;// 文字画笔
    private Paint shaderPaint;// 纹理画笔
    private Bitmap progressTexture;// 充电进度斜纹纹理
    private Bitmap chargingIcon;//充电图标

    /**
     * The mode 1 sequence: the forward fill followed by the endless texture scroll. It is kept so
     * a later state change or a detach can cancel it.
     */
    private AnimatorSet animatorSet;
    /**
     * The single fill animator for modes 0, 2 and 3. It is created once in initPaints and reused
     * with new values each time.
     */
    private ValueAnimator animator;
    // 进度前进动画是否执行中
    private boolean animating = false;
    // 纹理偏移量
    private int shaderOffset;

    public VehicleProgressBar(Context context) {
        this(context, null);
    }

    public VehicleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are computed first, XML attributes then override them, and only after that are the
     * paints created from the final values, so this order must be kept.
     */
    public VehicleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 默认进度颜色
        backgroundColor = Color.WHITE;
        progressColor = 0xFF09CF78;
        // 没有设置文字占用位置大小，计算出足够的空间
        rightTextSize = (int) (10 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        rightTextMargin = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
        centerTextSize = (int) (8 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        // 默认文字颜色
        rightTextColor = centerTextColor = 0xFF037333;
        // 背景宽度默认90dp
        viewWidth = (int) (90 * context.getResources().getDisplayMetrics().density + 0.5f);

        readAttributes(context, attrs);

        initPaints();
    }

    /**
     * 读取属性
     *
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Each getter falls back to the default already stored in the field, so attributes absent
        // from XML leave the constructor's values in place.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VehicleProgressBar);
        viewWidth = ta.getDimensionPixelSize(R.styleable.VehicleProgressBar_vpb_progressbar_width, viewWidth);
        rightTextMargin = ta.getDimensionPixelSize(R.styleable.VehicleProgressBar_vpb_right_text_margin, rightTextMargin);
        backgroundColor = ta.getColor(R.styleable.VehicleProgressBar_vpb_progress_bg_color, backgroundColor);
        progressColor = ta.getColor(R.styleable.VehicleProgressBar_vpb_progress_color, progressColor);
        centerTextColor = ta.getColor(R.styleable.VehicleProgressBar_vpb_center_text_color, centerTextColor);
        rightTextColor = ta.getColor(R.styleable.VehicleProgressBar_vpb_right_text_color, rightTextColor);
        rightTextSize = ta.getDimension(R.styleable.VehicleProgressBar_vpb_right_text_size,
                rightTextSize);
        centerTextSize = ta.getDimension(R.styleable.VehicleProgressBar_vpb_center_text_size,
                centerTextSize);
        ta.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // 使用软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 纹理画笔
        shaderPaint = new Paint();
        // 画背景
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        // 画右侧文字
        rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightTextPaint.setTextAlign(Paint.Align.CENTER);
        rightTextPaint.setTextSize(rightTextSize);
        rightTextPaint.setFakeBoldText(true);
        rightTextPaint.setColor(rightTextColor);

        // 画进度条
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);

        // 画中间文字
        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(centerTextSize);
        centerTextPaint.setFakeBoldText(true);
        centerTextPaint.setColor(centerTextColor);

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // Decoded as RGB_565, which keeps no alpha channel and uses two bytes per pixel.
        chargingIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.vehicle_main_ic_v_charging, opt);

        // 创建动画
        animator = ValueAnimator.ofInt(0, progress);
        // 根据进度求得动画时长
        animator.setDuration(progress * 20L);
        animator.setInterpolator(new LinearInterpolator());
        // progress is still 0 here, so this animator starts with the range 0..0 and zero duration.
        // setProgressState gives it real values before starting it.
        animator.addUpdateListener(animation -> onProgressAnimated(animation));
    }

    /**
     * Used by the shared fill animator; unlike the mode 1 forward animator, it does not touch the
     * animating flag.
     */
    private void onProgressAnimated(ValueAnimator animation) {
        // 动画改变progress值，重绘即可
        progress = (int) animation.getAnimatedValue();
        postInvalidate();
    }

    /**
     * The mode 1 repeat animator has an infinite repeat count, so both animations are cancelled
     * when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != animatorSet) {
            animatorSet.cancel();
        }
        if (null != animator) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 取得当前text长度，计算右侧文字位置时用的到
        float textWidth = rightTextPaint.measureText(text);

        // 绘制背景
        canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), viewHeight / 2F, viewHeight / 2F,
                backgroundPaint);
        // Mode 1 reads progressTexture, which onSizeChanged creates.
        if (1 == mode) {
            // 绘制进度
            // 进度宽度
            int sWidth = (int) (progress * viewWidth / 100F);
            int offset = animating ? 0 : shaderOffset;//动画执行时，从0绘制到进度点
            int sHeight = viewHeight;
            // A bar-sized bitmap is made on each frame, and a window of the striped texture,
            // starting at offset and sWidth wide, is copied into its left part. offset is at most
            // viewWidth, so the window ends at most at 2×viewWidth, against a texture width of
            // min(3000, 3×viewWidth).
            Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(bitmap);
            cacheCanvas.drawBitmap(progressTexture, new Rect(offset, 0, offset + sWidth, sHeight), new Rect(0, 0, sWidth, sHeight), null);
            // Using the copy as a shader clips the stripes to the rounded fill shape drawn next.
            // The shader is cleared right after, so shaderPaint holds no reference to this frame's
            // bitmap.
            Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            shaderPaint.setShader(shader);
            canvas.drawRoundRect(new RectF(0, 0, sWidth, sHeight), sHeight / 2F, sHeight / 2F, shaderPaint);
            shaderPaint.setShader(null);
        } else {
            // 进度条宽度
            int sWidth = (int) (viewWidth * 1.0f / 100 * progress);
            // Plain fill for every mode other than 1, using the same width rule with progressPaint
            // and corners rounded to half the height.
            canvas.drawRoundRect(
                    new RectF(0, 0, sWidth, viewHeight),
                    viewHeight / 2F, viewHeight / 2F, progressPaint);
        }

        Paint cPaint = rightTextPaint;
        String tt = text;
        int x = viewWidth;
        int y = viewHeight;
        // Paint.Align.CENTER on rightTextPaint makes the x passed to drawText the text's center,
        // which is why half the text width is added for the side label.
        switch (textPosition) {
            case 2:
                int yPos = (int) (y / 2);
                Paint.FontMetricsInt metrics = cPaint.getFontMetricsInt();
                float txPos = x + rightTextMargin + textWidth / 2F;
                // Subtracting half of bottom + top moves the baseline so the glyph box is centered
                // on the bar's middle; for example, top -28 and bottom 8 shift the baseline 10 px
                // below y/2.
                float tyPos = yPos - (metrics.bottom + metrics.top) / 2F;
                if (1 == mode) {
                    // draw charge icon 充电模式，绘制充电图标
                    int topSpace = 0;
                    // The icon is centered vertically when it is shorter than the bar and drawn
                    // from the top otherwise. The text is then pushed right by the icon's width.
                    if (y > chargingIcon.getHeight()) {
                        topSpace = (y - chargingIcon.getHeight()) / 2;
                    }
                    canvas.drawBitmap(chargingIcon, x + rightTextMargin, topSpace, null);
                    canvas.drawText(tt, txPos + chargingIcon.getWidth(), tyPos, cPaint);
                } else {
                    canvas.drawText(tt, txPos, tyPos, cPaint);
                }
                break;

            case 0:
                // Centered on the bar in both directions, using the same baseline rule as the side
                // label.
                canvas.drawText(tt, x / 2, (int) (y / 2) - (cPaint.getFontMetricsInt().bottom + cPaint.getFontMetricsInt().top) / 2, cPaint);
                break;
        }

        // The second label is drawn only when it is non-empty. It is always centered on the bar
        // with centerTextPaint, on top of the main text if that is also centered.
        if (!TextUtils.isEmpty(subText)) {
            // 绘制中间文字,且文字居中
            Paint scPaint = centerTextPaint;
            String stt = subText;
            int sx = viewWidth;
            int sy = viewHeight;
            canvas.drawText(stt, sx / 2, (int) (sy / 2) - (scPaint.getFontMetricsInt().bottom + scPaint.getFontMetricsInt().top) / 2, scPaint);
        }
    }

    /**
     * super.onMeasure runs first, but its result is replaced by the setMeasuredDimension call at
     * the end.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = 0;
        int heightSize = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        Paint.FontMetricsInt scFontMetrics = centerTextPaint.getFontMetricsInt();
        Paint.FontMetricsInt rtFontMetrics = rightTextPaint.getFontMetricsInt();
        int scHeight = scFontMetrics.bottom - scFontMetrics.top;
        int rtHeight = rtFontMetrics.bottom - rtFontMetrics.top;
        // Under AT_MOST the height becomes the taller of the two fonts' line heights (bottom minus
        // top); EXACTLY and UNSPECIFIED keep the spec size.
        int rHeight = Math.max(scHeight, rtHeight);
        if (MeasureSpec.AT_MOST == heightMode) {
            heightSize = rHeight;
        }

        // Only under AT_MOST does the width include extras: the bar width, plus the text width and
        // margin when there is text and the position is non-zero, plus the margin and icon width
        // in mode 1 even without text. Example in mode 0: a 270 px bar, a 5 dp margin at density 3
        // (15 px) and 60 px of text give 345 px.
        if (MeasureSpec.AT_MOST == widthMode) {
            if (1 == mode) {
                if (TextUtils.isEmpty(text) || 0 == textPosition) {
                    //充电模式绘制充电图标
                    widthSize = viewWidth + rightTextMargin + (null != chargingIcon ? chargingIcon.getWidth() : 0);
                } else {
                    //充电模式右侧包含文字，且绘制充电图标
                    widthSize = (int) rightTextPaint.measureText(text) + viewWidth + rightTextMargin
                            + (null != chargingIcon ? chargingIcon.getWidth() : 0);
                }
            } else {
                if (TextUtils.isEmpty(text) || 0 == textPosition) {
                    widthSize = viewWidth;
                } else {
                    widthSize = (int) rightTextPaint.measureText(text) + viewWidth + rightTextMargin;
                }
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //init bg texture
        viewHeight = h;

        // The texture is three bar widths wide, capped at 3000 px, and its height falls back to 10
        // dp when h is 0.
        int right = Math.min(3000, viewWidth * 3);
        int bottom = h > 0 ? h : ConvertUtils.dp2px(10);
        float offset = 1F * right;
        int itemWidth = 12;
        // Stripes alternate between 12 px and 8 px wide, and their count is the texture width
        // divided by 12. For example, 810 px gives round(67.5) = 68 stripes covering 34×12 + 34×8
        // = 680 px before the skew.
        int num = Math.round(offset / itemWidth);

        Bitmap textureBitmap = Bitmap.createBitmap(right, bottom, Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(textureBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cacheCanvas.save();
        cacheCanvas.skew((float) Math.tan(Math.toRadians(-30d)), 0);//倾斜canvas
        // With x shifted by tan(-30°)·y, about -0.577 px per pixel of height, each rectangle
        // becomes a parallelogram leaning left, which gives the diagonal stripes.
        for (int i = 0; i < num; i++) {
            if (i % 2 == 0) {
                paint.setColor(0xFF52DDA0);
                cacheCanvas.drawRect(0, 0, itemWidth, bottom, paint);
                cacheCanvas.translate(itemWidth, 0);
            } else {
                paint.setColor(0xFF0C9446);
                cacheCanvas.drawRect(0, 0, itemWidth - 4, bottom, paint);
                cacheCanvas.translate(itemWidth - 4, 0);
            }
        }
        cacheCanvas.restore();
        // Replaces the texture on every size change; onDraw reads it in mode 1.
        progressTexture = textureBitmap;
    }

    /**
     * 设置进度
     *
     * @param mode         模式
     * @param textPosition 文字位置
     * @param progress     进度
     * @param text         文字
     */
    public void setProgress(int mode, int textPosition, int progress, String text) {

        // Keeps the current bar and text colors and clears the centered second label.
        setProgressState(mode, textPosition, progress, progressColor, text, "",
                rightTextColor, centerTextColor);
    }

    /**
     * Same as setProgress: the state panels call it by this name.
     */
    public void setState(int mode, int textPosition, int progress, String text) {
        setProgress(mode, textPosition, progress, text);
    }

    /**
     * Same as setProgressWithSubText.
     */
    public void setState(int mode, int textPosition, int progress, String text, String subText) {
        setProgressWithSubText(mode, textPosition, progress, text, subText);
    }

    /**
     * Same as setProgressWithColors.
     */
    public void setState(int mode, int textPosition, int progress, String text, String subText, int textColor,
                         int subTextColor) {
        setProgressWithColors(mode, textPosition, progress, text, subText, textColor, subTextColor);
    }

    /**
     * Like setProgress, but also sets the centered second label.
     */
    public void setProgressWithSubText(int mode, int textPosition, int progress, String text, String subText) {

        setProgressState(mode, textPosition, progress, progressColor, text, subText,
                rightTextColor, centerTextColor);
    }

    /**
     * Also overrides both text colors, while the bar keeps the progressColor field.
     */
    public void setProgressWithColors(int mode, int textPosition, int progress, String text, String subText, int textColor,
                                      int subTextColor) {
        setProgressState(mode, textPosition, progress, progressColor, text, subText,
                textColor, subTextColor);
    }

    /**
     * Counts progress up from 0 at 20 ms per percent, so 60 % takes 1200 ms. animating is true
     * between start and end, so onDraw reads the texture from offset 0 while the fill grows.
     */
    private ValueAnimator createForwardAnimator(int progress) {
        ValueAnimator va = ValueAnimator.ofInt(0, progress);
        // 根据进度求得动画时长
        va.setDuration(progress * 20L);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(animation -> onForwardAnimated(animation));
        va.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        return va;
    }

    private void onForwardAnimated(ValueAnimator animation) {
        // 动画改变progress值，重绘即可
        progress = (int) animation.getAnimatedValue();
        postInvalidate();
    }

    private ValueAnimator createRepeatAnimator() {
        // Counts the texture offset down from viewWidth to 0 and restarts, which makes the stripes
        // scroll. At 270 px one cycle takes 270 / 100 × 1200 = 3240 ms.
        ValueAnimator animator = ValueAnimator.ofInt(viewWidth, 0);
        // 根据宽度求得动画时长
        animator.setDuration((long) (viewWidth / 100F * 1200));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(animation -> onShaderAnimated(animation));
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Clears animating when scrolling starts, so onDraw switches from offset 0 to
                // shaderOffset.
                animating = false;
            }
        });
        return animator;
    }

    private void onShaderAnimated(ValueAnimator animation) {
        // 动画改变纹理偏移量，重绘即可
        shaderOffset = (int) animation.getAnimatedValue();
        postInvalidate();
    }

    /**
     * Full state update behind every public setter. Values outside 0..100 return before anything
     * changes; otherwise the animation for the mode starts, and the fields and paint colors are
     * stored for the next draw.
     */
    public void setProgressState(int mode, int textPosition, int progress, int progressColor, String
            text, String subText, int textColor, int subTextColor) {

        if (progress > 100) {
            return;
        }
        if (progress < 0) {
            return;
        }
        switch (mode) {
            // Mode 1 stops the shared fill animator and any running sequence, then plays a new
            // forward fill followed by the endless scroll.
            case 1: {
                //charging
                if (null != animator) {
                    animator.cancel();
                }
                if (null != animatorSet) {
                    animatorSet.cancel();
                }
                AnimatorSet as = new AnimatorSet();
                as.playSequentially(createForwardAnimator(progress), createRepeatAnimator());
                as.start();
                animatorSet = as;
            }
            break;

            case 0:
            case 2:
            case 3: {
                // 执行进度动画
                if (null != animator) {
                    // The shared animator restarts from 0 to the new percent, so the fill always
                    // regrows from empty. Any mode 1 sequence is then cancelled, so the scrolling
                    // stops.
                    animator.setIntValues(0, progress);
                    // 根据进度求得动画时长
                    animator.setDuration(progress * 20L);
                    animator.start();
                }

                if (null != animatorSet) {
                    animatorSet.cancel();
                }
            }
            break;

            // Any other mode starts no animation, so the progress field keeps its previous value
            // and the new percent is not applied.
            default:
                break;
        }

        this.mode = mode;

        this.text = text;
        this.textPosition = textPosition;
        // The color argument is applied to progressPaint here; it is not stored in the
        // progressColor field.
        progressPaint.setColor(progressColor);
        // 中间文字
        this.subText = subText;
        rightTextPaint.setColor(textColor);
        centerTextPaint.setColor(subTextColor);
        // requestLayout lets onMeasure recompute the width for the new text and mode; the running
        // animators also post redraws through postInvalidate.
        requestLayout();
    }
}
