// Stand-in for the LiteAV player SDK (not served): plays a live url with the platform MediaPlayer; a stream that fails after the configured retries reports PLAY_ERR_NET_DISCONNECT.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a url through a new android MediaPlayer on each attempt, drawing onto the Surface that the
 * attached TXCloudVideoView reports. An error or a completed stream releases the player and
 * reconnects until connectRetryCount retries are used up; with the default of 3 that makes at most
 * four connects before PLAY_ERR_NET_DISCONNECT is reported. Callbacks from a player that has since
 * been replaced are ignored by comparing it with mediaPlayer.
 */
public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Context context;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private ITXLivePlayListener listener;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private int retriesLeft;
    private boolean paused;

    public TXLivePlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config != null ? config : new TXLivePlayConfig();
    }

    public void setPlayerView(TXCloudVideoView view) {
        if (view != null) {
            view.setSurfaceListener(new TXCloudVideoView.SurfaceListener() {
                @Override
                public void onSurface(Surface s) {
                    surface = s;
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.setSurface(s);
                        } catch (IllegalStateException ignored) {
                            // released meanwhile
                        }
                    }
                }
            });
        }
    }

    /** The platform player picks its decoder itself. */
    public boolean enableHardwareDecode(boolean enable) {
        // Always answers true and changes nothing, whatever enable is, unlike the SDK, where the
        // result tells whether hardware decoding could be switched on.
        return true;
    }

    /** Scaling of the picture (the view fills its bounds). */
    public void setRenderMode(int mode) {
    }

    /** Rotation of the picture (portrait only here). */
    public void setRenderRotation(int rotation) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * @return 0 when playback starts, -1 for an empty url
     */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        stopPlay(true);
        url = playUrl;
        retriesLeft = config.connectRetryCount;
        connect();
        return 0;
    }

    private void connect() {
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        paused = false;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                event(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected");
                if (!paused) {
                    mp.start();
                    event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    onStreamLost();
                }
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer) {
                    // a live stream that ends has been cut off
                    onStreamLost();
                }
            }
        });
        try {
            player.setDataSource(context, Uri.parse(url));
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            onStreamLost();
        }
    }

    private void onStreamLost() {
        releasePlayer();
        if (retriesLeft > 0) {
            retriesLeft--;
            connect();
        } else {
            event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "network disconnected");
        }
    }

    private void event(int event, String message) {
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_DESCRIPTION, message);
            listener.onPlayEvent(event, param);
        }
    }

    public void pause() {
        paused = true;
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } catch (IllegalStateException ignored) {
                // not prepared yet: it stays paused once prepared
            }
        }
    }

    public void resume() {
        paused = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException ignored) {
                // not prepared yet: it starts once prepared
            }
        }
    }

    /**
     * @param isNeedClearLastImg clear the last frame from the view
     * @return 0
     */
    public int stopPlay(boolean isNeedClearLastImg) {
        // isNeedClearLastImg is ignored here, unlike the SDK, which clears the last frame from the
        // view when it is true.
        releasePlayer();
        return 0;
    }

    private void releasePlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.release();
            } catch (RuntimeException ignored) {
                // already released
            }
        }
    }
}
