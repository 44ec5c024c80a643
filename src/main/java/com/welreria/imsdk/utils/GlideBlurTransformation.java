/*
 * Glide calls transform with a decoded bitmap; it is downsampled by sampling, blurred once with a
 * radius scaled by the same factor, and scaled back up to the source's own size. equals, hashCode
 * and updateDiskCacheKey all depend on radius and sampling, so Glide caches a separate blurred
 * result per setting and treats instances with equal settings as the same transformation.
 */
package com.welreria.imsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image: it is scaled down by the sampling factor, box-blurred
 * with the radius, and drawn back at its size (used behind the call screen's avatar).
 */
public class GlideBlurTransformation extends BitmapTransformation {
    /**
     * Mixed into the hash and the disk-cache key; changing it makes earlier cached blurred images
     * miss.
     */
    private static final String ID = "com.welreria.imsdk.utils.GlideBlurTransformation";

    private final int radius;
    private final float sampling;

    public GlideBlurTransformation(Context context, int radius, float sampling) {
        this.radius = Math.max(1, radius);
        // Out-of-range sampling falls back to 1, meaning no downscaling: 0.25 stays, while 0 or 2
        // become 1.
        this.sampling = sampling <= 0 || sampling > 1 ? 1 : sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 400x300 source with sampling 0.25 is blurred at 100x75; Math.max keeps a very
        // small image at least 1x1.
        int width = Math.max(1, (int) (toTransform.getWidth() * sampling));
        int height = Math.max(1, (int) (toTransform.getHeight() * sampling));
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is scaled by the same factor so the blur covers a similar share of the image
        // after upscaling: radius 20 at sampling 0.25 blurs with 5 pixels.
        boxBlur(pixels, width, height, Math.max(1, (int) (radius * sampling)));
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        // The result has the source's dimensions; outWidth and outHeight are not used.
        return Bitmap.createScaledBitmap(blurred, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    private static void boxBlur(int[] pixels, int width, int height, int r) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Sums are long to hold a full window of channel values without overflow.
                long a = 0, red = 0, g = 0, b = 0;
                int n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    int yy = y + dy;
                    // Neighbours outside the image are skipped and n counts only real ones, so
                    // edge pixels average fewer samples; the centre pixel is always counted, so n
                    // is never zero.
                    if (yy < 0 || yy >= height) {
                        continue;
                    }
                    for (int dx = -r; dx <= r; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= width) {
                            continue;
                        }
                        int p = pixels[yy * width + xx];
                        // The unsigned shift keeps alpha in 0 to 255; a signed shift would turn
                        // opaque pixels negative.
                        a += p >>> 24;
                        red += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                // Each channel is averaged separately and repacked as ARGB into a separate array,
                // so later pixels still read unblurred neighbours.
                out[y * width + x] = (int) ((a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n));
            }
        }
        // Copies the blurred values back only after every pixel has been computed.
        System.arraycopy(out, 0, pixels, 0, pixels.length);
    }

    @Override
    public boolean equals(Object o) {
        // Exact float comparison lines up with hashCode, which is built from the same two values.
        return o instanceof GlideBlurTransformation && ((GlideBlurTransformation) o).radius == radius
                && ((GlideBlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return (ID + radius + sampling).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
