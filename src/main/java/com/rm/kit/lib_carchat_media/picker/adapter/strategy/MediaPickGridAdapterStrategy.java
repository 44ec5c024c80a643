package com.rm.kit.lib_carchat_media.picker.adapter.strategy;

import android.content.Context;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

/**
 * Per-source rules of the picker grid: limits, badge look and the video and image checks.
 */
public interface MediaPickGridAdapterStrategy {

    int getMax();

    int getSelectIcon();

    int getSelectTextColor();

    boolean getSelectMax(int selectCount);

    boolean checkVideo(Context context, Media media);

    boolean isImageSizeLimit(long size);

    String getDialogTip();
}
