/*
 * Service RW footer: the toast text is fixed at 10 regardless of max, and photos over 10 MiB are
 * refused.
 */
package com.rm.kit.lib_carchat_media.picker.preview.photo.strategy;

import android.content.Context;

import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

/**
 * 功能描述：服务版
 */
public class RWServicePhotoPreviewStrategy extends BaseRWPhotoPreviewStrategy {


    public RWServicePhotoPreviewStrategy(int max) {
        super(max);
    }

    @Override
    public void showToast(Context context) {
        MediaToast.showToast(context, "你最多只能选择10张照片");
    }

    @Override
    public boolean isImageSizeLimit(long length) {
        // Strictly greater, so exactly 10485760 bytes passes.
        return length > 1024*1024*10;
    }
}
