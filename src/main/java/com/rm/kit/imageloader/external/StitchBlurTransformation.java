/*
 * Blurs a Glide bitmap but keeps its top 73% sharp. The source is first drawn into a pooled bitmap
 * scaled down by the sampling factor, and the top 73% of that copy is saved. The downsampled
 * bitmap is then blurred, and the saved strip is drawn back over the blurred result at the origin.
 * On API 18 and above the blur tries SupportRSBlur first; if that class cannot be loaded it tries
 * RSBlur, and on runtime failures it drops to FastBlur. Cache identity depends only on radius and
 * sampling.
 */
package com.rm.kit.imageloader.external;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

public class StitchBlurTransformation extends BitmapTransformation {

    private static final int VERSION = 1;
    private static final String ID = "jp.wasabeef.glide.transformations.SupportRSBlurTransformation." + VERSION;

    /**
     * Radius used by the no-argument constructor.
     */
    private static int MAX_RADIUS = 45;
    /**
     * A factor of 1 keeps the source size, so nothing is downsampled.
     */
    private static int DEFAULT_DOWN_SAMPLING = 1;

    private int radius;
    private int sampling;

    public StitchBlurTransformation() {
        this(MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public StitchBlurTransformation(int radius) {
        this(radius, DEFAULT_DOWN_SAMPLING);
    }

    /**
     * sampling is used as a divisor of the source size in transform, so it must not be zero.
     */
    public StitchBlurTransformation(int radius, int sampling) {
        super();
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Example: a 1080x720 source with sampling 2 gives a 540x360 working bitmap.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        setCanvasBitmapDensity(toTransform, bitmap);

        Canvas canvas = new Canvas(bitmap);
        // Shrinks the canvas by the sampling factor so the full-size source fits the smaller
        // bitmap; the filter flag smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // 保留上部未模糊的区域，之后叠加到模糊后的图片上
        Bitmap hmdBitmap = cropBitmap(bitmap);
        // The cropped strip takes the source density, so it is drawn at the same scale as the
        // bitmap it is laid over.
        setCanvasBitmapDensity(toTransform, hmdBitmap);
        Canvas canvasWhiteMask = new Canvas(hmdBitmap);
        canvasWhiteMask.drawBitmap(bitmap, 0, 0, paint);

        Bitmap finalBitmap ;
        // A NoClassDefFoundError from the support path first tries platform RenderScript, then
        // FastBlur. A RuntimeException from the support path goes straight to FastBlur.
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                finalBitmap = SupportRSBlur.blur(context,bitmap, radius);
            }catch (NoClassDefFoundError e) {
                try {
                    finalBitmap = RSBlur.blur(context, bitmap, radius);
                } catch (RuntimeException ex) {
                    finalBitmap = FastBlur.blur(bitmap, radius, true);
                }
            }catch (RuntimeException e) {
                finalBitmap = FastBlur.blur(bitmap, radius, true);
            }
        } else {
            finalBitmap = FastBlur.blur(bitmap, radius, true);
        }

        Canvas canvasFinal = new Canvas(finalBitmap);
        // Draws the unblurred strip at (0,0) over the blur, so only the bottom 27% of the result
        // stays blurred.
        canvasFinal.drawBitmap(hmdBitmap, 0, 0, null);

        // Only the temporary strip is recycled, after it has been drawn; the returned bitmap is
        // left alone.
        if (null != hmdBitmap){
            if (!hmdBitmap.isRecycled()){
                hmdBitmap.recycle();
            }
        }
        return finalBitmap;
    }

    /**
     * 裁剪出图片上部73%的区域
     */
    private Bitmap cropBitmap(Bitmap bitmap) {
        // Example: a 360-pixel-tall bitmap gives 262.8, which the int cast truncates to 262 rows.
        float maskHeight = bitmap.getHeight() * 0.73f;
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), (int) maskHeight, null, false);
        return bitmap;
    }

    @Override
    public String toString() {
        return "SupportRSBlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof StitchBlurTransformation) {
            StitchBlurTransformation other = (StitchBlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal instances always hash
        // alike.
        return 1842095596 + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The ID string with radius and sampling appended forms the whole disk cache key.
        messageDigest.update((ID + radius + "," + sampling).getBytes(CHARSET));
    }

    void setCanvasBitmapDensity(Bitmap bitmap, Bitmap canvasBitmap) {
        canvasBitmap.setDensity(bitmap.getDensity());
    }

}
