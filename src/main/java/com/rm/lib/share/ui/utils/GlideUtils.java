/*
 * Loads any image source Glide accepts, such as a drawable id, into an ImageView through a Glide
 * request tied to the given context.
 */
package com.rm.lib.share.ui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void load(Context context , Object imageResource , ImageView imageView){
        Glide.with(context).load(imageResource).into(imageView);
    }
}
