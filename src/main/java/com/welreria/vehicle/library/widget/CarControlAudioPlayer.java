package com.welreria.vehicle.library.widget;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Plays one voice clip at a time (a URL or a file path) and reports its progress as a percentage.
 * Playing another clip stops the current one first. Callbacks run on the main thread.
 */
public final class CarControlAudioPlayer {

    private static final long PROGRESS_INTERVAL_MS = 200L;

    /** Progress of the clip that plays, named by what was given to play. */
    public interface PlayCallback {

        void onPlayStart(String item);

        /** Stopped before its end. */
        void onPlayStop(String item);

        void onPlayProgress(String item, int progress);

        /** Played to its end. */
        default void onPlayFinish(String item) {
        }

        default void onPlayError(String item, String message) {
        }
    }

    private static volatile CarControlAudioPlayer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressTask = this::reportProgress;

    private MediaPlayer mediaPlayer;

    private PlayCallback playCallback;

    private String playingItem;

    private boolean prepared;

    private CarControlAudioPlayer() {
    }

    public static CarControlAudioPlayer getInstance() {
        if (instance == null) {
            synchronized (CarControlAudioPlayer.class) {
                if (instance == null) {
                    instance = new CarControlAudioPlayer();
                }
            }
        }
        return instance;
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    /** The clip that plays (or is being prepared), or null. */
    public String playingItem() {
        return playingItem;
    }

    public boolean isPlaying() {
        return playingItem != null;
    }

    /** Plays the clip at url (or a file path), stopping the one that plays. */
    public void play(String url) {
        stop();
        playingItem = url;
        prepared = false;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> onPrepared(url, mp));
        player.setOnCompletionListener(mp -> onCompleted(url));
        player.setOnErrorListener((mp, what, extra) -> {
            onFailed(url, "播放失败(" + what + ")");
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onFailed(url, "播放失败");
        }
    }

    /** Stops the clip that plays, if any. */
    public void stop() {
        String item = playingItem;
        releasePlayer();
        if (item != null && playCallback != null) {
            playCallback.onPlayStop(item);
        }
    }

    /** Stops and forgets the callback. */
    public void release() {
        releasePlayer();
        playCallback = null;
    }

    private void onPrepared(String url, MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        mp.start();
        if (playCallback != null) {
            playCallback.onPlayStart(url);
        }
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    private void onCompleted(String url) {
        releasePlayer();
        if (playCallback != null) {
            playCallback.onPlayProgress(url, 100);
            playCallback.onPlayFinish(url);
        }
    }

    private void onFailed(String url, String message) {
        releasePlayer();
        if (playCallback != null) {
            playCallback.onPlayError(url, message);
        }
    }

    private void reportProgress() {
        MediaPlayer player = mediaPlayer;
        if (player == null || !prepared || playingItem == null) {
            return;
        }
        int duration = player.getDuration();
        int progress = duration <= 0 ? 0 : (int) (player.getCurrentPosition() * 100L / duration);
        if (playCallback != null) {
            playCallback.onPlayProgress(playingItem, Math.min(100, Math.max(0, progress)));
        }
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        playingItem = null;
        prepared = false;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
        }
    }
}
