/*
 * Adapts the ImageLoaderWrapper builder to Glide. Setters record a shape transformation, disk
 * cache strategy and listener in fields. The as* methods copy the whole configuration into a
 * loader of another result type. loadImage turns the stored state into RequestOptions and starts a
 * Glide request in one of three ways: with no view, into an ImageView, or into any other View
 * whose background it sets. Progress listeners are registered under the model's toString key, so
 * load must have set resources before progress or downLoad is called.
 */
package com.alnetor.lib.imageloader.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.alnetor.kit.imageloader.ImageLoaderWrapper;
import com.alnetor.kit.imageloader.ProgressListener;
import com.alnetor.lib.imageloader.glide.external.CenterCropExternal;
import com.alnetor.lib.imageloader.glide.external.StitchBlurTransformation;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoader<T> extends ImageLoaderWrapper<T> {

    /**
     * Glide result type passed to as(). It is fixed per instance, which is why the as* methods
     * build a new loader instead of changing this one.
     */
    private final Class<T> transcodeClass;
    private Context mContext;

    /**
     * Null keeps the RESOURCE strategy from getDefaultOptions.
     */
    private DiskCacheStrategy strategy;

    /**
     * Rebuilt from scaleType on every loadImage call, so any value held here before a load is
     * overwritten there.
     */
    private Transformation<Bitmap> scaleTypeTransformation;
    /**
     * Holds at most one shape: setRadius, isCircle and isBlur each replace whatever the last of
     * them set. It is applied after the scale transformation.
     */
    private Transformation<Bitmap> shapeTransformation;

    /**
     * Caller-supplied Glide listener; buildListener forwards both callbacks to it when it is
     * non-null.
     */
    private RequestListener<T> requestListener;

    public GlideImageLoader(Context context, Class<T> tClass) {
        mContext = context;
        transcodeClass = tClass;
    }

    /**
     * Copies the builder fields into a fresh loader for tClass, so asBitmap() and the like return
     * a new object and leave this loader's result type unchanged. Transformation and listener
     * references are shared, not rebuilt.
     */
    private static <TYPE> GlideImageLoader<TYPE> from(GlideImageLoader imageLoader, Class<TYPE> tClass) {
        GlideImageLoader<TYPE> temp = new GlideImageLoader<>(imageLoader.mContext, tClass);
        temp.resources = imageLoader.resources;
        temp.target = imageLoader.target;
        temp.scaleType = imageLoader.scaleType;
        temp.placeHolder = imageLoader.placeHolder;
        temp.placeHolderDrawable = imageLoader.placeHolderDrawable;
        temp.errorHolder = imageLoader.errorHolder;
        temp.shapeTransformation = imageLoader.shapeTransformation;
        temp.scaleTypeTransformation = imageLoader.scaleTypeTransformation;
        temp.isPerLoadWidthQuality = imageLoader.isPerLoadWidthQuality;
        temp.strategy = imageLoader.strategy;
        temp.requestListener = imageLoader.requestListener;
        temp.maxBmpHeight = imageLoader.maxBmpHeight;
        temp.disableUseDefaultPlaceholder = imageLoader.disableUseDefaultPlaceholder;
        return temp;
    }

    /**
     * Every request starts from RESOURCE caching, which stores the transformed output; a strategy
     * set through diskCacheStrategy overrides it in loadImage.
     */
    private static RequestOptions getDefaultOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }


    @Override
    public ImageLoaderWrapper<Drawable> asDrawable() {
        return from(this, Drawable.class);
    }

    @Override
    public ImageLoaderWrapper<Bitmap> asBitmap() {
        return from(this, Bitmap.class);
    }

    @Override
    public ImageLoaderWrapper<File> asFile() {
        return from(this, File.class);
    }

    @Override
    public ImageLoaderWrapper<GifDrawable> asGif() {
        return from(this, GifDrawable.class);
    }


    @Override
    public ImageLoaderWrapper<T> setRadius(int radius) {
        // Margin 0 with the library's default corner type; this replaces a circle or blur set
        // earlier.
        shapeTransformation = new RoundedCornersTransformation(radius, 0);
        return this;
    }

    @Override
    public ImageLoaderWrapper<T> setRadius(int radius, ImageLoaderWrapper.CornerType cornerType) {

        RoundedCornersTransformation.CornerType type;

        // Maps the wrapper's corner enum onto the library's one by name; any constant not listed
        // here rounds all four corners.
        switch (cornerType) {
            case TOP:
                type = RoundedCornersTransformation.CornerType.TOP;
                break;
            case LEFT:
                type = RoundedCornersTransformation.CornerType.LEFT;
                break;
            case RIGHT:
                type = RoundedCornersTransformation.CornerType.RIGHT;
                break;
            case BOTTOM:
                type = RoundedCornersTransformation.CornerType.BOTTOM;
                break;
            case TOP_LEFT:
                type = RoundedCornersTransformation.CornerType.TOP_LEFT;
                break;
            case TOP_RIGHT:
                type = RoundedCornersTransformation.CornerType.TOP_RIGHT;
                break;
            case BOTTOM_LEFT:
                type = RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
                break;
            case BOTTOM_RIGHT:
                type = RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
                break;
            case OTHER_TOP_LEFT:
                type = RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT;
                break;
            case OTHER_TOP_RIGHT:
                type = RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT;
                break;
            case OTHER_BOTTOM_LEFT:
                type = RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT;
                break;
            case OTHER_BOTTOM_RIGHT:
                type = RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT;
                break;
            case DIAGONAL_FROM_TOP_LEFT:
                type = RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_LEFT;
                break;
            case DIAGONAL_FROM_TOP_RIGHT:
                type = RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT;
                break;

            default:
                type = RoundedCornersTransformation.CornerType.ALL;
                break;
        }
        shapeTransformation = new RoundedCornersTransformation(radius, 0, type);
        return this;
    }

    @Override
    public ImageLoaderWrapper<T> isBlur() {
        // Uses the default radius and sampling; like the other shape setters, this discards any
        // rounding or circle set before.
        shapeTransformation = new StitchBlurTransformation();
        return this;
    }

    @Override
    public void downLoad(Consumer<T> onSuccess, ProgressListener listener) {
        // Progress events are matched by the model's string form, so the listener is registered
        // under that key before the download starts. resources must already be set, or toString
        // throws NullPointerException.
        String key = resources.toString();
        GlideGlideModule.DispatchingProgressListener.expect(key, listener);
        super.downLoad(onSuccess, listener);
    }


    /**
     * Replaces the default RESOURCE disk cache strategy for this request.
     */
    public ImageLoaderWrapper<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    @Override
    public ImageLoaderWrapper<T> isCircle() {
        shapeTransformation = new CircleCrop();
        return this;
    }

    @Override
    public ImageLoaderWrapper<T> progress(ProgressListener listener) {
        // Without a model there is no key to register the listener under, so load must be called
        // first.
        if (resources == null) {
            throw new RuntimeException("先调load方法，再调progress");
        }
        String message = resources.toString();
        GlideGlideModule.DispatchingProgressListener.expect(message, listener);
        return super.progress(listener);
    }


    /**
     * Both callbacks return false, so Glide still does its own handling and sets the resource or
     * error drawable on the target.
     */
    private RequestListener<T> buildListener() {
        return new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                if (requestListener != null) {
                    requestListener.onLoadFailed(e, model, target, isFirstResource);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                if (requestListener != null) {
                    requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                }
                if (resourceReadyCallback != null) {
                    // A throwing callback is only printed, so it cannot abort Glide's delivery of
                    // the resource.
                    try {
                        resourceReadyCallback.accept(resource);
                    } catch (Exception expection) {
                        expection.printStackTrace();
                    }
                }
                return false;
            }
        };
    }

    @Override
    protected void loadImage(int width) {
        RequestOptions requestOptions = getDefaultOptions();
        // Placeholder precedence: a nonzero resource id wins, then an explicit drawable, then one
        // from defaultPlaceholderProvider.
        if (placeHolder != 0) {
            requestOptions = requestOptions.placeholder(placeHolder);
        } else {
            if (placeHolderDrawable == null) {
                // The provider is asked only when a target is known, the width is positive and
                // defaults are not disabled. Its drawable is stored in placeHolderDrawable, so
                // later loads on this loader reuse it without asking again.
                if (defaultPlaceholderProvider != null && target != null && width > 0) {
                    if (!disableUseDefaultPlaceholder) {
                        placeHolderDrawable = defaultPlaceholderProvider.getDrawable(target);
                    }
                }
            }

            if (placeHolderDrawable != null) {
                requestOptions = requestOptions.placeholder(placeHolderDrawable);
            }
        }

        if (errorHolder != 0) {
            requestOptions = requestOptions.error(errorHolder);
        }

        // Overrides the RESOURCE default set by getDefaultOptions.
        if (strategy != null) {
            requestOptions.diskCacheStrategy(strategy);
        }

        switch (scaleType) {
            case CENTER_CROP:
                // With both limits set, for example width 300 and maxBmpHeight 400, the output is
                // 300 wide and at most 400 tall. Without them, plain CenterCrop uses the size
                // Glide requests.
                int maxBmpHeight = this.maxBmpHeight;
                if (width > 0 && maxBmpHeight > 0) {
                    scaleTypeTransformation = new CenterCropExternal(width, maxBmpHeight);
                } else {
                    this.scaleTypeTransformation = new CenterCrop();
                }
                break;
            case FIT_CENTER:
            // Glide has only a centered fit, so start and end alignment are also fitted to the
            // center here.
            case FIT_START:
            case FIT_END:
                this.scaleTypeTransformation = new FitCenter();
                break;
            default:
                this.scaleTypeTransformation = new CenterInside();
                break;
        }

        // Order matters: the bitmap is scaled first and then shaped, so a circle or rounding is
        // cut from the already cropped image.
        if (shapeTransformation == null) {
            requestOptions = requestOptions.transform(scaleTypeTransformation);
        } else {
            requestOptions = requestOptions.transforms(scaleTypeTransformation, shapeTransformation);
        }

        // Glide.with rejects an Activity that is already destroyed, so a load from a closing
        // screen is dropped without starting a request.
        if (mContext instanceof Activity && (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing())) {
            return;
        }

        // With no view, the image is fetched only to fire the listener and its callbacks. This
        // path applies skipMemoryCacheOf(true) and not the requestOptions built above.
        if (target == null) {
            Glide.with(mContext)
                    .as(transcodeClass)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .load(resources)
                    .listener(buildListener())
                    .into(new SimpleTarget<T>() {
                        @Override
                        public void onResourceReady(T resource, Transition<? super T> transition) {

                        }
                    });

        } else if (target instanceof ImageView) {
            // Glide sets the ImageView's drawable itself; the listener adds the requestListener
            // and resourceReadyCallback calls.
            Glide.with(mContext).as(transcodeClass)
                    .load(resources)
                    .apply(requestOptions)
                    .listener(buildListener())
                    .into((ImageView) target);
        } else {
            // For any other View no listener is attached. Drawable results become the view's
            // background, and resourceReadyCallback is called directly, without the try/catch used
            // in buildListener. Failures and clears leave the view unchanged.
            Glide.with(mContext).as(transcodeClass).load(resources).apply(requestOptions)
                    .into(new CustomViewTarget<View, T>(target) {
                        @Override
                        public void onResourceReady(T resource, Transition<? super T> transition) {
                            if (resource instanceof Drawable) {
                                view.setBackground((Drawable) resource);
                            }

                            if (resourceReadyCallback != null) {
                                resourceReadyCallback.accept(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                        }

                        @Override
                        protected void onResourceCleared(Drawable placeholder) {
                        }
                    });
        }
    }
}
