/*
 * An EditText that draws a clear icon at its right edge while it holds text, and empties the field
 * when the icon area is tapped. onSizeChanged places the icon and widens the right padding so text
 * never runs under it. setPadding keeps that widened padding, a text watcher toggles the icon,
 * onDraw paints it and onTouchEvent detects the quick tap.
 */
package com.rm.kit.widget.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.rm.kit.widget.R;
import com.rm.kit.widget.util.WidgetUtils;

public class BtnClearEditText extends AppCompatEditText {
    private Bitmap bitmap;
    private float btnLeft;
    private float btnTop;
    private float touchLeft;
    private boolean isShowBtnClear;
    /**
     * The right padding the caller asked for, before the icon area is added. It is null until the
     * first size change or setPadding call.
     */
    private Integer originPaddingRight;
    /**
     * Gap in pixels left of the icon; it enlarges both the tap area and the text's right padding.
     */
    private int btnMargin;
    private Paint paint;

    public BtnClearEditText(Context context) {
        super(context);
        init();
    }

    public BtnClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BtnClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.clear_black);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        btnMargin = WidgetUtils.dip2px(10);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text shows the icon; no invalidate is called here.
                isShowBtnClear = s.length() > 0;
            }
        });
    }

    @SuppressWarnings("unused")
    public void setShowBtnClear(boolean isShowBtnClear) {
        if (this.isShowBtnClear != isShowBtnClear) {
            this.isShowBtnClear = isShowBtnClear;
            postInvalidate();
        }
    }

    /**
     * 重写以获取btn的位置
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first padding seen is taken as the base. Later size changes therefore don't add
        // the icon width onto padding that is already widened.
        if (originPaddingRight == null) {
            originPaddingRight = getPaddingRight();
        }
        // The icon sits flush against the original right padding, and touchLeft extends the tap
        // area btnMargin further left. Example: width 400, icon 48, padding 12, margin 30 gives
        // btnLeft 340, touchLeft 310 and a new right padding of 90.
        btnLeft = w - bitmap.getWidth() - originPaddingRight;
        btnTop = (getHeight() - bitmap.getHeight()) >> 1;
        touchLeft = btnLeft - btnMargin;
        // super is called directly so the override below doesn't replace originPaddingRight with
        // the widened value.
        super.setPadding(getPaddingLeft(), getPaddingTop(), (int) (w - touchLeft), getPaddingBottom());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        originPaddingRight = right;
        // Before the first size change touchLeft is 0, so the caller's padding is applied as
        // given. After that the icon padding replaces the requested right value, which only takes
        // effect on the next size change.
        if (getWidth() != 0 && touchLeft != 0) {
            super.setPadding(left, top, (int) (getWidth() - touchLeft), bottom);
        } else {
            super.setPadding(left, top, right, bottom);
        }
    }

    /**
     * 获得触摸事件，如果点击btn，则清除文字
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowBtnClear) {
            /**限定为点击而不是滑动，滑动是想要移动光标*/
            float x = event.getX();
            // A tap counts only if it is released within 100 ms of the press and right of
            // touchLeft; longer presses fall through to cursor handling. The event still reaches
            // super either way.
            if (event.getActionMasked() == MotionEvent.ACTION_UP
                    && x > touchLeft && x < this.getWidth() && event.getEventTime() - event.getDownTime() < 100) {
                setText(null);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 绘制图片（getScrollX()自带的编辑框文字滚动的margin，往左偏移，正好，不用处理
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowBtnClear) {
            canvas.drawBitmap(bitmap, this.btnLeft + getScrollX(), btnTop, paint);
        }
    }
}
