/*
 * Center-crops a Glide bitmap to exactly maxWidth wide, and to a height that is the smaller of
 * maxHeight and the height that keeps the source aspect ratio at that width. The outWidth and
 * outHeight that Glide passes in are ignored. equals, hashCode and the disk cache key are all
 * built from the same two bounds, so Glide treats instances with equal bounds as the same
 * transformation.
 */
package com.rm.kit.imageloader.external;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CenterCropExternal extends BitmapTransformation {


    private static final String ID = "CenterCropExternal";

    private static final byte[] ID_BYTES = CenterCropExternal.class.getSimpleName().getBytes(CHARSET);

    private int maxWidth;
    private int maxHeight;

    public CenterCropExternal(int maxWidth, int maxHeight) {
        // Only negative bounds are rejected; zero passes this check.
        if (maxHeight < 0 || maxWidth < 0){
            throw new ExceptionInInitializerError("maxWidth and maxHeight must >0");
        }
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropExternal
                && ((CenterCropExternal) o).maxWidth == maxWidth
                && ((CenterCropExternal) o).maxHeight == maxHeight;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + maxWidth) * 31 + maxHeight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float h = toTransform.getHeight();
        float w = toTransform.getWidth();
        // Example: a 1000x500 source with maxWidth 400 gives newHeight 400*500/1000 = 200, so with
        // maxHeight 300 the crop is 400x200. A zero source width falls back to the source height.
        float newHeight = w > 0 ? maxWidth * h / w : h;
        return TransformationUtils.centerCrop(pool, toTransform, maxWidth, (int)Math.min(maxHeight, newHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Two 4-byte ints fill exactly 8 bytes, so different bounds produce different key bytes.
        messageDigest.update(ByteBuffer.allocate(8).putInt(maxWidth).putInt(maxHeight).array());
    }

}
