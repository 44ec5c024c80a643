package com.rm.lib.share.ui.interfaces;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the icon of a share dialog item.
 */
public interface IShareImageInterface {

    void loadImage(Context context, Object url, ImageView imageView);
}
