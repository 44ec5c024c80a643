/*
 * Strategy for the chat picker. It caps the selection at max, rejects videos shorter than 500 ms
 * or larger than 30 MiB, flags images above 10 MiB and builds the limit message from max.
 */
package com.rm.kit.lib_carchat_media.picker.adapter.strategy;

import android.content.Context;
import android.graphics.Color;

import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

public class ChatMediaPickGridAdapterStrategy extends BaseMediaPickGridAdapterStrategy {

    private long VIDEO_MAX_SIZE = 30 * 1024 * 1024;

    public ChatMediaPickGridAdapterStrategy(int max) {
        super(max);
    }

    @Override
    public int getSelectIcon() {
        return R.drawable.lib_carchat_media_shape_item_index_selected;
    }

    @Override
    public int getSelectTextColor() {
        return Color.parseColor("#68593A");
    }

    @Override
    public boolean getSelectMax(int selectCount) {
        // Returns true once the count reaches the limit; with max 9, a count of 9 or more returns
        // true.
        return selectCount >= super.max;
    }

    @Override
    public boolean checkVideo(Context context, Media media) {
        if (media.duration < VIDEO_MIN_DURATION) {
            MediaToast.showToast(context, R.string.lib_carchat_media_chat_video_duration_too_short);
            // A true result means the video is refused after its toast is shown; the size check
            // runs only for videos that pass the duration check.
            return true;
        } else if (media.size > VIDEO_MAX_SIZE) {
            //视频大小必须<=30M
            MediaToast.showToast(context, R.string.lib_carchat_media_chat_pick_photo_too_large);
            return true;
        }
        return false;
    }

    @Override
    public boolean isImageSizeLimit(long size) {
        // 10 * 1024 * 1024 is 10485760 bytes; anything larger counts as over the limit.
        return size > 10 * 1024 * 1024;
    }

    @Override
    public String getDialogTip() {
        return String.format("你最多只能选择%1$d张照片", super.max);
    }

}
