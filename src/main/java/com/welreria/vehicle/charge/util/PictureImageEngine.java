/*
 * Hands the picture picker's image loading to Glide through one shared instance, so the picker
 * draws pictures without image code of its own.
 */
package com.welreria.vehicle.charge.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads the pictures of the picture picker with Glide.
 */
public final class PictureImageEngine implements ImageEngine {

    private static final PictureImageEngine INSTANCE = new PictureImageEngine();

    private PictureImageEngine() {
    }

    public static PictureImageEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide binds the request to the given context's lifecycle and puts the picture at the url
        // into the view.
        Glide.with(context).load(url).into(imageView);
    }
}
