// Stand-in for lib_zxing (zxing-library, not served): hands one preview frame to the decode handler.
package com.uuzuche.lib_zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

public final class PreviewCallback implements Camera.PreviewCallback {

    private Handler previewHandler;
    private int previewMessage;
    private int width;
    private int height;

    void setPreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Where the next frame goes (message what = previewMessage, arg1/arg2 = width/height); null stops. */
    public void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewHandler != null) {
            previewHandler.obtainMessage(previewMessage, width, height, data).sendToTarget();
            previewHandler = null;
        }
    }
}
