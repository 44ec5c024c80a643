package com.alnetor.lib.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner page's image into its view; the caller decides how (Glide, placeholders, scale type).
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, String uri, ImageView imageView);
}
