/*
 * Builder-style base for one image request. Callers chain source, placeholder, error, shape and
 * scale options, then end with into or downLoad, which store the callback (and target, for into)
 * and call start. start decides whether a width is needed and takes it from fixed layout params,
 * from the current view width, or from a one-shot pre-draw listener. It then hands that width to
 * the subclass's loadImage, first rewriting a String source with a width-based query from
 * ImageCofing when preLoadQuality was set.
 */
package com.alnetor.kit.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.File;

public abstract class ImageLoaderWrapper<T> {
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        OTHER_TOP_LEFT,
        OTHER_TOP_RIGHT,
        OTHER_BOTTOM_LEFT,
        OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT,
        DIAGONAL_FROM_TOP_RIGHT
    }

    protected boolean disableUseDefaultPlaceholder;
    /**
     * The source, stored untyped; only a String value goes through the quality rewrite, and that
     * rewrite replaces this field with the new URL.
     */
    protected Object resources;
    protected Drawable placeHolderDrawable;
    /**
     * Resource id; 0 means none was set, and start then measures the target width before loading.
     */
    protected int placeHolder;
    protected int errorHolder;
    protected View target;
    protected ProgressListener progressListener;
    protected Consumer<T> resourceReadyCallback;
    /**
     * Set by preLoadQuality; it makes start measure the width and rewrite a String source before
     * loading.
     */
    protected boolean isPerLoadWidthQuality;
    protected ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;

    protected DrawableResProvider defaultPlaceholderProvider;

    protected int maxBmpHeight;



    public interface Consumer<T> {
        void accept(T t);
    }

    public ImageLoaderWrapper<T> maxBmpHeight(int maxHeight) {
        this.maxBmpHeight = maxHeight;
        return this;
    }

    /**
     * 获取资源并支持进度监听
     *
     * @param callback
     * @param progressListener
     */
    public void downLoad(Consumer<T> callback, ProgressListener progressListener) {
        // The two-argument downLoad leaves target unchanged, so start sees the target from an
        // earlier into, or null, and with null it loads at width 0.
        this.resourceReadyCallback = callback;
        this.progressListener = progressListener;
        start();
    }

    /**
     * 只获取资源图片
     *
     * @param callback
     */
    public void downLoad(Consumer<T> callback) {
        // Unlike the two-argument form, this keeps whatever progressListener was set by progress
        // or an earlier call.
        this.resourceReadyCallback = callback;
        start();
    }


    /**
     * 占位图
     *
     * @param placeHolder
     */
    public ImageLoaderWrapper<T> placeholder(int placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public ImageLoaderWrapper<T> placeholder(Drawable placeHolderDrawable) {
        this.placeHolderDrawable = placeHolderDrawable;
        return this;
    }

    /**
     * 错误占位图
     *
     * @param errorHolder
     */
    public ImageLoaderWrapper<T> error(int errorHolder) {
        this.errorHolder = errorHolder;
        return this;
    }

    /**
     * 不使用默认占位图
     */
    public ImageLoaderWrapper<T> disableDefaultUsePlaceholder() {
        this.disableUseDefaultPlaceholder = true;
        return this;
    }

    /**
     * 设置默认占位图提供器
     *
     * @param defaultPlaceholderProvider
     */
    public ImageLoaderWrapper<T> setDefaultPlaceholderProvider(DrawableResProvider defaultPlaceholderProvider) {
        this.defaultPlaceholderProvider = defaultPlaceholderProvider;
        return this;
    }

    /**
     * 源，比如显示图片这一个场景下可以是url或者文件
     */
    public ImageLoaderWrapper<T> load(Object resources) {
        this.resources = resources;
        return this;
    }

    /**
     * 进度监听
     *
     * @param progressListener
     */
    public ImageLoaderWrapper<T> progress(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public ImageLoaderWrapper<T> preLoadQuality() {
        this.isPerLoadWidthQuality = true;
        return this;
    }

    /**
     * 圆形
     *
     * @return ImageLoaderWrapper 当前类
     */
    public abstract ImageLoaderWrapper<T> isCircle();

    /**
     * 圆角
     *
     * @param radius 圆角大小
     * @return ImageLoaderWrapper 当前类
     */
    public abstract ImageLoaderWrapper<T> setRadius(int radius);

    /**
     * 圆角
     *
     * @param radius     圆角大小
     * @param cornerType 圆角指定位置
     * @return ImageLoaderWrapper 当前类
     */
    public abstract ImageLoaderWrapper<T> setRadius(int radius, CornerType cornerType);

    /**
     * 高斯模糊
     *
     * @return ImageLoaderWrapper 当前类
     */
    public abstract ImageLoaderWrapper<T> isBlur();


    public abstract ImageLoaderWrapper<Bitmap> asBitmap();

    public abstract ImageLoaderWrapper<Drawable> asDrawable();

    public abstract ImageLoaderWrapper<File> asFile();

    public abstract ImageLoaderWrapper asGif();


    public ImageLoaderWrapper<T> setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public interface DrawableResProvider {
        Drawable getDrawable(View view);
    }

    public void into(View target) {
        into(target, null);
    }

    public void into(View target, Consumer<T> callback) {
        this.resourceReadyCallback = callback;
        this.target = target;
        start();
    }

    /**
     * 获取带质量参数的全路径
     *
     * @param toDpWidth
     */
    private String handleResources(int toDpWidth) {

        // A width of 0 (not yet measured) is treated as 10 so the template still gets a positive
        // number.
        int target = toDpWidth == 0 ? 10 : toDpWidth;
        // Parsed as a float multiplier; a non-numeric configured value makes parseFloat throw
        // NumberFormatException.
        String widthPercent = TextUtils.isEmpty(ImageCofing.getWidthPercent()) ? "1" : ImageCofing.getWidthPercent();
        float deviceDensity = Float.parseFloat(widthPercent);

        // A source that already has a query string is returned as is, which also stops a second
        // start on the same instance from appending a second query.
        if (!(resources == null || resources.equals("")) && ((String) resources).contains("?")) {
            return (String) resources;
        } else {
            if (TextUtils.isEmpty(ImageCofing.getQuality())) {
                return (String) resources;
            }
            // Example: width 300 with the default multiplier 2.00 gives (int)(300*2.0/2) = 300, so
            // XXXX becomes 300; an unmeasured width becomes 10*2.0/2 = 10.
            String s = ImageCofing.getQuality().replace("XXXX", (int) (target * deviceDensity / 2) + "");
            return resources + "?" + s;
        }
    }


    /**
     * Takes the width in pixels; the String cast in handleResources is reached only for String
     * sources because of the instanceof check.
     */
    private void loadWithQuality(int with) {
        if (resources instanceof String) {
            String url = handleResources(with);
            // The rewritten URL replaces the source, so the subclass reads it from resources in
            // loadImage.
            resources = url;
        }
        loadImage(with);
    }

    protected void start() {
        int conditionWidth;
        if (isPerLoadWidthQuality || (placeHolder == 0)) {// 需要质量参数或未设置占位图时，先测量宽度
            // 测量Viewwidth
            conditionWidth = 0;
            if (target != null) {
                // MATCH_PARENT, WRAP_CONTENT and 0 carry no fixed pixel size, so the measured width
                // is used instead.
                if (target.getLayoutParams() != null &&
                        (target.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT || target.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT || target.getLayoutParams().width == 0)) {
                    conditionWidth = 0;
                } else {
                    // Reached for positive fixed widths, and also for a null LayoutParams, which
                    // yields 0.
                    conditionWidth = this.target.getLayoutParams() == null ? 0 : target.getLayoutParams().width;
                }
                // 非 ViewGroup类型，或者未给予固定大小的时候，开启异步方法
                if (conditionWidth == 0) {
                    // Example: MATCH_PARENT on a view already laid out at 720px loads at 720;
                    // before layout getWidth is 0 and the listener path below is taken.
                    conditionWidth = target.getWidth();
                }

                if (conditionWidth > 0) {
                    if (isPerLoadWidthQuality) {
                        loadWithQuality(conditionWidth);
                    } else {
                        loadImage(conditionWidth);
                    }
                } else {

                    target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // void 入口，非空判断
                            if (ImageLoaderWrapper.this.target != null) {
                                int width = ImageLoaderWrapper.this.target.getWidth();
                                // Pre-draw follows layout, so the listener is removed at the first pass and
                                // loads once, with width 0 for a view still empty (wrap-content) or collapsed.
                                if (ImageLoaderWrapper.this.target.getViewTreeObserver().isAlive()) {
                                    ImageLoaderWrapper.this.target.getViewTreeObserver().removeOnPreDrawListener(this);
                                }
                                if (isPerLoadWidthQuality) {
                                    loadWithQuality(width);
                                } else {
                                    loadImage(width);
                                }

                            }
                            return true;
                        }
                    });
                }
            } else {
                // With no target there is nothing to measure, so the subclass loads at width 0 and
                // the quality rewrite is skipped even if preLoadQuality was set.
                loadImage(conditionWidth);
            }

        } else {
            // A placeholder id is set and no quality rewrite is wanted, so no width is needed and
            // loading starts at once with 0.
            loadImage(0);
        }
    }

    /**
     * Implemented by subclasses to perform the load; width is in pixels, or 0 when it is unknown
     * or not needed.
     */
    protected abstract void loadImage(int width);


}
