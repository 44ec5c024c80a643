/*
 * Uses ZXing's MultiFormatWriter to turn a string into a barcode or QR bit matrix, and then turns
 * that matrix into an Android bitmap. The encodeBitmap methods chain encode into createBitmap, and
 * the hint overloads pass an EncodeHintType map straight through. Any exception inside encode
 * surfaces as a WriterException, so callers deal with a single checked exception.
 */
package com.welreria.coupon.widget;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * @Description 二维码，条形码支持方法类
 */
public class BarcodeEncoder {

    /**
     * Opaque ARGB colours for unset and set modules.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;


    /**
     * Create a Bitmap from a Bitmatrix
     **/
    public Bitmap createBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // The buffer is row-major: pixel (x, y) sits at y * width + x, which is the layout
        // setPixels reads with a stride equal to width.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }

        // ARGB_8888 takes four bytes per pixel, so a 400 by 400 matrix needs 640000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    /**
     * Convert a String to BitMatrix
     **/
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
            throws WriterException {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            return writer.encode(contents, format, width, height);
        } catch (WriterException e) {
            // A WriterException is rethrown as is so the broader catch below does not wrap it
            // again. Other exceptions, such as an invalid argument, become the cause of a new
            // WriterException.
            throw e;
        } catch (Exception e) {
            throw new WriterException(e);
        }
    }

    /**
     * Convert a String to BitMatrix
     **/
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            return writer.encode(contents, format, width, height, hints);
        } catch (WriterException e) {
            throw e;
        } catch (Exception e) {
            throw new WriterException(e);
        }
    }

    /**
     * Convert a String to Bitmap
     **/
    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height)
            throws WriterException {
        return createBitmap(encode(contents, format, width, height));
    }

    /**
     * Convert a String to Bitmap
     **/
    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height,
                               Map<EncodeHintType, ?> hints) throws WriterException {
        return createBitmap(encode(contents, format, width, height, hints));
    }
}
