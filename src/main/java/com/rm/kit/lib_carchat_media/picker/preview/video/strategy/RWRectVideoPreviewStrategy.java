/*
 * Preview strategy that loads a video without playing it and offers a three-button footer:
 * retryTake, play and send. Tapping play hides the footer, shows the player controls and plays the
 * path stored under the fragment's "data" argument. When playback ends, the footer returns and the
 * controls hide again. Sending either posts the video to the conversation named in the arguments
 * or returns it to the calling activity as a result, then finishes that activity.
 */
package com.rm.kit.lib_carchat_media.picker.preview.video.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewFragment;
import com.rm.kit.lib_carchat_media.picker.utils.ArouterServiceUtil;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

import java.io.File;

public class RWRectVideoPreviewStrategy extends BaseVideoPreviewStrategy {
    private LinearLayout linearLayout;

    @Override
    public int getLayout() {
        return R.layout.lib_carchat_media_fragment_video_rw_player;
    }

    @Override
    public void initView(ChatVideoPreviewFragment chatVideoPreviewFragment) {
        // super must run first so that chatVideoPreviewFragment and jzBottomControllerView are set
        // before the listeners below use them.
        super.initView(chatVideoPreviewFragment);
        linearLayout = chatVideoPreviewFragment.getView().findViewById(R.id.foot_container);
        //左边
        linearLayout.findViewById(R.id.video_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // If no completion listener is set, this tap does nothing.
                if (chatVideoPreviewFragment.getMediaCameraCompletionListener() != null) {
                    chatVideoPreviewFragment.getMediaCameraCompletionListener().retryTake();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //中间
        View  videoMid = linearLayout.findViewById(R.id.video_mid);
        optionViewVisibility(videoMid, View.VISIBLE);
        videoMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The path is read from the fragment arguments at tap time, not taken from
                // videoInit.
                optionViewVisibility(linearLayout, View.GONE);
                optionViewVisibility(jzBottomControllerView, View.VISIBLE);
                String mCurrentVideoPath = chatVideoPreviewFragment.getArguments().getString("data");
                play(mCurrentVideoPath);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //右边
        linearLayout.findViewById(R.id.video_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                send();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void videoInit(String videoPath) {
        // Only loads the video and its thumbnail; playback starts from the middle footer button.
        optionViewVisibility(jzBottomControllerView, View.GONE);
        loadVideo(videoPath);
    }


    @Override
    public void videoCompletion() {
        optionViewVisibility(jzBottomControllerView, View.GONE);
        optionViewVisibility(linearLayout, View.VISIBLE);
    }

    /**
     * The arguments must hold a non-null "data" path for new File to succeed; a missing "duration"
     * is read as 0 by getInt.
     */
    public void send() {

        Intent intent = new Intent();
        Bundle arguments = chatVideoPreviewFragment.getArguments();
        String conversationId = arguments.getString("conversationId");
        intent.putExtra("conversationId", conversationId);
        String videoPath = arguments.getString("data");

        File videoFile = new File(videoPath);
        long length = videoFile.length();
        // 超过 30MB 不发送
        if (length > 31457280L) {
            MediaToast.showToast(chatVideoPreviewFragment.getActivity(), "大小超过限制，将保存至本地");
            return;
        }

        // With a conversation id the video is sent directly; without one, the caller gets result
        // code 111 carrying the duration and the path.
        if (!TextUtils.isEmpty(conversationId)) {
            ArouterServiceUtil.sendMsgWithVideo(conversationId, videoPath, arguments.getInt("duration"));
        } else {
            intent.putExtra("duration", arguments.getInt("duration"));
            intent.putExtra("video", videoPath);
            chatVideoPreviewFragment.getActivity().setResult(111, intent);
        }

        chatVideoPreviewFragment.getActivity().finish();

    }

}
