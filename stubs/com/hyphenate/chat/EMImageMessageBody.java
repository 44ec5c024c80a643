// Stand-in for the Hyphenate IM SDK (not served): image body.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private boolean sendOriginalImage;
    private int width;
    private int height;

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
    }

    /** The local thumbnail; the stand-in makes none, so it is the picture itself. */
    public String thumbnailLocalPath() {
        return localUrl;
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "image:" + fileName;
    }
}
