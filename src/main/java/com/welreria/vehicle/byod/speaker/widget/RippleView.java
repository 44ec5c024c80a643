/*
 * Draws a filled dot and an outline ring at the view's centre, plus three rings that grow outward
 * and fade, started one after another to form a continuous ripple. A Handler chains three message
 * codes 500 ms apart. Each message starts one 1500 ms animator, whose update listener sets that
 * ring's radius, alpha and stroke width and then requests a redraw. The chain starts 100 ms after
 * construction and again whenever the view is made visible, and it is cleared when the view is
 * hidden or detached. While animateTranslation moves the view the chain pauses, and it resumes 400
 * ms after the move ends.
 */
package com.welreria.vehicle.byod.speaker.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.ConvertUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 扬声器 设备播音扩散动画
 */
public class RippleView extends View {

    /**
     * Each ring has its own paint so all three can show different alpha and stroke width in the
     * same frame. centerPaint is shared by the dot and its outline ring.
     */
    private Paint ringPaint1, ringPaint2, ringPaint3, centerPaint;
    /**
     * All three animators run from 0 to 1 over 1500 ms with deceleration. The value serves as each
     * ring's progress from the centre to the edge.
     */
    private ValueAnimator firstAnimator, secondAnimator, thirdAnimator;

    private float radius1 = 0;
    private float radius2 = 0;
    private float radius3 = 0;

    /**
     * onMeasure uses this size for any dimension whose spec is not EXACTLY, such as wrap_content.
     */
    private final int defaultSize = dpToPx(100);

