/*
 * Base for the video preview strategies: it ties a strategy to its preview fragment, finds the
 * player and bottom controller views, and gives subclasses helpers for loading, playing, muting
 * and visibility. initView must run first, once the fragment's view exists, because every other
 * method reads the fields it sets. play and playVideo both go through loadVideo, so the VoIP mute
 * check and the thumbnail load come before startVideo.
 */
package com.rm.kit.lib_carchat_media.picker.preview.video.strategy;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewFragment;
import com.rm.kit.lib_carchat_media.picker.utils.ArouterServiceUtil;
import com.rm.kit.lib_carchat_media.picker.widget.ChatJZVideoPlayer;

public abstract class BaseVideoPreviewStrategy implements VideoPreviewStrategy {
    protected ChatVideoPreviewFragment chatVideoPreviewFragment;
    private AudioManager audioManager;
    protected View jzBottomControllerView;

    protected ChatJZVideoPlayer jsVideoPlayer;
    @Override
    public void initView(ChatVideoPreviewFragment chatVideoPreviewFragment) {
        this.chatVideoPreviewFragment = chatVideoPreviewFragment;
        // The audio service is taken from the activity, so the fragment must be attached when
        // initView runs.
        audioManager = (AudioManager) chatVideoPreviewFragment.getActivity().getSystemService(Context.AUDIO_SERVICE);
        jzBottomControllerView = chatVideoPreviewFragment.getView().findViewById(R.id.layout_bottom);
        jsVideoPlayer = chatVideoPreviewFragment.getView().findViewById(R.id.js_video_player);
    }

    @Override
    public void optionVideoStream(boolean isOnlyMute) {
        setStreamVoiceMute(isOnlyMute);
    }

    @Override
    public void play(String path) {
        playVideo(path);
    }

    /**
     * Does nothing once the activity is finishing; otherwise it sets the player up with the path
     * and loads a thumbnail from the same path, with the placeholder shown both while loading and
     * on error.
     */
    protected void loadVideo(String path) {
        if (!chatVideoPreviewFragment.getActivity().isFinishing()) {
            // 视频来电时候，静音
            if (ArouterServiceUtil.isVoipCalling()) {
                setStreamVoiceMute(true);
            }

            jsVideoPlayer.setUp(path, 0, "");
            Glide.with(chatVideoPreviewFragment)
                    .load(path)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.lib_carchat_media_shape_media_place)
                            .error(R.drawable.lib_carchat_media_shape_media_place))
                    .into(jsVideoPlayer.thumbImageView);
        }
    }

    protected void playVideo(String path) {
        loadVideo(path);
        jsVideoPlayer.startVideo();
    }

    private void setStreamVoiceMute(boolean isMute) {
        // This mutes or unmutes the device's music stream through AudioManager, not only this
        // player.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
    }

    /**
     * A null view is ignored, and setVisibility plus the VdsAgent report run only when the
     * visibility actually changes.
     */
    protected void optionViewVisibility(View view, int visibility) {
        if (view == null) return;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }
}
