/*
 * Glide bitmap transformation that center crops to a fixed width and a capped height, keeping the
 * source aspect ratio when it fits under the cap. equals, hashCode and the disk cache key all use
 * both sizes, so loaders with different limits do not share cached results.
 */
package com.alnetor.lib.imageloader.glide.external;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CenterCropExternal extends BitmapTransformation {
    private int maxWidth;
    private int maxHeight;

    private static final String ID = "CenterCropExternal";

    private static final byte[] ID_BYTES = CenterCropExternal.class.getSimpleName().getBytes(CHARSET);


    public CenterCropExternal(int maxWidth, int maxHeight) {
        // Only negatives are rejected; zero passes.
        if (maxHeight < 0 || maxWidth < 0) {
            throw new ExceptionInInitializerError("maxWidth and maxHeight must >0");
        }
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Two instances compare equal when their sizes match, and the disk cache key below also
     * includes the sizes.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CenterCropExternal) {
            CenterCropExternal other = (CenterCropExternal) o;
            return maxWidth == other.maxWidth && maxHeight == other.maxHeight;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + maxWidth) * 31 + maxHeight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, and height is the source's at maxWidth, capped. A
        // 1000x2000 source with limits 300x400 gives 600, capped to 400, so a 300x400 crop. A
        // 1000x500 source gives 300x150 with nothing cut. A zero-width source keeps its own
        // height.
        float height = (float) toTransform.getHeight();
        float width = (float) toTransform.getWidth();
        float scaledHeight = width > 0 ? maxWidth * height / width : height;
        return TransformationUtils.centerCrop(pool, toTransform, maxWidth, (int) Math.min(maxHeight, scaledHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes, maxWidth then maxHeight as big-endian ints, follow the class name.
        messageDigest.update(ByteBuffer.allocate(8).putInt(maxWidth).putInt(maxHeight).array());
    }
}
