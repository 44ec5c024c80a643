/*
 * A button that disables itself when start is called and shows a countdown text each tick until
 * the timer ends, then shows the enabled text and becomes clickable again. The countdown length
 * and the tick interval are read once from XML attributes in init, so every start reuses that
 * single inner timer. cancle stops the ticks but leaves the button disabled, showing its last
 * countdown text.
 */
package com.welreria.benefits.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.StringUtils;
import com.welreria.benefits.R;

public class RWCountDownButton extends AppCompatButton {

    private MyCountDownTimer mCountDownTimer;

    public RWCountDownButton(Context context) {
        this(context,null);
    }

    public RWCountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RWCountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RWCountDownButton);

        // Both attributes are read in seconds and turned into milliseconds. With no attributes,
        // the defaults give a 6000 ms countdown that ticks every 1000 ms.
        int countInterval = ta.getInteger(R.styleable.RWCountDownButton_countDownInterval,1);
        countInterval = countInterval*1000;

        int countTime = ta.getInteger(R.styleable.RWCountDownButton_millisInFuture,6);
        countTime =  countTime*1000;

        mCountDownTimer = new MyCountDownTimer(context,countTime,countInterval);

        // The array is recycled only after both values are read; ta must not be read after this
        // line.
        ta.recycle();
    }

    public void start(){
        mCountDownTimer.start();
        this.setEnabled(false);
    }

    public void cancle(){
        mCountDownTimer.cancel();
    }

    private class MyCountDownTimer extends CountDownTimer {

        private Context mContext;
        public MyCountDownTimer(Context context, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mContext = context;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left come from integer division, so 5400 ms shows 5.
            RWCountDownButton.this.setText(StringUtils.getString(R.string.rw_benefits_agreement_tips_unable,String.valueOf(millisUntilFinished/1000)));
            // the last tick may arrive with less than a second left; finish right away
            if (millisUntilFinished/1000 == 0){
                onFinish();
            }
        }

        @Override
        public void onFinish() {
            RWCountDownButton.this.setText(mContext.getResources().getString(R.string.rw_benefits_agreement_tips_enable));
            RWCountDownButton.this.setEnabled(true);
        }

    }
}
