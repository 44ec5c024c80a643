/*
 * Compresses an image in a single pass into a quality-60 JPEG in the external cache's compress
 * folder and returns the new path. It reads the dimensions first and lets
 * Checker.SINGLE.computeSize pick the sample size from them. It then decodes at that size and
 * rotates the bitmap by the orientation reported for JPEG files. Empty or missing paths come back
 * unchanged. There is no size threshold, so every existing file is rewritten.
 */
package com.rm.kit.lib_carchat_media.picker.compress.bridge.engin;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LuBanCompressEngine implements Engine {

    /**
     * Returns a new bitmap rotated by angle with filtering; the input bitmap is left as it is.
     */
    private Bitmap rotatingImage(Bitmap originBitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
    }

    @Override
    public String compress(Application application, String path) throws Exception {
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        File tmp = new File(path);
        if (!tmp.exists()) {
            return path;
        }

        File tmpDir = new File(application.getExternalCacheDir(), "compress");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }

        // The name depends only on the source file's name, so compressing a file with the same
        // name again overwrites the earlier output.
        File result = new File(tmpDir, "high_compress_" + tmp.getName());

        FileInputStream originFis = new FileInputStream(tmp);
        BitmapFactory.Options origin = new BitmapFactory.Options();
        origin.inJustDecodeBounds = true;
        // This bounds-only decode fills outWidth and outHeight without loading pixels; computeSize
        // needs those values below.
        NBSBitmapFactoryInstrumentation.decodeStream(originFis, null, origin);

        originFis.close();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = Checker.SINGLE.computeSize(origin.outWidth, origin.outHeight);


        FileInputStream fis = new FileInputStream(tmp);
        BufferedOutputStream bos = null;
        try {
            Bitmap tmpBmp = NBSBitmapFactoryInstrumentation.decodeStream(fis, null, options);

            boolean isJpg;
            FileInputStream jpgFis = new FileInputStream(tmp);
            try {
                // The JPEG check gets its own stream, which is closed before the orientation read
                // opens a fresh one at the start of the file.
                isJpg = Checker.SINGLE.isJPG(jpgFis);
            } finally {
                jpgFis.close();
            }
            if (isJpg) {
                FileInputStream oriFis = new FileInputStream(tmp);
                try {
                    tmpBmp = rotatingImage(tmpBmp, Checker.SINGLE.getOrientation(oriFis));
                } finally {
                    oriFis.close();
                }
            }

            bos = new BufferedOutputStream(new FileOutputStream(result));

            tmpBmp.compress(Bitmap.CompressFormat.JPEG, 60, bos);

            // Recycling after the write frees the pixel memory at once.
            tmpBmp.recycle();
        } finally {
            if (bos != null) {
                bos.close();
            }
            fis.close();
        }

        return result.getAbsolutePath();
    }
}
