/*
 * Glide bitmap transformation that first center-crops the source to the requested size and then
 * blurs the cropped bitmap. It has no settings, so its disk cache key, equality and hash all come
 * from the class name alone, and Glide treats every instance as the same transformation when it
 * reuses cached results.
 */
package com.alnetor.social.platform.third.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class GlideBlurTransformation extends CenterCrop {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return FastBlur.blur(bitmap, 80, true);
    }

    private static final String ID = GlideBlurTransformation.class.getName();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
