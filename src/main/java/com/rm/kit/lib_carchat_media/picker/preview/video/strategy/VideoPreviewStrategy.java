/*
 * Per-source behaviour of the video preview: its layout, setup on the fragment, and hooks for
 * init, play, completion and the audio stream.
 */
package com.rm.kit.lib_carchat_media.picker.preview.video.strategy;

import com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewFragment;

public interface VideoPreviewStrategy {

    int getLayout();

    void initView(ChatVideoPreviewFragment chatVideoPreviewFragment);

    void videoInit(String videoPath);

    void videoCompletion();

    void play(String path);

    void optionVideoStream(boolean isOnlyMute);
}
