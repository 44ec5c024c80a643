/*
 * Hosts the screen for reviewing a just-recorded video, and hands its layout, view setup and
 * detach work to a strategy chosen by the "FROM_KEY" argument (default 0). The strategy is built
 * on first use and cached, so setLayoutResourceID, setUpView and onDetach all work on one
 * instance.
 */
package com.rm.kit.lib_carchat_media.camera.fragment.video;

import com.rm.kit.lib_carchat_media.camera.factory.CameraStrategyFactory;
import com.rm.kit.lib_carchat_media.camera.fragment.BaseTakeCompletionFragment;
import com.rm.kit.lib_carchat_media.camera.fragment.video.strategy.TakeVideoCompletionStrategy;

public class CarChatTakeVideoCompletionFragment extends BaseTakeCompletionFragment {
    private TakeVideoCompletionStrategy strategy;

    public TakeVideoCompletionStrategy getStrategy() {
        if(strategy == null){
            // getArguments() must be non-null here, since the key is read from it without a check.
            strategy = CameraStrategyFactory.createTakeVideoCompletionStrategy(getArguments().getInt("FROM_KEY",0));
        }
        return strategy;
    }

    @Override
    public void onDetach() {
        // The strategy's detach runs before super, which cancels pending UI callbacks and releases
        // the player.
        getStrategy().onDetach();
        super.onDetach();
    }

    @Override
    protected void setUpView() {
        getStrategy().initView(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return getStrategy().getLayout();
    }


}
