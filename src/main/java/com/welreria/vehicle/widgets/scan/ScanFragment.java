package com.welreria.vehicle.widgets.scan;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.welreria.vehicle.R;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera preview of the scan pages: frames are decoded as QR codes off the main thread; the
 * first code found stops scanning and goes to the callback. A camera that cannot be opened
 * reports a failure. Needs the camera permission.
 */
public class ScanFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * What a scan page hears. A page overrides the methods it needs: a found code arrives in
     * onScanSuccess, which by default passes it on to onScanResult; a camera that cannot be opened
     * arrives in onScanFailed; a torch switch in onFlashlightToggle (the preview may have to scan
     * again after it).
     */
    public interface ScanCallback {

        default void onScanSuccess(Bitmap bitmap, String result) {
            onScanResult(bitmap, result);
        }

        default void onScanFailed() {
        }

        default void onScanResult(Bitmap bitmap, String result) {
        }

        default void onFlashlightToggle() {
        }
    }

    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();

    private final MultiFormatReader reader = new MultiFormatReader();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.restart_preview) {
                restartScan();
            }
        }
    };

    private ScanCallback callback;

    private Camera camera;

    private volatile boolean decoding;

    private volatile boolean found;

    public ScanFragment() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public void setCallback(ScanCallback callback) {
        setScanCallback(callback);
    }

    /**
     * Handles R.id.restart_preview: scanning starts again.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Same as restartScan: the page scans afresh, e.g. after a code was refused.
     */
    public void refresh() {
        restartScan();
    }

    /**
     * Scans again after a code was found.
     */
    public void restartScan() {
        found = false;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        SurfaceView surfaceView = new SurfaceView(inflater.getContext());
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
            FlashlightHelper.attach(camera, () -> {
                if (callback != null) {
                    callback.onFlashlightToggle();
                }
            });
            restartScan();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            if (callback != null) {
                callback.onScanFailed();
            }
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera) {
        if (found || decoding || data == null || previewCamera == null) {
            return;
        }
        Camera.Size size;
        try {
            size = previewCamera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        decodeFrame(data, size.width, size.height);
    }

    /**
     * Decodes one preview frame (NV21: its first width x height bytes are the luminance) off the main thread;
     * a code found goes to the callback, a frame without one re-arms the preview. The camera's preview
     * callback feeds this, and so does a camera stand-in.
     */
    public void decodeFrame(byte[] data, int width, int height) {
        if (found || decoding || data == null) {
            return;
        }
        decoding = true;
        decodeExecutor.execute(() -> {
            String text = decode(data, width, height);
            decoding = false;
            handler.post(() -> onDecoded(text));
        });
    }

    private String decode(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        if (!isAdded() || found) {
            return;
        }
        if (text == null) {
            restartScan();
            return;
        }
        found = true;
        if (callback != null) {
            callback.onScanSuccess(null, text);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            FlashlightHelper.detach(camera);
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        releaseCamera();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }
}
