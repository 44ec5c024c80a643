/*
 * Produces an image whose top 73 percent is the source, optionally downsampled, and whose bottom
 * strip is blurred. It does this by blurring a scaled copy and drawing the sharp top slice back
 * over it. The blur tries the local RenderScript helper, then the library's RSBlur, then FastBlur.
 * Radius and sampling drive equality, hashing and the disk cache key, so different settings cache
 * separately.
 */
package com.alnetor.lib.imageloader.glide.external;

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
    /**
     * VERSION is part of the disk cache key, so changing it makes earlier cached results
     * unreachable.
     */
    private static final String ID = "jp.wasabeef.glide.transformations.SupportRSBlurTransformation." + VERSION;

    private static int MAX_RADIUS = 45;
    private static int DEFAULT_DOWN_SAMPLING = 1;

    private int radius;
    private int sampling;

    public StitchBlurTransformation() {
        this(MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public StitchBlurTransformation(int radius) {
        this(radius, DEFAULT_DOWN_SAMPLING);
    }

    public StitchBlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }


    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = toTransform;

        int width = source.getWidth();
        int height = source.getHeight();
        // sampling must be positive, since zero throws ArithmeticException here. For example,
        // 1080x1920 at sampling 2 becomes 540x960.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        setCanvasBitmapDensity(source, bitmap);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas draws the full source into the smaller pooled bitmap.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        //截取图片高度的73%来进行模糊拼接处理
        Bitmap resultBitmap = cropBitmap(bitmap);
        // The sharp slice must be copied before the blur, because SupportRSBlur writes its result
        // back into bitmap. At 540x960 the slice is 540x700.
        setCanvasBitmapDensity(source, resultBitmap);
        Canvas bitmapCanvas = new Canvas(resultBitmap);
        bitmapCanvas.drawBitmap(bitmap, 0, 0, paint);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // A class that cannot be loaded moves the work to RSBlur. A RuntimeException from
            // either RenderScript path, such as a radius above the 25 that ScriptIntrinsicBlur
            // accepts, moves it to FastBlur. Below API 18, only FastBlur is used.
            try {
                bitmap = SupportRSBlur.blur(context, bitmap, radius);
            } catch (NoClassDefFoundError e) {
                try {
                    bitmap = RSBlur.blur(context, bitmap, radius);
                } catch (RuntimeException ex) {
                    bitmap = FastBlur.blur(bitmap, radius, true);
                }
            } catch (RuntimeException e) {
                bitmap = FastBlur.blur(bitmap, radius, true);
            }
        } else {
            bitmap = FastBlur.blur(bitmap, radius, true);
        }


        //将资源图片和模糊图片进行拼接
        Canvas blurCanvas = new Canvas(bitmap);
        // The sharp slice is drawn at the origin, covering the top of the blurred image so only
        // the bottom strip stays blurred.
        blurCanvas.drawBitmap(resultBitmap, 0, 0, null);

        // The slice is only an intermediate, so it is recycled; the returned bitmap is the blurred
        // one.
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        return bitmap;
    }

    private Bitmap cropBitmap(Bitmap orginbBitmap) {
        // Height truncates, so a 960-pixel bitmap yields a 700-pixel slice.
        return Bitmap.createBitmap(orginbBitmap, 0, 0, orginbBitmap.getWidth(), (int) (orginbBitmap.getHeight() * 0.73f), null, false);
    }

    @Override
    public String toString() {
        return "SupportRSBlurTransformation(radius=" + radius + ", sampling="
                + sampling + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof StitchBlurTransformation) {
            StitchBlurTransformation other = (StitchBlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    void setCanvasBitmapDensity(Bitmap from, Bitmap to) {
        // Matching densities keep drawBitmap from rescaling between the two bitmaps.
        to.setDensity(from.getDensity());
    }

    @Override
    public int hashCode() {
        // Fixed base plus weighted radius and sampling, consistent with equals.
        return 1842095596 + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key text is the ID followed by radius and sampling; radius 45 and sampling 1 append
        // "45,1".
        messageDigest.update((ID + radius + "," + sampling).getBytes(CHARSET));
    }
}
