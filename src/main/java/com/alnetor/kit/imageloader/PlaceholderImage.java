/*
 * Builds a placeholder drawable sized to a target view: a solid colour rectangle filling the view,
 * with a resource image centred on top whose size comes from a caller-supplied scale callback. The
 * builder copies its values into a new instance; into then reads the view's size, decodes the
 * centre image once per instance and stacks both layers.
 */
package com.alnetor.kit.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

/**
 * 构造站位图
 * 有背景色，还有居中图
 */
public final class PlaceholderImage {
    /**
     * 站位图中展示图片背景色
     */
    private int backgroundColor;
    /**
     * 站位图中中心图固有宽度
     */
    private int centerImageWidth;
    /**
     * 站位图中中心图固有高度
     */
    private int centerImageHeight;
    private int placeHolderResId;
    /**
     * 屏幕指定，便于统一规格
     */
    private float screenScaleRatio;
    /**
     * Required by into, which calls it without a null check; it receives the scaled view width and
     * the centre image width and returns a multiplier.
     */
    private IScaleRatioCallback callback;

    /**
     * 缓存中心图，避免每次重新解码
     */
    private Bitmap recyclerBitmap;

    private PlaceholderImage() {
    }

    public interface IScaleRatioCallback {
        float getScaleRatio(int windowWidth, int targetD);
    }

    public static final class PlaceHolderDrawableBuilder {
        private int backgroundColor;
        private int centerImageWidth;
        private int centerImageHeight;
        private int placeHolderResId;
        private float screenScaleRatio;
        private IScaleRatioCallback callback;

        public PlaceHolderDrawableBuilder setCenterImageWidth(int centerImageWidth) {
            this.centerImageWidth = centerImageWidth;
            return this;
        }

        public PlaceHolderDrawableBuilder setCenterImageHeight(int centerImageHeight) {
            this.centerImageHeight = centerImageHeight;
            return this;
        }

        public PlaceHolderDrawableBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public PlaceHolderDrawableBuilder setPlaceHolderResId(int placeHolderResId) {
            this.placeHolderResId = placeHolderResId;
            return this;
        }


        public PlaceHolderDrawableBuilder setCallback(IScaleRatioCallback callback) {
            this.callback = callback;
            return this;
        }

        public PlaceHolderDrawableBuilder setScreenScaleRatio(float screenScaleRatio) {
            this.screenScaleRatio = screenScaleRatio;
            return this;
        }


        /**
         * Unset builder values stay 0 or null; screenScaleRatio must be nonzero, since into
         * divides by it.
         */
        public PlaceholderImage build() {
            PlaceholderImage placeholderImage = new PlaceholderImage();
            placeholderImage.backgroundColor = backgroundColor;
            placeholderImage.centerImageHeight = centerImageHeight;
            placeholderImage.centerImageWidth = centerImageWidth;
            placeholderImage.callback = callback;
            placeholderImage.placeHolderResId = placeHolderResId;
            placeholderImage.screenScaleRatio = screenScaleRatio;
            return placeholderImage;
        }
    }


    public Drawable into(View target) {


        // The actual size wins; a fixed positive layout size fills in a dimension that is still 0,
        // while MATCH_PARENT and WRAP_CONTENT (both negative) leave it at 0.
        int backgroudWidth = target.getWidth();
        int backgroudHeight = target.getHeight();
        if (target.getLayoutParams() != null) {
            if (backgroudWidth == 0 && target.getLayoutParams().width > 0) {
                backgroudWidth = target.getLayoutParams().width;
            }
            if (backgroudHeight == 0 && target.getLayoutParams().height > 0) {
                backgroudHeight = target.getLayoutParams().height;
            }
        }
        // The bitmap is decoded once and reused on later calls, including calls for other views.
        if (recyclerBitmap == null) {
            recyclerBitmap = NBSBitmapFactoryInstrumentation.decodeResource(target.getResources(), placeHolderResId);
        }
        // A new BitmapDrawable is made on each call, so each view gets its own drawable state over
        // the shared bitmap.
        BitmapDrawable centerDrawable = new BitmapDrawable(target.getResources(), recyclerBitmap);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setIntrinsicWidth(backgroudWidth);
        shapeDrawable.setIntrinsicHeight(backgroudHeight);
        shapeDrawable.getPaint().setColor(backgroundColor);

        // Example: a view 300px wide, screenScaleRatio 2, a 100x80 centre image and a callback
        // returning 0.5 for (600, 100) give 100*0.5/2 = 25 and 80*0.5/2 = 20.
        float scaleRatio = centerImageWidth * callback.getScaleRatio((int) (backgroudWidth * screenScaleRatio), centerImageWidth) / screenScaleRatio;
        // Uses the same multiplier as the width, computed from width values, so the centre image
        // keeps its aspect ratio.
        float scaleRatioH = centerImageHeight * callback.getScaleRatio((int) (backgroudWidth * screenScaleRatio), centerImageWidth) / screenScaleRatio;
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, centerDrawable});
        // Per-layer size and gravity setters exist from API 23; below that, both layers keep the
        // default of filling the drawable bounds.
        if (Build.VERSION.SDK_INT >= 23) {
            layerDrawable.setLayerWidth(0, backgroudWidth);
            layerDrawable.setLayerHeight(0, backgroudHeight);
            layerDrawable.setLayerGravity(1, Gravity.CENTER);
            layerDrawable.setLayerWidth(1, (int) scaleRatio);
            layerDrawable.setLayerHeight(1, (int) scaleRatioH);
        }

        return layerDrawable;
    }
}
