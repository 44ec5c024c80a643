/*
 * Static helpers that load an image into an ImageView through GlideManager; the variants differ
 * only in the options they chain, such as circle crop, rounded corners, blur, placeholder and a
 * width hint. Every loader first checks the view's context and returns without loading when it is
 * null or belongs to a destroyed Activity, then builds one chain ending in into(view). Both public
 * loadImage overloads delegate to the private six-flag loadImage with useNormalScaleType false, so
 * they always take its width-hint branch.
 */
package com.welreria.social.util;

import android.app.Activity;
import android.widget.ImageView;

import com.rm.kit.imageloader.GlideManager;

/**
 * 图片加载工具
 */
public class RwSocialRecommendImageLoader {

    /**
     * 加载头像
     * @param view
     * @param source
     * @param placeHolder
     */
    public static final void loadHeadPortrait(ImageView view, String source, int placeHolder) {
        // Returns quietly when there is no context, since GlideManager.get needs one to start the
        // request.
        if (view.getContext() == null) {
            return;
        }
        // A destroyed Activity means its screen is gone, so no request is started for it; the same
        // two guards open every loader below.
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isDestroyed()) {
            return;
        }
        // Head portraits are cropped to fill and drawn as a circle; the placeholder resource
        // serves only as the error image, and no loading placeholder is set.
        GlideManager.get(view.getContext())
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .load(source)
                .error(placeHolder)
                .isCircle()
                .preLoadQuality()
                .into(view);
    }

    /**
     * 加载圆角图片
     * @param view
     * @param source
     * @param placeHolder
     * @param radius
     */
    public static final void loadRoundCornerImage(ImageView view, String source, int placeHolder, int radius) {
        if (view.getContext() == null) {
            return;
        }
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isDestroyed()) {
            return;
        }
        // Unlike loadHeadPortrait, the placeholder shows both while loading and on error, and
        // corners are rounded by radius instead of a circle crop.
        GlideManager.get(view.getContext())
                .placeholder(placeHolder)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .load(source)
                .error(placeHolder)
                .setRadius(radius)
                .preLoadQuality()
                .into(view);
    }

    /**
     * 加载图片
     * @param view
     * @param source
     * @param placeHolder
     * @param useNormalScaleType
     * @param isLocalImage
     * @param isBlur
     */
    private static final void loadImage(ImageView view, Object source, int placeHolder, boolean useNormalScaleType, boolean isLocalImage, boolean isBlur) {
        if (view.getContext() == null) {
            return;
        }
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isDestroyed()) {
            return;
        }
        // Chooses between a plain chain and one given the view's layout width as a size hint;
        // isBlur then adds a blur step inside either branch.
        if (useNormalScaleType){
            if (isBlur){
                GlideManager.get(view.getContext())
                        .load(source)
                        .placeholder(placeHolder)
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .isBlur()
                        .error(placeHolder)
                        .preLoadQuality()
                        .into(view);
            } else {
                GlideManager.get(view.getContext())
                        .load(source)
                        .placeholder(placeHolder)
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .error(placeHolder)
                        .preLoadQuality()
                        .into(view);
            }
        } else {
            // Layout width in pixels, or a negative constant such as MATCH_PARENT or WRAP_CONTENT
            // when the layout does not fix it; the value is passed on unchanged.
            int viewWidth = view.getLayoutParams().width;
            if (isBlur){
                GlideManager.get(view.getContext())
                           .preLoadQuality(viewWidth)
                           .placeholder(placeHolder)
                           .setScaleType(ImageView.ScaleType.CENTER_CROP)
                           .load(source)
                           .isBlur()
                           .error(placeHolder)
                           .preLoadQuality()
                           .into(view);

            } else {
                GlideManager.get(view.getContext())
                           .setScaleType(ImageView.ScaleType.CENTER_CROP)
                           .preLoadQuality(viewWidth)
                           .placeholder(placeHolder)
                           .load(source)
                           .error(placeHolder)
                           .preLoadQuality()
                           .into(view);
            }
        }
    }

    /**
     * 加载图片
     * @param view
     * @param source
     * @param placeHolder
     */
    public static final void loadImage(ImageView view, Object source, int placeHolder) {
        // Accepts any source object, such as a URL string, and uses the width-hint branch without
        // blur.
        loadImage(view, source, placeHolder, false, false, false);
    }

    /**
     * 加载本地图片
     * @param view
     * @param source
     * @param placeHolder
     * @param isBlur
     */
    public static final void loadImage(ImageView view, String source, int placeHolder, boolean isBlur) {
        // Same width-hint branch as the three-argument overload, with blur chosen by the caller.
        loadImage(view, source, placeHolder, false, true, isBlur);
    }

    /**
     * 加载图片
     * @param view
     * @param source
     * @param placeHolder
     */
    public static final void loadCircleImage(ImageView view, String source, int placeHolder) {
        if (view.getContext() == null) {
            return;
        }
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isDestroyed()) {
            return;
        }
        // Reads the layout width as the size hint, as in the private loadImage's second branch,
        // before the circle crop is applied.
        int viewWidth = view.getLayoutParams().width;
        GlideManager.get(view.getContext())
                .preLoadQuality(viewWidth)
                .placeholder(placeHolder)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .error(placeHolder)
                .load(source)
                .isCircle()
                .preLoadQuality()
                .into(view);
    }
}
