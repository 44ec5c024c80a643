/*
 * Delays image loading until a view has a size and builds the URL to load from two stored
 * settings. preLoadImage calls the callback at once when the view already has a width, otherwise
 * from a pre-draw listener that runs once. configPicUrl then uses the measured width, a
 * "width-percent" factor and a "quality" template read through SharePreferenceUtils to append a
 * query string.
 */
package com.rm.kit.lib_carchat_media.picker.utils;

import android.content.Context;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.rm.kit.lib_carchat_media.picker.callback.ImageCanLoadCallback;

public class ImageQualityConfigUtils {
    public static void preLoadImage(final ImageView iv, final ImageCanLoadCallback canLoadCallback) {
        // A width of zero or less means the view has not been laid out yet.
        if (iv.getWidth() <= 0) {
            final ViewTreeObserver observer = iv.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself on the first pre-draw, so the callback runs
                    // once. A dead observer throws IllegalStateException on removal, so in that
                    // case the view's current observer is used instead.
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(this);
                    } else {
                        iv.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    canLoadCallback.canLoad(iv);
                    // Returning true lets the current draw go ahead.
                    return true;
                }
            });
        } else {
            canLoadCallback.canLoad(iv);
        }
    }


    public static String configPicUrl(Context context, String urlStr, int measuredWidth) {
        // An unmeasured view falls back to a width of 10.
        if (measuredWidth == 0) {
            measuredWidth = 10;
        }
        String widthPercentConfig = SharePreferenceUtils.readString(context, "width-percent");
        String qualityConfig = SharePreferenceUtils.readString(context, "quality");

        Log.i("pic_link_1", urlStr + "        " + measuredWidth);
        Log.i("pic_link_2", widthPercentConfig + "        " + qualityConfig);

        // A missing or empty factor means full width, 1. A stored value that is not a number makes
        // parseFloat throw NumberFormatException.
        if (widthPercentConfig == null || widthPercentConfig.equals("")) widthPercentConfig = "1";
        float widthPercent = Float.parseFloat(widthPercentConfig);

        if (urlStr == null) {
            return null;
        }
        // A URL that already has a query string is returned unchanged and gets no quality
        // parameters.
        if (urlStr != null && !urlStr.equals("") && urlStr.contains("?")) {
            //已经有参数了，就不再获取压缩后的数据
            Log.i("pic_link_3_包含？", urlStr);
            return urlStr;
        } else {
            // "XXXX" in the quality template becomes measuredWidth * widthPercent / 2, truncated:
            // a width of 300 with factor 1 gives 150. An empty quality leaves a bare trailing "?",
            // and a null quality appends "null".
            String targetUrl = urlStr + "?" + ((qualityConfig != null && !qualityConfig.equals("")) ? qualityConfig.replace("XXXX", (int) (measuredWidth * widthPercent / 2) + "") : qualityConfig);
            // The cache check result is only logged and does not change the returned URL.
            GlideCheckImageHasDownloadUtils.hasCacheImage(context, targetUrl);
            Log.i("pic_link_3", targetUrl);
            return targetUrl;
        }
    }
}
