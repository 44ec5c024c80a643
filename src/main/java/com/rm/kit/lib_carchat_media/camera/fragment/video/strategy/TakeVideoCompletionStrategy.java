/*
 * A swappable video result page: it supplies a layout id, sets up the fragment's views and has an
 * onDetach hook.
 */
package com.rm.kit.lib_carchat_media.camera.fragment.video.strategy;

import com.rm.kit.lib_carchat_media.camera.fragment.video.CarChatTakeVideoCompletionFragment;

public interface TakeVideoCompletionStrategy {

    int getLayout();

    void initView(CarChatTakeVideoCompletionFragment carChatTakeVideoCompletionFragment);

    void onDetach();
}
