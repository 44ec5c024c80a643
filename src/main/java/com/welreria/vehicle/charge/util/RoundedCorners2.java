/*
 * A Glide bitmap transformation that rounds a picture's corners with a radius kept in dp and
 * turned into pixels only when a bitmap is transformed. Equality, hash and disk cache key are all
 * built from the class id and that radius, so Glide shares cached results only between
 * transformations with the same radius.
 */
package com.welreria.vehicle.charge.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds a picture's corners by a radius given in dp.
 */
public class RoundedCorners2 extends BitmapTransformation {

    /**
     * Prefixes the hash and the disk cache key, so this transformation's cached bitmaps stay apart
     * from other transformations'.
     */
    private static final String ID = "com.welreria.vehicle.charge.util.RoundedCorners2";

    private final int radiusDp;

    public RoundedCorners2(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Uses the system display density rather than a context's, e.g. 8 dp at density 3 gives
        // 24.5 and is cut to 24 pixels.
        int radiusPx = (int) (radiusDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCorners2 && ((RoundedCorners2) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change whenever the output would, otherwise Glide would return bitmaps
        // rounded with another radius.
        messageDigest.update((ID + radiusDp).getBytes(StandardCharsets.UTF_8));
    }
}
