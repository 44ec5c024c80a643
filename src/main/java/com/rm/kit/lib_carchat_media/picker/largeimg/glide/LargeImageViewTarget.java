/*
 * Connects a Glide load that produces a File to a view that also implements ILargeImageView.
 * Placeholder and error drawables go straight to the view. The finished file is wrapped in a
 * FileBitmapDecoderFactory, so the view decodes it itself instead of receiving a bitmap.
 */
package com.rm.kit.lib_carchat_media.picker.largeimg.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rm.kit.lib_carchat_media.picker.largeimg.ILargeImageView;
import com.rm.kit.lib_carchat_media.picker.largeimg.factory.FileBitmapDecoderFactory;

import java.io.File;

public class LargeImageViewTarget extends ViewTarget<View,File> {
    private ILargeImageView largeImageView;

    /**
     * The intersection bound accepts only a View that is also an ILargeImageView, so the cast
     * below cannot fail.
     */
    public <V extends View & ILargeImageView> LargeImageViewTarget(V view) {
        super(view);
        largeImageView = (ILargeImageView) view;

    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);

        largeImageView.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        largeImageView.setImageDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        // The transition is ignored, and the file is shown without animation.
        largeImageView.setImage(new FileBitmapDecoderFactory(resource));
    }


    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);

        largeImageView.setImageDrawable(placeholder);
    }

}
