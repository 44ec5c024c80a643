/*
 * Static helpers that load images into ImageViews with Glide. Most entry points first return early
 * for a null view, a null context or a destroyed Activity. Each then chooses a request shape: a
 * plain load into the view with placeholder and error drawables from getDefaultImageId, a forced
 * GIF or bitmap decode, or a downloadOnly request through ProgressTarget whose file is handed to
 * LargeImageView.setImage. showImage, showCircleImage and showImageWithProgress wait until the
 * view can report a width, then rewrite the URL through ImageQualityConfigUtils.configPicUrl
 * before loading.
 */
package com.rm.kit.lib_carchat_media.picker.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.callback.ImageCanLoadCallback;
import com.rm.kit.lib_carchat_media.picker.largeimg.LargeImageView;
import com.rm.kit.lib_carchat_media.picker.largeimg.LoadImageListener;
import com.rm.kit.lib_carchat_media.picker.largeimg.factory.FileBitmapDecoderFactory;
import com.rm.kit.lib_carchat_media.picker.largeimg.glide.ProgressTarget;
import com.rm.kit.lib_carchat_media.picker.transform.GlideCircleTransform;

import java.io.File;

/**
 * 描述：图片加载工具
 */
public class GlideUtils {
    /**
     * Both public fields hold the same string and are not final.
     */
    public static String ImageRoundCircle = "showImageAsGif";
    public static String showImageasGIf = "showImageAsGif";


    /**
     * 加載文件
     *
     * @param context 上下文
     * @param url     本地文件
     * @param iv      目标view，非gif时需为LargeImageView
     * @param fromKey 决定默认图
     */
    public static void loadImage(final Context context, final File url, final ImageView iv, final int fromKey) {
        if (iv == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // Starting a Glide request with a destroyed Activity fails, so such calls are dropped
        // here.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Matches ".gif" anywhere in the path, including directory names. Only the other branch
        // requires iv to be a LargeImageView.
        if (url.getPath().toLowerCase().contains(".gif")) {

            // DiskCacheStrategy.ALL keeps both the original data and the decoded result on disk.
            Glide.with(context)
                    .load(url).
                    apply(new RequestOptions()
                            .placeholder(getDefaultImageId(fromKey))
                            .error(getDefaultImageId(fromKey))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(iv);
        } else {
            // Downloads the file to a local copy and decodes it through FileBitmapDecoderFactory,
            // so LargeImageView can show very large images. The callbacks cast iv and throw
            // ClassCastException if it is another ImageView.
            Glide.with(context)
                    .load(url.getPath())
                    .downloadOnly(new ProgressTarget<String, File>(url.getPath(), null) {

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // Shows the default drawable while the download is in progress.
                            super.onLoadStarted(placeholder);
                            ((LargeImageView) iv).setImage(getDefaultImageId(fromKey));
                        }

                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            super.onResourceReady(resource, transition);

                            ((LargeImageView) iv).setImage(new FileBitmapDecoderFactory(resource));
                        }

                        @Override
                        public void onProgress(long progress, long total) {
                        }

                        @Override
                        public void getSize(SizeReadyCallback callback) {
                            // Reporting SIZE_ORIGINAL at once means Glide does not wait for a
                            // layout size and fetches the source unscaled.
                            callback.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        }
                    });
        }
    }


