package com.rm.kit.lib_carchat_media.picker.preview.photo.strategy;

import android.content.Context;
import android.view.View;

import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;

/**
 * Footer of the photo preview: its layout, the selection limit and size checks.
 */
public interface PhotoPreviewStrategy {

    int getLayout();

    void initView(ChatPhotoPreviewActivity activity, View convertView);

    /**
     * Tells the user that the selection limit is reached.
     */
    void showToast(Context context);

    boolean isImageSizeLimit(long length);

    void setFileLength(long length);

    void setButtonStyle(int size);
}
