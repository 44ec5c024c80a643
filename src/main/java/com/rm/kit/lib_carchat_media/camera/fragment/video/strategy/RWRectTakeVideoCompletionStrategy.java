/*
 * Review-screen variant with its own layout, in which the selected state lives on a separate
 * video_mid_play view while the tap target video_mid is forced visible. Retake, send and
 * play/pause wiring and the footer hooks have the same shape as the default variant, each handler
 * calling into the base class.
 */
package com.rm.kit.lib_carchat_media.camera.fragment.video.strategy;

import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.camera.fragment.video.CarChatTakeVideoCompletionFragment;

public class RWRectTakeVideoCompletionStrategy extends  BaseTakeVideoCompletionStrategy{
    protected ImageView play;
    private View footContainer;
    private View leftRetry, midPlay;

    @Override
    public int getLayout() {
        return R.layout.lib_carchat_media_fragment_take_video_rw_completion;
    }

    @Override
    public void initView(CarChatTakeVideoCompletionFragment carChatTakeVideoCompletionFragment) {
        super.initView(carChatTakeVideoCompletionFragment);
        View view = carChatTakeVideoCompletionFragment.getView();
        // The selected state goes to video_mid_play, a different view from video_mid, which
        // receives the taps.
        play = view.findViewById(R.id.video_mid_play);
        footContainer = view.findViewById(R.id.foot_container);
        midPlay = view.findViewById(R.id.video_mid);
        // Forces video_mid visible before wiring it, whatever the layout sets.
        midPlay.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(midPlay, View.VISIBLE);
        midPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                goPlayVideo();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        leftRetry = view.findViewById(R.id.video_left);
        leftRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                retryTake();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View send = view.findViewById(R.id.video_right);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                send();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Starts paused, since the player has not started when the view is set up.
        setPlayState(true);

    }

    @Override
    public void setPlayState(boolean b) {
        play.setSelected(b);
    }

    @Override
    public void showFootContainer(int visibility) {
        // Called by the base class to show the footer on pause or completion and to hide it on
        // start or after the delayed hide.
        footContainer.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(footContainer, visibility);
    }

    @Override
    public void videoViewClick() {
        // Flips between VISIBLE and GONE; a footer that is INVISIBLE becomes VISIBLE.
        int visibility = footContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        footContainer.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(footContainer, visibility);
    }
}