    /**
     * 本地图片
     *
     * @param context 上下文
     * @param urlStr  本地文件路径
     * @param iv      目标view
     */
    public static void showLocalImage(Context context, String urlStr, ImageView iv, int fromKey) {
        if (iv == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // The string is always treated as a local file path, never as a URL.
        Glide.with(context)
                .load(new File(urlStr))
                .apply(new RequestOptions()
                        .placeholder(getDefaultImageId(fromKey))
                        .error(getDefaultImageId(fromKey))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(iv);

    }


    /**
     * Loads a remote image sized to the view: the URL is rewritten with the measured width before
     * Glide is called.
     */
    public static void showImage(final Context context, final String urlStr, final ImageView iv, final int fromKey) {
        if (iv == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // canLoad runs immediately if the view already has a width, otherwise on its next
        // pre-draw, so getMeasuredWidth is usually non-zero by then.
        ImageQualityConfigUtils.preLoadImage(iv, new ImageCanLoadCallback() {
            @Override
            public void canLoad(ImageView imageView) {
                String widthPercentConfig = ImageQualityConfigUtils.configPicUrl(context, urlStr, imageView.getMeasuredWidth());
                Glide
                        .with(context)
                        .load(widthPercentConfig)
                        .apply(new RequestOptions()
                                .placeholder(getDefaultImageId(fromKey))
                                .error(getDefaultImageId(fromKey))
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(new FitCenter()))
                        .into(imageView);
            }
        });
    }

    /**
     * Picks a GIF or large-image load after the view has been posted, and reports progress to
     * loadImageListener.
     */
    public static void showImageWithProgress(final Context context, final String urlStr, final ImageView iv, final LoadImageListener loadImageListener, final int fromKey) {
        if (iv == null) {
            return;
        }
        // Posting runs the work after the view's pending messages. A width that is still zero
        // becomes 10 in configPicUrl. Unlike showImage, context is only checked for a destroyed
        // Activity, when the posted work runs.
        iv.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                    return;
                }
                String widthPercentConfig = ImageQualityConfigUtils.configPicUrl(context, urlStr, iv.getMeasuredWidth());
                // Looks for ".gif" anywhere in the final URL, including its query. The other branch
                // requires iv to be a LargeImageView.
                if (widthPercentConfig != null && widthPercentConfig.toLowerCase().contains(".gif")) {
                    showImageBySourceGifWithProgress(context, widthPercentConfig, iv, loadImageListener, fromKey);
                } else {
                    // This path casts iv to LargeImageView once the download completes.
                    showImageBySourceWithProgress(context, widthPercentConfig, iv, fromKey, loadImageListener);
                }
            }
        });
    }

    /**
     * Issues two requests for the same URL. downloadOnly only reports progress and completion to
     * the listener, and the asGif request fills the view. Download failures are also reported.
     * Context is not checked for null or a destroyed Activity.
     */
    public static void showImageBySourceGifWithProgress(Context context, String urlStr, final ImageView iv, final LoadImageListener listener, final int fromKey) {
        // Issues two requests for the same URL: the first only reports progress, the second fills
        // the view.
        if (iv == null) {
            return;
        }
        Glide.with(context)
                .load(urlStr)
                .downloadOnly(new ProgressTarget<String, File>(urlStr, null) {

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (listener != null) {
                            // The placeholder is null here because this request sets no
                            // RequestOptions.
                            listener.onLoadStarted(placeholder);
                        }
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        if (listener != null) {
                            listener.onProgress(progress, total);
                        }
                    }

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        super.onResourceReady(resource, transition);
                        if (listener != null) {
                            listener.onResourceReady(resource, transition);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onLoadFailed(errorDrawable);
                        }
                    }

                    @Override
                    public void getSize(SizeReadyCallback callback) {
                        // Reports the original size so the progress download is not scaled.
                        callback.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }
                });
        // DiskCacheStrategy.DATA stores only the original bytes on disk, not the decoded frames.
        Glide.with(context)
                .asGif()
                .load(urlStr)
                .apply(new RequestOptions()
                        .error(getDefaultImageId(fromKey))
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(iv);

    }

    /**
     * Plain load with the default drawables. Skipping the memory cache means each call decodes the
     * image again from the disk cache or the source.
     */
    public static void showImageBySourceGif(Context context, String urlStr, ImageView iv, int fromKey) {
        if (iv == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        Glide
                .with(context)
                .load(urlStr)
                .apply(new RequestOptions()
                        .placeholder(getDefaultImageId(fromKey))
                        .error(getDefaultImageId(fromKey))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(iv);
    }

    /**
     * Any fromKey other than FROM_KEY_MG, for example 0, gets the second drawable.
     */
    private static int getDefaultImageId(int fromKey) {
        if (fromKey == LibMediaKeyCodeConstants.FROM_KEY_MG) {
            return R.drawable.lib_carchat_media_base_mg_default_image;
        } else {
            return R.drawable.lib_carchat_media_icon_occupation_activity_list;
        }
    }


    /**
     * Same large-image flow as the non-GIF branch of loadImage, but for a URL string. It has no
     * progress reporting and no failure handler beyond ProgressTarget's own.
     */
    public static void showImageBySource(final Context context, String urlStr, final ImageView iv, final int fromKey) {
        if (iv == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        Glide.with(context)
                .load(urlStr)
                .downloadOnly(new ProgressTarget<String, File>(urlStr, null) {

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        ((LargeImageView) iv).setImage(getDefaultImageId(fromKey));
                    }

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        super.onResourceReady(resource, transition);

                        ((LargeImageView) iv).setImage(new FileBitmapDecoderFactory(resource));
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                    }

                    @Override
                    public void getSize(SizeReadyCallback callback) {
                        callback.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }
                });


    }

    public static void showImageBySourceWithProgress(Context context, String urlStr, final ImageView iv, final int fromKey, final LoadImageListener loadImageListener) {
        if (iv == null) {
            return;
        }
        // The placeholder and error drawables set here reach the target's onLoadStarted and
        // onLoadFailed as parameters. The view is not the Glide target, so it receives them only
        // through onLoadFailed below.
        Glide.with(context)
                .load(urlStr)
                .apply(new RequestOptions()
                        .placeholder(getDefaultImageId(fromKey))
                        .error(getDefaultImageId(fromKey)))
                .downloadOnly(new ProgressTarget<String, File>(urlStr, null) {

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (loadImageListener != null) {
                            loadImageListener.onLoadStarted(placeholder);
                        }
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        if (loadImageListener != null) {
                            loadImageListener.onProgress(progress, total);
                        }
                    }

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // The view gets the image before the listener is told, so the listener
                        // sees it already set.
                        super.onResourceReady(resource, transition);
                        ((LargeImageView) iv).setImage(new FileBitmapDecoderFactory(resource));
                        if (loadImageListener != null) {
                            loadImageListener.onResourceReady(resource, transition);
                        }
                    }

                    @Override
                    public void getSize(SizeReadyCallback callback) {
                        callback.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (loadImageListener != null) {
                            loadImageListener.onLoadFailed(errorDrawable);
                        }
                        if (iv != null) {
                            // Sets the default drawable directly, because Glide does not manage
                            // this view for the download request.
                            iv.setImageResource(getDefaultImageId(fromKey));
                        }
                    }
                });
    }


    /**
     * Circular avatar with a head-picture error drawable and no placeholder. The memory cache is
     * skipped, and only the original data is cached on disk.
     */
    public static void showHeadCircleImage(Context context, String urlStr, ImageView iv) {
        if (iv == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide
                .with(context)
                .load(urlStr)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .transform(new GlideCircleTransform(context))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.lib_carchat_media_icon_occupation_head_pic))
                .into(iv);
    }

    public static void showHeadImage(Context context, String urlStr, ImageView iv) {
        showHeadImage(context, urlStr, iv, 0);
    }

    public static void showHeadImage(Context context, String urlStr, ImageView iv, int fromKey) {
    }

    /**
     * asBitmap decodes a single still frame, so an animated GIF is shown without animation.
     */
    public static void showGifAsBitmap(Context context, String urlStr, ImageView iv, int fromKey) {

        if (iv == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide
                .with(context)
                .asBitmap()
                .load(urlStr)
                .apply(new RequestOptions()
                        .placeholder(getDefaultImageId(fromKey))
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .error(getDefaultImageId(fromKey))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv);
    }

    /**
     * Loads a local file as a still bitmap. Unlike showGifAsBitmap, it does not check context or
     * set a cache strategy.
     */
    public static void showLocalGifAsBitmap(Context context, String urlStr, ImageView iv, int fromKey) {
        if (iv == null) {
            return;
        }
        Glide
                .with(context)
                .asBitmap()
                .load(new File(urlStr))
                .apply(new RequestOptions()
                        .placeholder(getDefaultImageId(fromKey))
                        .error(getDefaultImageId(fromKey)))
                .into(iv);
    }

    /**
     * asGif forces GIF decoding, so a source that is not a GIF fails and shows the error drawable.
     */
    public static void showGif(Context context, String urlStr, ImageView iv, int fromKey) {
        if (iv == null) {
            return;
        }
        Glide
                .with(context)
                .asGif()
                .load(urlStr)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .placeholder(getDefaultImageId(fromKey))
                        .error(getDefaultImageId(fromKey))
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(iv);
    }


    public static void showCircleImage(final Context context, final String urlStr, final ImageView iv) {
        if (iv == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // Loading is deferred in the same way as showImage, then the URL is rewritten using the
        // measured width.
        ImageQualityConfigUtils.preLoadImage(iv, new ImageCanLoadCallback() {
            @Override
            public void canLoad(ImageView imageView) {
                String widthPercentConfig = ImageQualityConfigUtils.configPicUrl(context, urlStr, imageView.getMeasuredWidth());
                Glide
                        .with(context)
                        .load(widthPercentConfig)
                        .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context))
                                .placeholder(R.drawable.lib_carchat_media_icon_occupation_head_pic)
                                .error(R.drawable.lib_carchat_media_icon_occupation_head_pic).diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(imageView);
            }
        });


    }

}
