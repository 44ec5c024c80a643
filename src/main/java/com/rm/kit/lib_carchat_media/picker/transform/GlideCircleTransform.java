/*
 * Glide transformation that circle-crops each bitmap to the requested size; it holds no state, so
 * every instance is equal and shares one cache identity.
 */
package com.rm.kit.lib_carchat_media.picker.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to a circle (head pictures).
 */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * The fixed ID feeds hashCode and the disk cache key, so cached circle crops are found again
     * across instances.
     */
    private static final String ID = "com.rm.kit.lib_carchat_media.picker.transform.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop fits the circle to outWidth x outHeight and takes its output bitmap from the
        // pool.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
