/*
 * Builds the default placeholder image for ImageLoader: a light grey background with a centred 75
 * by 75 drawable. It runs on a worker thread in the main process only.
 */
package com.alnetor.init.tasks;

import com.blankj.utilcode.util.ScreenUtils;
import com.alnetor.kit.core.dispatcher.Task;
import com.alnetor.kit.imageloader.PlaceholderImage;
import com.alnetor.platform.basic.image.ImageLoader;

public class ImageLoadInitTask extends Task {
    @Override
    public void run() {
        // Ratio of a 375 unit reference width to the app screen width; a 750 px screen gives 0.5.
        float scaleRatio = 375/(float) ScreenUtils.getAppScreenWidth();
        PlaceholderImage placeholderImage = new PlaceholderImage.PlaceHolderDrawableBuilder()
                .setBackgroundColor(0xFFF8F8F8)
                .setCenterImageWidth(75)
                .setCenterImageHeight(75)
                .setPlaceHolderResId(R.drawable.init_r_placeholder)
                .setScreenScaleRatio(scaleRatio)
                .setCallback((defaultDiameter, bgDiameter) -> {
                    // Picks a scale from the two diameters. Below 50 it is half the default
                    // diameter over the background one, so 40 and 80 give 0.25; below 170 it is a
                    // fixed 0.33; otherwise 1.
                    if (defaultDiameter < 50) {
                        return defaultDiameter * 0.5f / bgDiameter;
                    } else if (defaultDiameter < 170) {
                        return 0.33f;
                    }
                    return 1.0f;
                })
                .build();
        ImageLoader.setDefaultPlaceholderImage(placeholderImage);
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public boolean runOnMainThread() {
        return false;
    }
}
