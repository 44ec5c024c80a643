// Stand-in for the LiteAV player SDK (not served): the view a TXLivePlayer renders into.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Hosts a full-size TextureView and hands its Surface to a single SurfaceListener, both on
 * registration and on each create or destroy, so a TXLivePlayer can move its MediaPlayer to the
 * current surface.
 */
public class TXCloudVideoView extends FrameLayout {

    /** Told when the render surface appears or goes. */
    public interface SurfaceListener {
        void onSurface(Surface surface);
    }

    private final TextureView textureView;
    private Surface surface;
    private SurfaceListener surfaceListener;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                if (surfaceListener != null) {
                    surfaceListener.onSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                surface = null;
                if (surfaceListener != null) {
                    surfaceListener.onSurface(null);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
    }

    /** For the player: the current surface (may be null) now and on each change. */
    public void setSurfaceListener(SurfaceListener listener) {
        surfaceListener = listener;
        if (listener != null) {
            listener.onSurface(surface);
        }
    }

    /** Releases the view (call when its page goes away). */
    public void onDestroy() {
        surfaceListener = null;
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
