/*
 * An EditText whose cursor is always pushed to the end of the text, so no other selection or caret
 * position survives. Touch-downs that come within 500 ms of the previous one are consumed without
 * reaching the EditText.
 */
package com.rm.kit.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * @描述 {校验输入框}
 */
public class VerifyEditText extends AppCompatEditText {
    private long lastTime = 0;
    /**
     * Any selection change is overwritten with a caret after the last character.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        setSelection(getText().length());
    }

    public VerifyEditText(Context context) {
        super(context);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            //判断点击间隔(单位：毫秒)，500毫秒内重复按下时不处理
            long currTime = System.currentTimeMillis();
            // lastTime is updated even for swallowed presses. With downs at 0, 300 and 700 ms,
            // both 300 and 700 are ignored, since each is under 500 ms after the one before.
            if (currTime - lastTime < 500) {
                lastTime = currTime;
                return true;
            }
            lastTime = currTime;
        }
        return super.onTouchEvent(event);
    }
}
