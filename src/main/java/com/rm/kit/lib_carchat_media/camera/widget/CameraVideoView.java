package com.rm.kit.lib_carchat_media.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface that the recorded video plays on in the completion page.
 */
public class CameraVideoView extends SurfaceView {

    public CameraVideoView(Context context) {
        super(context);
    }

    public CameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