    // 最大线宽(扩散线宽度会有一个变化)
    private final float maxStrokeWidth = dpToPx(3);
    // 最小线宽(扩散线宽度会有一个变化)
    private final float minStrokeWidth = dpToPx(1);
    // 圆点半径
    private final int centerRadius = dpToPx(10);
    // 中圈半径
    private final float outerRadius = dpToPx(15);

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        //和当前类相关的全部回调和消息都会被移除
        handler.removeCallbacksAndMessages(null) ;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        // For example, an exact 60dp height spec keeps 60dp, while an AT_MOST or UNSPECIFIED spec
        // ignores the offered size and uses 100dp.
        int h = hMode == MeasureSpec.EXACTLY ? hSize : defaultSize;
        int w = wMode == MeasureSpec.EXACTLY ? wSize : defaultSize;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every shape shares the measured centre, and >> 1 halves the size rounding down, so a
        // width of 201 gives x = 100. The rings are drawn first so the dot and outline paint over
        // them.
        super.onDraw(canvas);
        // 绘制扩散圆
        canvas.drawCircle(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, radius1, ringPaint1);
        canvas.drawCircle(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, radius2, ringPaint2);
        canvas.drawCircle(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, radius3, ringPaint3);
        // 绘制中心点
        centerPaint.setStrokeWidth(minStrokeWidth);
        centerPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, centerRadius, centerPaint);
        // 绘制中心圈
        centerPaint.setStrokeWidth(minStrokeWidth);
        // The same paint fills the dot and then strokes the 15dp outline, so its style has to be
        // switched on every draw.
        centerPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, outerRadius, centerPaint);
    }

    private void initView() {
        ringPaint1 = new Paint();
        ringPaint2 = new Paint();
        ringPaint3 = new Paint();
        centerPaint = new Paint();
        //圆环paint_1
        ringPaint1.setColor(Color.parseColor("#05CF78"));
        ringPaint1.setAntiAlias(true);
        ringPaint1.setStyle(Paint.Style.STROKE);
        //圆环paint_2
        ringPaint2.setColor(Color.parseColor("#05CF78"));
        ringPaint2.setAntiAlias(true);
        ringPaint2.setStyle(Paint.Style.STROKE);
        //圆环paint_3
        ringPaint3.setColor(Color.parseColor("#05CF78"));
        ringPaint3.setAntiAlias(true);
        ringPaint3.setStyle(Paint.Style.STROKE);

        centerPaint.setColor(Color.parseColor("#05cf78"));
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);

        firstAnimator = new ValueAnimator();
        firstAnimator.setFloatValues(0, 1);
        firstAnimator.setDuration(1500);
        firstAnimator.setInterpolator(new DecelerateInterpolator());

        secondAnimator = new ValueAnimator();
        secondAnimator.setFloatValues(0, 1);
        secondAnimator.setDuration(1500);
        secondAnimator.setInterpolator(new DecelerateInterpolator());

        thirdAnimator = new ValueAnimator();
        thirdAnimator.setFloatValues(0, 1);
        thirdAnimator.setDuration(1500);
        thirdAnimator.setInterpolator(new DecelerateInterpolator());

        // The first ripple is queued 100 ms after construction. handler is assigned during field
        // initialisation, which runs before this constructor body, so it already exists here.
        handler.postDelayed(RippleView.this::startRipple, 100);
    }

    public void startRipple() {
        // Enters the cycle at the first ring. handleMessage ignores this message while translating
        // is true.
        handler.sendEmptyMessage(10086);
    }

    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // While translating, a message is dropped without scheduling the next one. This ends
            // the chain until the end listener in animateTranslation restarts it.
            super.handleMessage(msg);
            //如果正在翻转，不执行扩散
            if (translating) {
              return;
            }
            switch (msg.what) {
                // 第一个波纹
                case 10086:
                    addListenerToFirstRing(RippleView.this, firstRingListener).start();
                    // Clearing the queue before scheduling the second ring removes any duplicate
                    // chain, such as one queued by setVisibility or startRipple, so a single cycle
                    // continues from here.
                    removeCallbacksAndMessages(null);
                    sendEmptyMessageDelayed(10087, 500);
                  break;
                case 10087:
                    addListenerToSecondRing(RippleView.this, secondRingListener).start();
                    sendEmptyMessageDelayed(10088, 500);
                  break;
                case 10088:
                    addListenerToThirdRing(RippleView.this, thirdRingListener).start();
                    // Three 500 ms steps add up to 1500 ms, the same as each animator's duration.
                    // Each ring therefore restarts just as its previous run reaches full size and
                    // zero alpha.
                    sendEmptyMessageDelayed(10086, 500);
                  break;
                default:
                  break;
            }
        }
    };

    ValueAnimator.AnimatorUpdateListener firstRingListener = (ValueAnimator animation) -> {
        float progress = (float) animation.getAnimatedValue();
        if (progress == 0.0f) {
          // 避免半径为0
          progress = 0.01f;
        }
        // For example, a height of 200px at progress 0.5 gives radius 50px, alpha (int) 127.5 =
        // 127 and stroke 0.5 × 3dp + 1dp = 2.5dp. At progress 1 the ring reaches the top and
        // bottom edges and is fully transparent.
        radius1 = getMeasuredHeight() / 2f * progress;

        ringPaint1.setAlpha((int) (255 * (1 - progress)));
        ringPaint1.setStrokeWidth(progress * maxStrokeWidth + minStrokeWidth);
        postInvalidate();
    };

    static ValueAnimator addListenerToFirstRing(RippleView rippleView, ValueAnimator.AnimatorUpdateListener secondRingListener) {
        // Removing the listener before adding it leaves exactly one copy on the animator, even
        // though this runs every cycle, so updates do not multiply.
        rippleView.firstAnimator.removeUpdateListener(secondRingListener);
        rippleView.firstAnimator.addUpdateListener(secondRingListener);
        return rippleView.firstAnimator;
    }

    ValueAnimator.AnimatorUpdateListener secondRingListener = (ValueAnimator animation) -> {
        float progress = (float) animation.getAnimatedValue();
        if (progress == 0.0f) {
          // 避免半径为0
          progress = 0.01f;
        }
        radius2 = getMeasuredHeight() / 2f * progress;
        ringPaint2.setAlpha((int) (255 * (1 - progress)));
        ringPaint2.setStrokeWidth((progress * maxStrokeWidth) + minStrokeWidth);
        postInvalidate();
    };

    static ValueAnimator addListenerToSecondRing(RippleView rippleView, ValueAnimator.AnimatorUpdateListener secondRingListener) {
        // Uses the same remove-then-add step as the first ring, here on the second animator.
        rippleView.secondAnimator.removeUpdateListener(secondRingListener);
        rippleView.secondAnimator.addUpdateListener(secondRingListener);
        return rippleView.secondAnimator;
    }

    ValueAnimator.AnimatorUpdateListener thirdRingListener = (ValueAnimator animation) -> {

        float progress = (float) animation.getAnimatedValue();
        if (progress == 0.0f) {
          // 避免半径为0
          progress = 0.01f;
        }
        radius3 = getMeasuredHeight() / 2f * progress;
        ringPaint3.setAlpha((int) (255 * (1 - progress)));
        ringPaint3.setStrokeWidth((progress * maxStrokeWidth) + minStrokeWidth);
        postInvalidate();


    };

    static ValueAnimator addListenerToThirdRing(RippleView rippleView, ValueAnimator.AnimatorUpdateListener secondRingListener) {
        // Uses the same remove-then-add step, here on the third animator.
        rippleView.thirdAnimator.removeUpdateListener(secondRingListener);
        rippleView.thirdAnimator.addUpdateListener(secondRingListener);
        return rippleView.thirdAnimator;
    }

    private int dpToPx(float dp) {
        return ConvertUtils.dp2px(dp);
    }

    /**
     * The animator set's start and end callbacks keep this true for the whole translation. Only
     * the handler reads it, to pause the ripple chain.
     */
    private boolean translating = false;
    /**
     * 平移动画
     * @param pressed True - 平移到偏移位置; False - 恢复原位
     * @param dur 动画时间
     */
    public void animateTranslation(boolean pressed, long dur) {
        AnimatorSet set = new AnimatorSet();
        // When pressed is true the view moves from the origin to (47dp, 41.5dp), and when false it
        // moves back. The move always starts from the fixed opposite endpoint, not from the
        // current translation.
        int destX = pressed ? ConvertUtils.dp2px(47) :  0;
        int destY = pressed ? ConvertUtils.dp2px(41.5f) :  0;
        int fromX = !pressed ? ConvertUtils.dp2px(47) :  0;
        int fromY = !pressed ? ConvertUtils.dp2px(41.5f) :  0;
        set.playTogether(
                ObjectAnimator.ofFloat(this, "translationX", fromX, destX).setDuration(dur),
                ObjectAnimator.ofFloat(this, "translationY", fromY, destY).setDuration(dur)
        );
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                translating = false;
                // Replaces anything still queued and resumes the cycle at the first ring after 400
                // ms.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(10086, 400);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                translating = true;
            }
        });
        set.start();
    }

    @Override
    public void setVisibility(int visibility) {
        /*
            在View显示时，发一次开始扩散的消息
            在隐藏时，清理消息队列
         */
        if(visibility == View.VISIBLE) {
            // Each VISIBLE call queues another first-ring message. Any duplicate chain this
            // creates is collapsed when 10086 is handled.
            handler.sendEmptyMessageDelayed(10086, 400);
        } else {
            // Only pending messages are removed here. Animators that are already running carry on
            // to their end.
            handler.removeCallbacksAndMessages(null);
        }
        super.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(this, visibility);
    }
}
