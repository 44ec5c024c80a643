/*
 * Wraps Glide image loading for chat views, each method with its own crop and fallback images.
 * Each request is bound with Glide.with(imageView), which ties it to that view's lifecycle.
 */
package com.hyphenate.easeui.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.R;

public class RMIMGlideUtil {

    /**
     * Circle-crops the avatar and shows the default card avatar both while loading and on failure,
     * with no fade-in.
     */
    public static void loadAvatar(ImageView imageView, String avatar) {
        Glide.with(imageView)
                .load(avatar)
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .dontAnimate()
                        .placeholder(R.drawable.rmim_icon_card_avatar_default)
                        .error(R.drawable.rmim_icon_card_avatar_default))
                .into(imageView);
    }

    /**
     * Center-crops the image; only an error image is set, with no placeholder.
     */
    public static void loadStore(ImageView imageView,String scanCode) {
        Glide.with(imageView)
                .load(scanCode)
                .apply(RequestOptions
                        .bitmapTransform(new CenterCrop())
                        .error(R.drawable.rmim_icon_card_store_default))
                .into(imageView);
    }

    public static void loadThumbnail(ImageView imageView, String thumbnailUrl) {
        Glide.with(imageView)
                .load(thumbnailUrl)
                .apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(EaseUI.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ease_chat_item_corners_8)))
                        .dontAnimate()
                        .error(R.drawable.ease_default_image))
                .into(imageView);
    }

    public static void loadThumbnail(ImageView imageView, Bitmap bitmap) {
        Glide.with(imageView)
                .load(bitmap)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .into(imageView);
    }
}
