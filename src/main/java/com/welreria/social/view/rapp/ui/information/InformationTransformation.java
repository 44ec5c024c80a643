/*
 * Glide transformation that center-crops to the output size and blurs only the top BLUR_HEIGHT
 * pixels. The strip's upper half is painted back opaque and its lower half fades to almost
 * transparent, so the blur melts into the sharp image below. The parent class does the blurring on
 * a separate pooled bitmap. All instances are equal, share one hash and write the same disk-cache
 * key, so Glide caches treat them as one transformation.
 */
package com.welreria.social.view.rapp.ui.information;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.SupportRSBlurTransformation;

public class InformationTransformation extends SupportRSBlurTransformation {
    private static final String ID = "com.welreria.social.view.rapp.ui.information.InformationTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private static final int BLUR_HEIGHT = ConvertUtils.dp2px(90);
    /**
     * Integer division, so 270 px gives 135.
     */
    private static final int HALF_BLUR_HEIGHT = BLUR_HEIGHT / 2;

    @Override
    public boolean equals(Object o) {
        return o instanceof InformationTransformation;
    }

    @Override
    public int hashCode() {
        return 1136445762;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        Bitmap originalBC = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap originalB = pool.get(outWidth, BLUR_HEIGHT, originalBC.getConfig());
        Canvas canvasOriginalB = new Canvas(originalB);
        canvasOriginalB.drawBitmap(originalBC, new Rect(0, 0, outWidth, BLUR_HEIGHT), new Rect(0, 0, outWidth, BLUR_HEIGHT), paint);

        //矩形模糊
        Bitmap blurredOriginalB = super.transform(context, pool, originalB, outWidth, BLUR_HEIGHT);

        //下半部分渐变透明
        Bitmap blurredB = pool.get(outWidth, HALF_BLUR_HEIGHT, originalBC.getConfig());
        Canvas canvasBlurredB = new Canvas(blurredB);
        // The lower half of the blurred strip is copied to a half-height bitmap so its alpha can
        // be rewritten row by row.
        canvasBlurredB.drawBitmap(blurredOriginalB, new Rect(0, HALF_BLUR_HEIGHT, outWidth, BLUR_HEIGHT), new Rect(0, 0, outWidth, HALF_BLUR_HEIGHT), paint);

        int width = blurredB.getWidth();
        int height = blurredB.getHeight();
        float alpha = 0xFF;
        // For a height of 135, step is about 1.89: row 0 keeps alpha 255, and the last row, 134,
        // gets (int)(255 - 253.1) = 1.
        float step = alpha / height;
        for (int y = 0; y < height; y++) {
            int a = (int) (alpha - step * y);
            for (int x = 0; x < width; x++) {
                int argb = blurredB.getPixel(x, y);
                // Keeps the RGB bits and puts the row's alpha into the top byte.
                blurredB.setPixel(x, y, (argb & 0x00FFFFFF) | a << 24);
            }
        }
        Canvas canvas = new Canvas(originalBC);
        canvas.drawBitmap(blurredOriginalB, new Rect(0, 0, outWidth, HALF_BLUR_HEIGHT), new Rect(0, 0, outWidth, HALF_BLUR_HEIGHT), paint);
        // The faded half is drawn below the opaque half, over the cropped image, which is then
        // returned.
        canvas.drawBitmap(blurredB, new Rect(0, 0, outWidth, HALF_BLUR_HEIGHT), new Rect(0, HALF_BLUR_HEIGHT, outWidth, BLUR_HEIGHT), paint);
        return originalBC;
    }
}
