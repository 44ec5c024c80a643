/*
 * An EditText that keeps the caret pinned to the end of its text and ignores a touch-down arriving
 * within 500 ms of the previous one.
 */
package com.alnetor.kit.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class VerifyEditText extends AppCompatEditText {

    private long lastTime = 0;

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
    protected void onSelectionChanged(int selStart, int selEnd) {
        //解决光标悬浮问题，设置光标位置
        super.onSelectionChanged(selStart, selEnd);
        // Every selection change, including a tap mid-text, is forced back to the end, so edits
        // happen only at the tail.
        setSelection(getText().length());
    }


    /**
     * 添加防抖动功能
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long currentTime = System.currentTimeMillis();
                // lastTime is updated even for ignored taps, so rapid tapping keeps being
                // swallowed: downs at 0, 300 and 700 ms pass only the first, since each gap is
                // under 500.
                if (currentTime - lastTime < 500) {
                    lastTime = currentTime;
                    return true;
                }
                lastTime = currentTime;
                break;
        }
        return super.onTouchEvent(event);
    }

}
