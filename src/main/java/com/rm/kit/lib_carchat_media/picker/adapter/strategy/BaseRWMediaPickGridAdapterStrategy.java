/*
 * Holds the rules shared by the RW-style strategies: a white index text on their own selection
 * drawable, no selection cap from getSelectMax, and a video check that rejects clips by duration
 * or file size.
 */
package com.rm.kit.lib_carchat_media.picker.adapter.strategy;

import android.content.Context;
import android.graphics.Color;

import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

public abstract class BaseRWMediaPickGridAdapterStrategy extends BaseMediaPickGridAdapterStrategy {

    private long VIDEO_MAX_SIZE = 300 * 1024 * 1024;

    private long VIDEO_MAX_DURATION = 31000;

    public BaseRWMediaPickGridAdapterStrategy(int max) {
        super(max);
    }

    @Override
    public int getSelectIcon() {
        return R.drawable.lib_carchat_media_shape_rw_item_index_select;
    }

    @Override
    public int getSelectTextColor() {
        return Color.WHITE;
    }

    @Override
    public boolean getSelectMax(int selectCount) {
        return false;
    }

    @Override
    public boolean checkVideo(Context context, Media media) {
        // The checks run in order and stop at the first failure, so only one toast appears.
        // Returning true means the video is rejected: 31000 ms is rejected and 30999 ms passes.
        if (media.duration >= VIDEO_MAX_DURATION) {
            MediaToast.showToast(context, "视频不可超过30秒");
            return true;
        } else if (media.duration < VIDEO_MIN_DURATION) {
            MediaToast.showToast(context, R.string.lib_carchat_media_chat_video_duration_too_short);
            return true;
        } else if (media.size > VIDEO_MAX_SIZE) {
            //视频大小必须<=300M
            MediaToast.showToast(context, R.string.lib_carchat_media_chat_pick_photo_too_large);
            return true;
        }
        return false;
    }

}
