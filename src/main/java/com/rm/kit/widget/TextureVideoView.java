/*
 * Drives a MediaPlayer whose output goes to a Surface made from this view's SurfaceTexture. Flags
 * track the data source, the surface, preparation and the play request. play, the prepared
 * callback and the surface callback each set their flag and then call startIfReady, which starts
 * playback only when all the needed flags are set. A transform matrix corrects the stretched
 * texture for aspect ratio whenever the view or video size changes.
 */
package com.rm.kit.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays a video into a TextureView, so it can be scaled, faded and layered like any view. The
 * video starts once it is prepared, the surface is ready and play() was called, in any order.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public enum ScaleType {
        /**
         * The whole video is shown, letterboxed if needed.
         */
        FIT_CENTER,
        /**
         * The video fills the view and is cropped to it.
         */
        CENTER_CROP
    }

    public interface MediaPlayerListener {
        void onVideoPrepared();

        void onVideoEnd();
    }

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private MediaPlayerListener mListener;
    private ScaleType mScaleType = ScaleType.CENTER_CROP;

    /**
     * mIsViewAvailable follows the surface only. release clears the other three flags, and
     * initPlayer clears prepared and play requested.
     */
    private boolean mIsDataSourceSet;
    private boolean mIsViewAvailable;
    private boolean mIsVideoPrepared;
    private boolean mIsPlayCalled;
    private float mVideoWidth;
    private float mVideoHeight;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        updateTextureViewSize();
    }

    public void setListener(MediaPlayerListener listener) {
        mListener = listener;
    }

    /**
     * Replaces any earlier video and starts preparing this one.
     */
    public void setDataSource(Context context, Uri uri) {
        // A failed source clears mIsDataSourceSet, so a later play() does nothing.
        initPlayer();
        try {
            mMediaPlayer.setDataSource(context, uri);
            mIsDataSourceSet = true;
            prepare();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            mIsDataSourceSet = false;
            e.printStackTrace();
        }
    }

    public void play() {
        if (!mIsDataSourceSet) {
            return;
        }
        mIsPlayCalled = true;
        startIfReady();
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mIsVideoPrepared && mMediaPlayer.isPlaying();
    }

    /**
     * Stops playback and frees the player; setDataSource starts over.
     */
    public void release() {
        if (mMediaPlayer != null) {
            // Callbacks are detached first so none reaches this view after the player is gone.
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnVideoSizeChangedListener(null);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mIsDataSourceSet = false;
        mIsVideoPrepared = false;
        mIsPlayCalled = false;
    }

    private void initPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // An existing player is reset and reused. It is attached to the current surface, if
            // one exists, so a player made after the surface appeared still has somewhere to draw.
            mMediaPlayer.reset();
        }
        mIsVideoPrepared = false;
        mIsPlayCalled = false;
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    private void prepare() {
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            mVideoWidth = width;
            mVideoHeight = height;
            updateTextureViewSize();
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (mListener != null) {
                mListener.onVideoEnd();
            }
        });
        mMediaPlayer.setOnPreparedListener(mp -> {
            mIsVideoPrepared = true;
            if (mListener != null) {
                mListener.onVideoPrepared();
            }
            startIfReady();
        });
        // Listeners are set before prepareAsync so the prepared callback cannot be missed; the
        // size callback feeds the transform.
        mMediaPlayer.prepareAsync();
    }

    private void startIfReady() {
        // The isPlaying check keeps a repeated trigger, such as a second play(), from calling
        // start again.
        if (mMediaPlayer != null && mIsPlayCalled && mIsVideoPrepared && mIsViewAvailable
                && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    private void updateTextureViewSize() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth == 0 || viewHeight == 0 || mVideoWidth == 0 || mVideoHeight == 0) {
            return;
        }
        // The texture is stretched to the view; scale it back to the video's aspect ratio.
        float scaleX = mVideoWidth / viewWidth;
        float scaleY = mVideoHeight / viewHeight;
        // Example with a 1080x1920 view and a 1920x1080 video: scaleX is 1.778 and scaleY 0.5625.
        // CENTER_CROP takes fit 1.778, giving 3.16 by 1.0, a 3413 px wide picture cropped at the
        // sides. FIT_CENTER takes fit 0.5625, giving 1.0 by 0.316, a 1080x607 picture with bands
        // above and below.
        float fit = mScaleType == ScaleType.CENTER_CROP ? Math.max(viewWidth / mVideoWidth, viewHeight / mVideoHeight)
                : Math.min(viewWidth / mVideoWidth, viewHeight / mVideoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX * fit, scaleY * fit, viewWidth / 2, viewHeight / 2);
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTextureViewSize();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A player made before the surface existed gets it here; later players get it in
        // initPlayer.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        mIsViewAvailable = true;
        startIfReady();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        updateTextureViewSize();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mIsViewAvailable = false;
        if (mMediaPlayer != null) {
            // Detaching the player first keeps it from drawing into the freed surface. Returning
            // true lets the view release the SurfaceTexture itself.
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
