package com.rm.kit.lib_carchat_media.picker.callback;

import android.widget.ImageView;

/**
 * Called once the view has a measured width, so the image request can be sized to it.
 */
public interface ImageCanLoadCallback {
    void canLoad(ImageView imageView);
}
