package com.rm.kit.lib_carchat_media.picker.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class LibCarChatMediaUtils {

    private LibCarChatMediaUtils() {
        // Throwing here also blocks creating an instance through reflection.
        throw new UnsupportedOperationException("Can not instance");
    }

    /**
     * dp to px
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return px值
     */
    public static int dp(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel. For example,
        // 10dp at density 2.75 is 27.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 隐藏
     *
     * @param views 要操作的view
     */
    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    /**
     * 显示
     *
     * @param views 要操作的view
     */
    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    /**
     * 设置可见性
     *
     * @param visibility {@link View#VISIBLE}, {@link View#GONE},
     *                   {@link View#INVISIBLE}
     * @param views      要操作的view
     */
    public static void setVisibility(int visibility, View... views) {
        // Null entries are skipped, and views already at the target visibility are left alone, so
        // VdsAgent hears only about real changes.
        if (views == null || views.length <= 0) return;
        for (View view : views) {
            if (view != null && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(view, visibility);
            }
        }
    }

    /**
     * 设置 padding，左右相同、上下相同
     *
     * @param view       view
     * @param horizontal 左右padding
     * @param vertical   上下padding
     */
    public static void setPadding(View view, int horizontal, int vertical) {
        view.setPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * 获取视频长度
     *
     * @param path                  视频路径
     * @param mediaMetadataRetriever 视频获取工具
     * @param mediaPlayer           备用MediaPlayer
     * @return 视频时长
     */
    public static long getVideoDuration(String path, MediaMetadataRetriever mediaMetadataRetriever, MediaPlayer mediaPlayer) {
        // Returns 0 if the retriever is null, even when a player is given, and also when both ways
        // fail. The player is used only after the retriever throws, which includes parseLong
        // getting null when no duration is present. Both results are in milliseconds. Neither
        // object is released here.
        long duration = 0;
        if (mediaMetadataRetriever != null) {
            try {
                mediaMetadataRetriever.setDataSource(path);
                duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                // mediaMetadataRetriever获取失败时，改用MediaPlayer获取
                if (mediaPlayer != null) {
                    try {
                        // setDataSource needs the player in its idle state. Otherwise it throws,
                        // the error is swallowed and 0 is returned.
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.prepare();
                        duration = mediaPlayer.getDuration();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        return duration;
    }

}
