/*
 * Runs a looper on its own thread and decodes frames there with a DecodeHandler built from the
 * hints set up in the constructor. Other threads reach it through getHandler, which blocks on a
 * latch until run has created that handler.
 */
package com.alnetor.module.scanqrcode.biz.scan.decoding;

import android.os.Handler;
import android.os.Looper;

import com.alnetor.module.scanqrcode.biz.scan.view.CaptureFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Worker thread that decodes preview frames with a DecodeHandler.
 */
final class DecodeThread extends Thread {

    private final CaptureFragment fragment;
    private final Hashtable<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureFragment fragment, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super("DecodeThread");
        this.fragment = fragment;
        // A hint is added only when it has a usable value: a null or empty format list, or a null
        // character set, leaves its key out.
        hints = new Hashtable<>(3);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    /**
     * Waits until the thread's looper and handler exist.
     */
    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(fragment, hints);
        // Counting down only after the handler is assigned lets getHandler return it. Looper.loop
        // then blocks this thread for as long as the looper runs.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
