package com.rm.kit.lib_carchat_media.picker.largeimg;

import android.graphics.drawable.Drawable;

import com.rm.kit.lib_carchat_media.picker.largeimg.factory.FileBitmapDecoderFactory;

/**
 * A view that shows an image decoded from a file, or a drawable while it loads or fails.
 */
public interface ILargeImageView {

    void setImage(FileBitmapDecoderFactory factory);

    void setImageDrawable(Drawable drawable);
}
