// Stand-in for GSYVideoPlayer (not served): the one shared MediaPlayer and the player view that is using it.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private MediaPlayer mediaPlayer;
    private GSYBaseVideoPlayer listener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /**
     * Hands the shared player to a view; the previous view's playback ends.
     */
    public MediaPlayer newPlayer(GSYBaseVideoPlayer newListener) {
        GSYBaseVideoPlayer old = listener;
        releaseMediaPlayer();
        if (old != null && old != newListener) {
            old.onVideoReset();
        }
        listener = newListener;
        mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }

    /** The shared player as it is now (null when released). */
    public MediaPlayer currentPlayer() {
        return mediaPlayer;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    /** Stops and frees the player (the view keeps its settings). */
    public void stop() {
        releaseMediaPlayer();
        if (listener != null) {
            GSYBaseVideoPlayer old = listener;
            listener = null;
            old.onVideoReset();
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (RuntimeException ignored) {
                // already released
            }
            mediaPlayer = null;
        }
    }

    /** Ends the current view's use of the player without resetting the view. */
    public void releaseFor(GSYBaseVideoPlayer player) {
        if (listener == player) {
            releaseMediaPlayer();
            listener = null;
        }
    }

    public static void onPause() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoResume(true);
        }
    }

    public static void releaseAllVideos() {
        INSTANCE.stop();
    }

    /**
     * Leaves full screen if the playing view of this context is in it.
     *
     * @return whether a full-screen view was closed
     */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = INSTANCE.listener;
        if (player != null && player.isIfCurrentIsFullscreen() && sameActivity(player.getContext(), context)) {
            player.exitWindowFullscreen();
            return true;
        }
        return false;
    }

    private static boolean sameActivity(Context a, Context b) {
        return unwrap(a) == unwrap(b);
    }

    private static Context unwrap(Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity)) {
            Context base = ((android.content.ContextWrapper) context).getBaseContext();
            if (base == null) {
                break;
            }
            context = base;
        }
        return context;
    }
}
