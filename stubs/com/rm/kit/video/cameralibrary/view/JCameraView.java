// Stand-in for the CJT JCameraView camera library (not served): a plain view that keeps the settings and listeners it is given; it opens no camera and reports nothing.
package com.rm.kit.video.cameralibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.rm.kit.video.cameralibrary.listener.ClickListener;
import com.rm.kit.video.cameralibrary.listener.ErrorListener;
import com.rm.kit.video.cameralibrary.listener.JCameraListener;
import com.rm.kit.video.cameralibrary.listener.RecordStateListener;

public class JCameraView extends FrameLayout {
    private String saveVideoPath;
    private int minDuration;
    private int duration;
    private int features;
    private String tip;
    private String recordShortTip;
    private int mediaQuality;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private RecordStateListener recordStateListener;

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setRecordShortTip(String recordShortTip) {
        this.recordShortTip = recordShortTip;
    }

    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Stored but never called, whereas in the library this listener receives the captured picture
     * or the recorded video's path.
     */
    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(ClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setRecordStateListener(RecordStateListener recordStateListener) {
        this.recordStateListener = recordStateListener;
    }

    /**
     * Does nothing here, while in the camera library onResume opens the camera and starts the
     * preview and onPause releases it.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
