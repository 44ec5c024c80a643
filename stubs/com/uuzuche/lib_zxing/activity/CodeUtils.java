// Stand-in for lib_zxing (zxing-library, not served): QR code images (ZXing core) and the scanner's torch.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.util.Hashtable;

public class CodeUtils {

    private CodeUtils() {
    }

    /**
     * A QR code of the text, w x h pixels, with the logo (if any) at its centre at a fifth of the width.
     *
     * @return null when the text can't be encoded
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        if (text == null || text.isEmpty() || w <= 0 || h <= 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                Canvas canvas = new Canvas(bitmap);
                float scale = w / 5f / logo.getWidth();
                canvas.save();
                canvas.scale(scale, scale, w / 2f, h / 2f);
                canvas.drawBitmap(logo, (w - logo.getWidth()) / 2f, (h - logo.getHeight()) / 2f, null);
                canvas.restore();
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Turns the scanner camera's torch on or off. */
    public static void isLightEnable(boolean isEnable) {
        Camera camera = CameraManager.get() != null ? CameraManager.get().getCamera() : null;
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(isEnable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // no torch on this camera
        }
    }
}
