/*
 * Social publishing version of the RW footer: the completion flow is unchanged, but the original
 * toggle is hidden, no size limit applies, and the toast names the configured max.
 */
package com.rm.kit.lib_carchat_media.picker.preview.photo.strategy;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

/**
 * 功能描述：社交圈
 */
public class MGSocialPublishPhotoPreviewStrategy extends BaseRWPhotoPreviewStrategy {

    public MGSocialPublishPhotoPreviewStrategy(int max) {
        super(max);
    }

    @Override
    public void showToast(Context context) {
        MediaToast.showToast(context, String.format("你最多只能选择%1$d张照片", max));
    }

    @Override
    public void initView(final ChatPhotoPreviewActivity activity, View convertView) {
        super.initView(activity, convertView);
        if (radioButton != null) {
            RadioButton originButton = radioButton;
            // INVISIBLE keeps the button's space in the layout, so the other footer views do not
            // shift.
            originButton.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(originButton, View.INVISIBLE);
        }
    }

    @Override
    public boolean isImageSizeLimit(long length) {
        // Always false, so completing with nothing selected always adds the current photo.
        return false;
    }
}
