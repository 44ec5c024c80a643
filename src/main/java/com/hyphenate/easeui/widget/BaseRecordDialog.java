/*
 * Shows the recording popup for a hold-to-talk record view, running a sixty-second chronometer and
 * mirroring the view's recording lifecycle. The view calls onRecordStart, onRecordStop,
 * onRecordCancel, onRecordTooShort and onRecordOver as the press goes on, and the dialog shows
 * itself, stops the chronometer or dismisses to match. Chronometer ticks go to the dialog's own
 * onTick and to the view registered through setRecordView. When time runs out, that view's
 * onRecordOver ends the recording.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.CommonToast;
import com.hyphenate.easeui.utils.Utils;

public abstract class BaseRecordDialog extends Dialog implements RecordStatusListener {

    protected View mView;

    protected RecordWaveView mWave;

    protected ChronometerTextView mChronometer;

    protected BaseRecordView mRecordView;

    private static final int MAX_INTERVAL_TIME = 60 * 1000;      //最大录音长度为1min
    private int mMaxTime = MAX_INTERVAL_TIME;


    /**
     * The subclass's createContentView must assign mChronometer before returning, because
     * initChronometer dereferences it right after; mMaxTime already holds 60000 here since field
     * initializers run before the constructor body.
     */
    public BaseRecordDialog(Context context) {
        super(context, R.style.EaseCommonRecordDialogStyle);
        mView = createContentView();
        initChronometer();
    }

    protected abstract View createContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT ));
    }


    private void initChronometer() {
        mChronometer.setMillisInFuture(mMaxTime);
        mChronometer.setOnTickListener(new ChronometerTextView.OnTickListener() {
            @Override
            public void onTick(long elapsedTime) {
                BaseRecordDialog.this.onTick(elapsedTime);
                if (mRecordView != null) {
                    mRecordView.onTick(elapsedTime);
                }
            }

            @Override
            public void onStop() {

            }

            // Fires once the 60000 ms limit has passed; the chronometer has already stopped
            // itself, and the registered view then stops and sends the recording.
            @Override
            public void onOver() {
                if (mRecordView != null) {
                    mRecordView.onRecordOver();
                }
            }
        });
    }

    public void setRecordView(BaseRecordView recordView) {
        mRecordView = recordView;
    }


    public void onVolumeChange(int vol) {
        Utils.show(mWave);
        mWave.setVolume(vol);
    }

    public void onPress(boolean isMoveCancel) { }

    @Override
    public void onRecordStart() {
        Utils.show(mWave, mChronometer);
        mChronometer.restart();
        show();
        VdsAgent.showDialog((Dialog) this);
    }

    @Override
    public void onRecordStop() {
        mChronometer.stop();
        dismiss();
    }


    @Override
    public void onRecordCancel() {
        mChronometer.stop();
        resetUI();
        dismiss();
    }


    /**
     * Leaves the dialog showing, since the view dismisses it through onRecordCancel 500 ms later.
     */
    @Override
    public void onRecordTooShort() {
        mChronometer.stop();
    }

    @Override
    public void onRecordOver() {
        resetUI();
    }

    public void resetUI(){ }

    public void showErrorToast(int res){
        CommonToast.showToast(res);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
