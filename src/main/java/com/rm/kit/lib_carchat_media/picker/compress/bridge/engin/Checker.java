package com.rm.kit.lib_carchat_media.picker.compress.bridge.engin;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image checks used by the compress engines: JPEG signature, EXIF rotation and the sample size.
 */
public enum Checker {
    SINGLE;

    /**
     * Longest side, in px, that a sampled image should still reach.
     */
    private static final int TARGET_LONG_SIDE = 1280;

    /**
     * True when the next bytes of the stream are the JPEG start marker FF D8 FF.
     */
    public boolean isJPG(InputStream is) {
        try {
            byte[] head = new byte[3];
            if (is.read(head, 0, 3) != 3) {
                return false;
            }
            return (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Clockwise rotation in degrees that the EXIF orientation of the stream asks for, 0 if none.
     */
    public int getOrientation(InputStream is) {
        try {
            ExifInterface exif = new ExifInterface(is);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Power-of-two sample size that keeps the longer side at TARGET_LONG_SIDE or more.
     * Example: 4000x3000 gives 2 (2000x1500), 1200x900 gives 1.
     */
    public int computeSize(int width, int height) {
        int longSide = Math.max(width, height);
        int size = 1;
        while (longSide / (size * 2) >= TARGET_LONG_SIDE) {
            size *= 2;
        }
        return size;
    }
}
