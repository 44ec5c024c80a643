/*
 * Builds its own VideoView, thumbnail and delete button as stacked children and forwards their
 * events to the page's listeners. setUp stores the path and shows the thumbnail; startVideo hides
 * it and plays from the start. A static currentPlayer remembers the last player started, so
 * starting another one stops the previous one first, and goOnPlayOnPause can pause it without a
 * reference; onRelease clears it.
 */
package com.rm.kit.lib_carchat_media.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import cn.jzvd.JZVideoPlayer;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;

/**
 * Video player of the media previews: a video surface with a thumbnail over it until playback
 * starts, and an optional delete button (shown for the edit source 1031). Taps, long presses,
 * completion and delete are reported to the listeners set by the page.
 */
public class ChatJZVideoPlayer extends JZVideoPlayer {

    /**
     * Shared by all instances; it lets a new start stop whichever player was playing.
     */
    private static ChatJZVideoPlayer currentPlayer;

    public ImageView thumbImageView;
    private final VideoView videoView;
    private final ImageView deleteView;
    private String url;

    private OnVideoClickListener onVideoClickListener;
    private OnVideoLongPressListener onVideoLongPressListener;
    private VideoCompletionListener videoCompletionListener;
    private OnVideoDeleteClickListener onVideoDeleteClickListener;

    public ChatJZVideoPlayer(Context context) {
        this(context, null);
    }

    public ChatJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // Children stack in add order: the video at the bottom, the thumbnail over it, and the
        // delete button in the top-right corner.
        addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The thumbnail is not made clickable, so taps fall through to the video view beneath.
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        deleteView = new ImageView(context);
        deleteView.setImageResource(android.R.drawable.ic_menu_delete);
        deleteView.setVisibility(View.GONE);
        addView(deleteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        videoView.setOnClickListener(v -> {
            if (onVideoClickListener != null) {
                onVideoClickListener.OnVideoClickListener(this);
            }
        });
        videoView.setOnLongClickListener(v -> {
            if (onVideoLongPressListener != null) {
                onVideoLongPressListener.OnVideoLongPressListener(this);
            }
            // Returning true consumes the long press, so the ordinary click does not also fire
            // when the finger lifts.
            return true;
        });
        videoView.setOnCompletionListener(mp -> {
            if (videoCompletionListener != null) {
                videoCompletionListener.onVideoCompletion();
            }
        });
        deleteView.setOnClickListener(v -> {
            if (onVideoDeleteClickListener != null) {
                onVideoDeleteClickListener.OnVideoDelete(this);
            }
        });
    }

    /**
     * Sets the source; playback starts with startVideo.
     */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        thumbImageView.setVisibility(View.VISIBLE);
        // The path is loaded here, while the thumbnail covers the video until startVideo.
        videoView.setVideoPath(url);
    }

    public void startVideo() {
        // Does nothing until setUp has given a path.
        if (url == null) {
            return;
        }
        // Stops another instance first, so two previews never play at once.
        if (currentPlayer != null && currentPlayer != this) {
            currentPlayer.onRelease();
        }
        // A player that is not current has its path set again, since onRelease calls stopPlayback,
        // which drops the loaded source.
        if (currentPlayer != this) {
            videoView.setVideoPath(url);
        }
        currentPlayer = this;
        thumbImageView.setVisibility(View.GONE);
        // Every call restarts from the beginning, including a replay on the same player after
        // completion.
        videoView.seekTo(0);
        videoView.start();
    }

    public void setFromKey(int fromKey) {
        // Only the edit source shows the delete button; every other key hides it.
        deleteView.setVisibility(fromKey == LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY ? View.VISIBLE : View.GONE);
    }

    /**
     * Pauses the player that played last, if it is playing.
     */
    public static void goOnPlayOnPause() {
        // Static, so a page can pause the last started player without holding it; with no current
        // player, or one not playing, it does nothing.
        if (currentPlayer != null && currentPlayer.videoView.isPlaying()) {
            currentPlayer.videoView.pause();
        }
    }

    @Override
    protected void onRelease() {
        videoView.stopPlayback();
        // Clears the static reference only if it still points here, so releasing an old player
        // does not forget a newer one.
        if (currentPlayer == this) {
            currentPlayer = null;
        }
    }

    public void onSetVideoClickListener(OnVideoClickListener listener) {
        this.onVideoClickListener = listener;
    }

    public void onSetVideoLongPressListener(OnVideoLongPressListener listener) {
        this.onVideoLongPressListener = listener;
    }

    public void setOnVideoCompletionListener(VideoCompletionListener listener) {
        this.videoCompletionListener = listener;
    }

    public void onSetVideoDeleteClickListener(OnVideoDeleteClickListener listener) {
        this.onVideoDeleteClickListener = listener;
    }

    public interface OnVideoClickListener {
        void OnVideoClickListener(View videoPlayer);
    }

    public interface OnVideoLongPressListener {
        void OnVideoLongPressListener(View videoPlayer);
    }

    public interface VideoCompletionListener {
        void onVideoCompletion();
    }

    public interface OnVideoDeleteClickListener {
        void OnVideoDelete(View videoPlayer);
    }
}
