package com.welreria.imsdk.conference;

import android.content.Context;
import android.widget.FrameLayout;

import com.hyphenate.media.EMCallSurfaceView;

/**
 * One conference member: the surface their stream is drawn on, and who it is and what they send
 * (audio off, video off, screen share).
 */
public class ConferenceMemberView extends FrameLayout {
    private final EMCallSurfaceView surfaceView;
    private String username;
    private String streamId;
    private boolean audioOff;
    private boolean videoOff;
    private boolean desktop;

    public ConferenceMemberView(Context context) {
        super(context);
        surfaceView = new EMCallSurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EMCallSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setAudioOff(boolean audioOff) {
        this.audioOff = audioOff;
    }

    /** Without video the surface is hidden. */
    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
        surfaceView.setVisibility(videoOff ? GONE : VISIBLE);
    }

    public void setDesktop(boolean desktop) {
        this.desktop = desktop;
    }
}
