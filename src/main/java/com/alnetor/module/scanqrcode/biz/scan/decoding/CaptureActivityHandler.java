/*
 * Runs the scan loop as a small state machine on the main looper. The constructor starts a
 * DecodeThread and the camera preview, then restartPreviewAndDecode moves from SUCCESS to PREVIEW
 * and sends one preview frame to the decode thread's handler. A failed decode asks for the next
 * frame. A successful one sets SUCCESS, which stops both frame requests and the focus loop until a
 * restart_preview message arrives. quitSynchronously sets DONE and ends the thread.
 */
package com.alnetor.module.scanqrcode.biz.scan.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnetor.module.scanqrcode.biz.scan.view.CaptureFragment;
import com.alnetor.module.scanqrcode.widget.ViewfinderView;
import com.alnetor.module.scanqrcode.widget.ZxingAnalyzeCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.uuzuche.lib_zxing.R;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.util.Vector;

/**
 * Drives the scan loop on the main thread: starts the preview, asks for one frame at a time for
 * the decode thread, keeps the camera focusing, and hands a decoded result to the fragment.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * Pause in milliseconds between one autofocus callback and the next focus request.
     */
    private static final long AUTO_FOCUS_INTERVAL = 1500L;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureFragment fragment;
    private final DecodeThread decodeThread;
    private final ViewfinderView viewfinderView;
    private State state;

    public CaptureActivityHandler(CaptureFragment fragment, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet, ViewfinderView viewfinderView,
                                  ZxingAnalyzeCallback analyzeCallback) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        this.viewfinderView = viewfinderView;
        decodeThread = new DecodeThread(fragment, decodeFormats, characterSet);
        // The thread must be started before restartPreviewAndDecode below, because getHandler
        // blocks until run has created the handler.
        decodeThread.start();
        // Starting in SUCCESS lets restartPreviewAndDecode below go ahead, since it acts only from
        // that state.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus again a little later while frames are still being decoded.
            if (state == State.PREVIEW) {
                // Focus repeats as a loop: auto_focus schedules restart_focus, which asks for
                // auto_focus again. Each step checks PREVIEW, so a result or quitting breaks the
                // loop.
                sendEmptyMessageDelayed(R.id.restart_focus, AUTO_FOCUS_INTERVAL);
            }
        } else if (message.what == R.id.restart_focus) {
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable("barcode_bitmap");
            fragment.handleDecode((Result) message.obj, barcode);
        } else if (message.what == R.id.decode_failed) {
            // Nothing found in this frame: decode the next one.
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /**
     * Stops the preview and the decode thread and drops pending results.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // The quit request goes through the decode thread's own queue, so it takes effect after
        // the messages already queued there.
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Waits at most 500 ms for the thread to end, then returns anyway.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results and focus steps already posted to this handler, so none of them runs after
        // quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.auto_focus);
        removeMessages(R.id.restart_focus);
    }

    /**
     * Does nothing unless state is SUCCESS, so a restart while frames are being decoded, or after
     * quitting, is ignored.
     */
    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            if (viewfinderView != null) {
                viewfinderView.drawViewfinder();
            }
        }
    }
}
