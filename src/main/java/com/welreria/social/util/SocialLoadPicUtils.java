/*
 * Loads an image into an ImageView through GlideManager, center-cropped with rounded corners. The
 * radius is given in dp and converted to pixels; a null view does nothing.
 */
package com.welreria.social.util;

import android.widget.ImageView;

import com.rm.kit.imageloader.GlideManager;
import com.uuzuche.lib_zxing.DisplayUtil;

/**
 * 功能：   Glide 封装加载圆角图片
 */
public class SocialLoadPicUtils {

    public static void loadRadiusPic(ImageView imageView, Object url, int radius) {
        if (imageView != null) {
            GlideManager.get(imageView.getContext())
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setRadius(DisplayUtil.dip2px(imageView.getContext(), radius))
                    .preLoadQuality()
                    .load(url)
                    .into(imageView);
        }
    }
}
