/*
 * RW footer with its own look: after the base setup it swaps in a different origin-toggle drawable
 * and completion-button background. No size limit applies, and the toast names the configured max.
 */
package com.rm.kit.lib_carchat_media.picker.preview.photo.strategy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

public class RCommonPhotoPreviewStrategy extends BaseRWPhotoPreviewStrategy {

    public RCommonPhotoPreviewStrategy(int max) {
        super(max);
    }

    @Override
    public void showToast(Context context) {
        MediaToast.showToast(context, String.format("你最多只能选择%1$d张照片", max));
    }

    @Override
    public void initView(ChatPhotoPreviewActivity activity, View convertView) {
        // Must come first, since radioButton and btnCompletion are assigned there.
        super.initView(activity, convertView);

        // As a selector, this drawable can follow the selected state that the base class sets on
        // radioButton.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.lib_carchat_media_r_pick_origin_btn_selector);
        // setCompoundDrawables uses the drawable's own bounds, so without setBounds they stay at
        // zero and nothing is drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawables(drawable, null, null, null);

        btnCompletion.setBackgroundResource(R.drawable.lib_carchat_media_selector_r_btn_send);
    }

    @Override
    public boolean isImageSizeLimit(long length) {
        // Never blocks, so the completion fallback always adds the current photo.
        return false;
    }
}
