/*
 * Fluent builder that derives asset paths for Lottie animations and applies them to one or more
 * views, along with speed, alpha, repeat count and hardware-layer settings. The path root starts
 * as the lowercased simple class name of the constructor argument, is extended by appendPath and
 * is later prefixed with the authority directory. The first into call fixes the resource, image
 * and JSON paths in fields, so path setters and appendPath must come before it, and every later
 * into reuses those paths. into calls a view setter only when the view's value differs, and may
 * start playback at the end.
 */
package com.airbnb.lottie;

import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class LottieBuilder {
    /**
     * Accumulates the per-screen path; into inserts lottieAuthority at its front once, which
     * changes this builder itself.
     */
    private StringBuilder stringBuilder;
    private String lottieAuthority = "lottie" + File.separator;
    private String lottieImagesAuthority = "images";
    private String lottieDataAuthority = "data.json";
    private float speed = 1.0f;
    private float alpha = 1.0f;
    private int repeatCount;
    private boolean useHardwareLayer;
    private String lottieResPath;
    private String lottieImagePath;
    private String lottieJsonPath;
    private boolean immediately;

    /**
     * A null context leaves the path empty, so the resource path becomes just the authority plus a
     * separator.
     */
    LottieBuilder(Object context) {
        stringBuilder = new StringBuilder();
        if (context != null)
            stringBuilder.append(context.getClass().getSimpleName().toLowerCase());
    }

    /**
     * 在动画的根目录下查询
     *
     * @param dirName 文件夹名称
     * @return this
     */
    public LottieBuilder appendPath(String dirName) {
        // Null or empty names are skipped, so no doubled separators appear; each name is preceded
        // by File.separator.
        if (!TextUtils.isEmpty(dirName)) stringBuilder.append(File.separator).append(dirName);
        return this;
    }

    /**
     * 默认 lottie
     *
     * @param lottieAuthority 设置 assets 中动画资源的根目录路径
     * @return this
     */
    public LottieBuilder setLottieAuthority(String lottieAuthority) {
        if (!TextUtils.isEmpty(lottieAuthority)) this.lottieAuthority = lottieAuthority;
        return this;
    }

    /**
     * 默认 images
     *
     * @param lottieImagesAuthority 设置 assets 中动画图片的根目录路径
     * @return this
     */
    public LottieBuilder setLottieImagesAuthority(String lottieImagesAuthority) {
        if (!TextUtils.isEmpty(lottieImagesAuthority)) this.lottieImagesAuthority = lottieImagesAuthority;
        return this;
    }

    /**
     * 默认 data.json
     *
     * @param lottieDataAuthority 设置 assets 中动画数据的文件路径
     * @return this
     */
    public LottieBuilder setLottieDataAuthority(String lottieDataAuthority) {
        if (!TextUtils.isEmpty(lottieDataAuthority)) this.lottieDataAuthority = lottieDataAuthority;
        return this;
    }

    public LottieBuilder setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public LottieBuilder setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public LottieBuilder setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public LottieBuilder setUseHardwareLayer(boolean useHardwareLayer) {
        this.useHardwareLayer = useHardwareLayer;
        return this;
    }

    public LottieBuilder setImmediately(boolean immediately) {
        this.immediately = immediately;
        return this;
    }

    /**
     * 该方法在 into 中执行 playAnimation() 方法，应尽量在之前调用其他方法
     *
     * @param lottieAnimationViews List 动画页控件中的动画视图
     * @return List 动画视图
     */
    public List<LottieAnimationView> into(List<LottieAnimationView> lottieAnimationViews) {
        // A null or empty list is returned unchanged; otherwise each view gets the same cached
        // paths and settings.
        if (lottieAnimationViews != null && !lottieAnimationViews.isEmpty())
            for (LottieAnimationView lottieAnimationView : lottieAnimationViews) into(lottieAnimationView);
        return lottieAnimationViews;
    }

    /**
     * 该方法在 into 中执行 playAnimation() 方法，应尽量在之前调用其他方法
     *
     * @param lottieAnimationView 动画页控件中的动画视图
     */
    public LottieAnimationView into(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView == null) return lottieAnimationView;

        // Computed only while lottieResPath is empty; for example, context MainActivity with
        // appendPath("home") and a '/' separator gives "lottie/mainactivity/home/", then images
        // "lottie/mainactivity/home/images/" and JSON "lottie/mainactivity/home/data.json".
        if (TextUtils.isEmpty(lottieResPath)) {
            lottieResPath = stringBuilder.insert(0, lottieAuthority)
                    .append(File.separator).toString();
        }
        if (TextUtils.isEmpty(lottieImagePath)) {
            lottieImagePath = lottieResPath.concat(lottieImagesAuthority)
                    .concat(File.separator);
        }
        String imageAssetsFolder = lottieAnimationView.getImageAssetsFolder();
        if (!TextUtils.equals(lottieImagePath, imageAssetsFolder)) {
            lottieAnimationView.setImageAssetsFolder(lottieImagePath);
        }

        Class<? extends LottieAnimationView> animationViewClass = lottieAnimationView.getClass();
        try {
            // Reads the private animationName field reflectively so an animation already set is
            // not loaded again. getDeclaredField does not search superclasses, so on a subclass of
            // LottieAnimationView, or on any failure, the value falls back to empty and
            // setAnimation runs.
            Field declaredField = animationViewClass.getDeclaredField("animationName");
            declaredField.setAccessible(true);
            imageAssetsFolder = (String) declaredField.get(lottieAnimationView);
        } catch (Exception e) {
            imageAssetsFolder = "";
        }
        if (TextUtils.isEmpty(lottieJsonPath)) {
            lottieJsonPath = lottieResPath.concat(lottieDataAuthority);
        }
        if (!TextUtils.equals(imageAssetsFolder, lottieJsonPath)) {
            lottieAnimationView.setAnimation(lottieJsonPath);
        }

        // Each setting is pushed only when it differs from the view's current value; if their
        // setters were never called, repeatCount is 0 and speed and alpha are 1.
        if (lottieAnimationView.getSpeed() != speed) {
            lottieAnimationView.setSpeed(speed);
        }
        if (lottieAnimationView.getAlpha() != alpha) {
            lottieAnimationView.setAlpha(alpha);
        }
        if (lottieAnimationView.getRepeatCount() != repeatCount) {
            lottieAnimationView.setRepeatCount(repeatCount);
        }
        if (lottieAnimationView.getUseHardwareAcceleration() != useHardwareLayer) {
            lottieAnimationView.useHardwareAcceleration(useHardwareLayer);
        }

        boolean autoPlay;
        try {
            // autoPlay is read the same reflective way and is false when unreadable. Playback
            // starts here only if the view is not auto-playing and setImmediately(true) was given.
            Field declaredField = animationViewClass.getDeclaredField("autoPlay");
            declaredField.setAccessible(true);
            autoPlay = (Boolean) declaredField.get(lottieAnimationView);
        } catch (Exception e) {
            autoPlay = false;
        }
        if (!autoPlay) {
            if (immediately) {
                lottieAnimationView.playAnimation();
            }
        }

        return lottieAnimationView;
    }
}
