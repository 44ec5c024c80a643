/*
 * Preview strategy that starts playback as soon as the video is initialised and shows the bottom
 * controller on init and on completion, unless it was built with FROM_KEY_R_COMMUNITY.
 */
package com.rm.kit.lib_carchat_media.picker.preview.video.strategy;

import android.view.View;

import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;

public class CarChatVideoPreviewStrategy extends BaseVideoPreviewStrategy {
    /**
     * Stays 0 with the no-argument constructor, and is only compared against FROM_KEY_R_COMMUNITY.
     */
    private int fromKey;
    @Override
    public int getLayout() {
        return R.layout.lib_carchat_media_fragment_video_player;
    }

    public CarChatVideoPreviewStrategy() {
    }

    public CarChatVideoPreviewStrategy(int fromKey) {
        this.fromKey = fromKey;
    }

    @Override
    public void videoInit( String videoPath) {
        if (fromKey!=LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY){
            optionViewVisibility(jzBottomControllerView, View.VISIBLE);
        }
        play(videoPath);
    }

    @Override
    public void videoCompletion() {
        if (fromKey!=LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY){
            optionViewVisibility(jzBottomControllerView, View.VISIBLE);
        }
    }
}
