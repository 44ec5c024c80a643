package com.rm.kit.lib_carchat_media.picker.compress;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

import java.util.ArrayList;

public interface ImageCompressCallback {

    /**
     * Called before a compression that takes time starts.
     */
    void preCompress();

    void complete(ArrayList<Media> resultMedia);
}
