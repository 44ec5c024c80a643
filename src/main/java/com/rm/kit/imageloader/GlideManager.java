package com.rm.kit.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alnetor.kit.imageloader.ImageLoaderWrapper;
import com.alnetor.kit.imageloader.PlaceholderImage;
import com.alnetor.lib.imageloader.glide.GlideImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.functions.Consumer;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The rm stack's fluent image request, e.g.
 * {@code GlideManager.get(context).load(url).placeholder(res).setRadius(8).into(imageView)}.
 * Loading is done by the Glide loader of the kit (GlideImageLoader: width measuring, OSS quality
 * suffix, scale and shape transforms); this class adds the app-wide default placeholder, which
 * every request with a target uses unless dontDefaultUsePlaceholder() or its own placeholder is
 * set.
 */
public class GlideManager<T> {

    private static PlaceholderImage sPlaceholderImage;

    private final ImageLoaderWrapper<T> loader;
    private Object resources;

    private GlideManager(ImageLoaderWrapper<T> loader) {
        this.loader = loader;
    }

    public static GlideManager<Drawable> get(Context context) {
        GlideImageLoader<Drawable> loader = new GlideImageLoader<>(context, Drawable.class);
        loader.setDefaultPlaceholderProvider(view -> sPlaceholderImage == null ? null : sPlaceholderImage.into(view));
        return new GlideManager<>(loader);
    }

    /**
     * Sets the app-wide default placeholder: a background colour with a centred image.
     */
    public static void setDefaultPlaceHolderImage(PlaceholderImage.PlaceHolderDrawableBuilder builder) {
        sPlaceholderImage = builder == null ? null : builder.build();
    }

    /**
     * The default placeholder; load() it to show only the placeholder in a view.
     */
    public static PlaceholderImage getPlaceHolderImage() {
        return sPlaceholderImage;
    }

    /**
     * A url, file, uri, resource id, bitmap..., or the PlaceholderImage from getPlaceHolderImage().
     */
    public GlideManager<T> load(Object resources) {
        this.resources = resources;
        loader.load(resources);
        return this;
    }

    public GlideManager<T> placeholder(int placeHolder) {
        loader.placeholder(placeHolder);
        return this;
    }

    public GlideManager<T> placeholder(Drawable placeHolder) {
        loader.placeholder(placeHolder);
        return this;
    }

    public GlideManager<T> error(int errorHolder) {
        loader.error(errorHolder);
        return this;
    }

    public GlideManager<T> dontDefaultUsePlaceholder() {
        loader.disableDefaultUsePlaceholder();
        return this;
    }

    public GlideManager<T> setScaleType(ImageView.ScaleType scaleType) {
        loader.setScaleType(scaleType);
        return this;
    }

    /**
     * Asks the image server for a picture sized to the target's width instead of the original.
     */
    public GlideManager<T> preLoadQuality() {
        loader.preLoadQuality();
        return this;
    }

    /**
     * Same as preLoadQuality(); the size is taken from the target, which is laid out itemWidth wide.
     */
    public GlideManager<T> preLoadQuality(int itemWidth) {
        loader.preLoadQuality();
        return this;
    }

    /**
     * With CENTER_CROP, crops to at most this height.
     */
    public GlideManager<T> maxBmpHeight(int maxHeight) {
        loader.maxBmpHeight(maxHeight);
        return this;
    }

    public GlideManager<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        ((GlideImageLoader<T>) loader).diskCacheStrategy(strategy);
        return this;
    }

    public GlideManager<T> isCircle() {
        loader.isCircle();
        return this;
    }

    public GlideManager<T> isBlur() {
        loader.isBlur();
        return this;
    }

    public GlideManager<T> setRadius(int radius) {
        loader.setRadius(radius);
        return this;
    }

    public GlideManager<T> setRadius(int radius, RoundedCornersTransformation.CornerType cornerType) {
        loader.setRadius(radius, ImageLoaderWrapper.CornerType.valueOf(cornerType.name()));
        return this;
    }

    public GlideManager<Bitmap> asBitmap() {
        return copy(loader.asBitmap());
    }

    public GlideManager asGif() {
        return copy(loader.asGif());
    }

    private <R> GlideManager<R> copy(ImageLoaderWrapper<R> other) {
        GlideManager<R> manager = new GlideManager<>(other);
        manager.resources = resources;
        other.setDefaultPlaceholderProvider(view -> sPlaceholderImage == null ? null : sPlaceholderImage.into(view));
        return manager;
    }

    public void into(View target) {
        if (resources instanceof PlaceholderImage) {
            Drawable drawable = ((PlaceholderImage) resources).into(target);
            if (target instanceof ImageView) {
                ((ImageView) target).setImageDrawable(drawable);
            } else {
                target.setBackground(drawable);
            }
            return;
        }
        loader.into(target);
    }

    /**
     * Loads without a view and hands the result to onReady; errors it throws are printed.
     */
    public void downLoad(Consumer<T> onReady) {
        loader.downLoad(resource -> {
            try {
                onReady.accept(resource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
