// Stand-in for lib_zxing (zxing-library, not served): opens the back camera for scanning, runs its preview and auto-focus, and crops frames to the scan frame.
package com.uuzuche.lib_zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.uuzuche.lib_zxing.DisplayUtil;

import java.io.IOException;
import java.util.List;

public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
    private Camera camera;
    private Camera.Size previewSize;
    private Rect framingRect;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera onto the surface (portrait, preview size closest to the screen).
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException(e);
            }
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            previewSize = closestSize(parameters.getSupportedPreviewSizes(), dm.heightPixels, dm.widthPixels);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                try {
                    camera.setParameters(parameters);
                } catch (RuntimeException ignored) {
                    // keep the camera's default size
                }
            }
            previewSize = camera.getParameters().getPreviewSize();
            if (previewSize != null) {
                previewCallback.setPreviewSize(previewSize.width, previewSize.height);
            }
        }
    }

    private static Camera.Size closestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width * size.height - (long) width * height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /** The next preview frame goes to the handler as message what = message. */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** Focuses; the handler hears message what = message when done. */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException ignored) {
                // no auto-focus on this camera
            }
        }
    }

    /**
     * The scan frame on screen: a centred square 5/8 of the screen width.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            int side = screenWidth() * 5 / 8;
            int left = (screenWidth() - side) / 2;
            int top = (screenHeight() - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The scan frame in a portrait (rotated) frame of width x height.
     */
    private Rect getFramingRectInPreview(int width, int height) {
        Rect rect = new Rect(getFramingRect());
        rect.left = rect.left * width / screenWidth();
        rect.right = rect.right * width / screenWidth();
        rect.top = rect.top * height / screenHeight();
        rect.bottom = rect.bottom * height / screenHeight();
        rect.intersect(0, 0, width, height);
        return rect;
    }

    /**
     * The frame's luminance cropped to the scan frame (data already turned to portrait).
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Unlike the library, which checks the camera's preview format and throws for formats it
        // can't read, this stub reads the first width x height bytes as the Y plane without
        // checking.
        Rect rect = getFramingRectInPreview(width, height);
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
    }

    /** Screen size as recorded by ZXingLibrary.initDisplayOpinion, else the current metrics. */
    private int screenWidth() {
        return DisplayUtil.screenWidthPx > 0 ? DisplayUtil.screenWidthPx : context.getResources().getDisplayMetrics().widthPixels;
    }

    private int screenHeight() {
        return DisplayUtil.screenHightPx > 0 ? DisplayUtil.screenHightPx : context.getResources().getDisplayMetrics().heightPixels;
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /** Frames are requested one at a time. */
    public boolean isUseOneShotPreviewCallback() {
        // Fixed true in this stub; the library works it out from the SDK level, which gives true
        // above API level 3.
        return true;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    public AutoFocusCallback getAutoFocusCallback() {
        return autoFocusCallback;
    }
}
