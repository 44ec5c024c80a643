// Stand-in for GSYVideoPlayer (not served): playback events of a player.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** Preparing started. objects: title, player. */
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
