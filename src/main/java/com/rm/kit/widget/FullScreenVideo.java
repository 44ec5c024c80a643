package com.rm.kit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

/**
 * A TextureVideoView for full-screen clips such as the splash ad: singlePlay plays a video once
 * as soon as it is ready, onDestroy frees the player with the page.
 */
public class FullScreenVideo extends TextureVideoView {

    public FullScreenVideo(Context context) {
        super(context);
    }

    public FullScreenVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plays uri once from the start, without looping.
     */
    public void singlePlay(Uri uri) {
        setDataSource(getContext(), uri);
        play();
    }

    public void onDestroy() {
        release();
    }
}
