/*
 * Turns an emoji's description into a GIF path, a static preview path, a static emoji path, or a
 * Drawable.
 */
package com.rm.module.emoji.helper.base;

import android.graphics.drawable.Drawable;

public interface IEmojiFileHelper {

    String getGifPath(String desc);

    String getStaticGifPath(String desc);

    String getEmojiPath(String desc);

    Drawable getDrawable(String desc);

}
