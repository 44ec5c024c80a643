/*
 * Community RW footer: the base flow is unchanged, the toast reports the configured max, and no
 * size limit applies.
 */
package com.rm.kit.lib_carchat_media.picker.preview.photo.strategy;

import android.content.Context;

import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

/**
 * 功能描述：社区版
 */
public class RWCommunityPhotoPreviewStrategy extends BaseRWPhotoPreviewStrategy {

    public RWCommunityPhotoPreviewStrategy(int max) {
        super(max);
    }

    @Override
    public void showToast(Context context) {
        MediaToast.showToast(context, String.format("你最多只能选择%1$d张照片", max));
    }

    @Override
    public boolean isImageSizeLimit(long length) {
        // Always false, so the current photo is always added.
        return false;
    }
}
