/*
 * Shrinks image files of 20 MiB or more. It decodes each file with a sample size, rotates JPEGs by
 * their orientation and writes the result as PNG in the external cache's compress folder. It then
 * calls itself on that output with a sample size one larger and stops once a file is under 20 MiB.
 * Empty, missing or small inputs come back unchanged. The sample size lives in a field, so each
 * instance keeps it between calls.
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

public class LowCompressEngine implements Engine {
    private static final long _20_M = 20 * 1024 * 1024;

    private static final long _40_M = 40 * 1024 * 1024;

    /**
     * This value is incremented after every pass and never reset, so a later compress call on the
     * same instance starts from the larger value.
     */
    private int inSampleSize;

    public LowCompressEngine(int inSampleSize) {
        this.inSampleSize = inSampleSize;
    }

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

        // This is the base case of the recursion. A file of 20971520 bytes or more goes on to
        // another pass.
        if (tmp.length() < _20_M) {
            return path;
        }

        File tmpDir = new File(application.getExternalCacheDir(), "compress");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }

        // The prefix stacks on each pass: a.jpg becomes low_compress_a.jpg, then
        // low_compress_low_compress_a.jpg.
        File result = new File(tmpDir, "low_compress_" + tmp.getName());
        FileInputStream originFis = new FileInputStream(tmp);
        BitmapFactory.Options origin = new BitmapFactory.Options();
        origin.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeStream(originFis, null, origin);

        originFis.close();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;


        FileInputStream fis = new FileInputStream(tmp);
        BufferedOutputStream bos = null;
        try {
            Bitmap tmpBmp = NBSBitmapFactoryInstrumentation.decodeStream(fis, null, options);

            // Two streams are needed because each check reads the file from its start.
            FileInputStream jpgFis = new FileInputStream(tmp);
            FileInputStream exifFis = new FileInputStream(tmp);
            try {
                if (Checker.SINGLE.isJPG(jpgFis)) {
                    tmpBmp = rotatingImage(tmpBmp, Checker.SINGLE.getOrientation(exifFis));
                }
            } finally {
                jpgFis.close();
                exifFis.close();
            }

            bos = new BufferedOutputStream(new FileOutputStream(result));

            // PNG is lossless, so the file size falls only through the lower pixel count.
            tmpBmp.compress(Bitmap.CompressFormat.PNG, 100, bos);

            tmpBmp.recycle();
        } finally {
            fis.close();
            if (bos != null) {
                bos.close();
            }
        }
        // 下次递归使用更大的采样率，直到文件小于20M
        inSampleSize++;
        // Each pass samples the previous output, so the factors multiply. Starting at 2, the
        // second pass uses 3, giving 6 per side overall.
        return compress(application, result.getAbsolutePath());
    }
}
