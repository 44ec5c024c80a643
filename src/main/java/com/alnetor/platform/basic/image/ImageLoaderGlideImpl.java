/*
 * Supplies a Glide-backed ImageLoaderWrapper producing Drawables for a Context; ImageLoader.get()
 * calls it once it has found the Glide class.
 */
package com.alnetor.platform.basic.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alnetor.kit.imageloader.ImageLoaderWrapper;
import com.alnetor.lib.imageloader.glide.GlideImageLoader;

final class ImageLoaderGlideImpl implements ImageLoaderImpl<Drawable> {

    @Override
    public ImageLoaderWrapper<Drawable> provideImageLoader(Context context) {
        return new GlideImageLoader<>(context, Drawable.class);
    }
}
