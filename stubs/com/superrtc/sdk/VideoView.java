// Stand-in for the superrtc video SDK (not served): a plain surface where a call's video would render.
package com.superrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoView extends SurfaceView {

    public enum EMCallViewScaleMode {EMCallViewScaleModeAspectFit, EMCallViewScaleModeAspectFill}

    private EMCallViewScaleMode scaleMode = EMCallViewScaleMode.EMCallViewScaleModeAspectFit;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleMode(EMCallViewScaleMode mode) {
        this.scaleMode = mode;
    }

    /** What draws the video frames; nothing renders here. */
    public static class Renderer {
        public void dispose() {
        }
    }

    private final Renderer renderer = new Renderer();

    public Renderer getRenderer() {
        return renderer;
    }

    public void release() {
    }
}
