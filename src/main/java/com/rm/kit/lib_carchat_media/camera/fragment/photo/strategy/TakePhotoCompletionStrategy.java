/*
 * A swappable photo result page: it supplies a layout id and then fills in the fragment's views.
 */
package com.rm.kit.lib_carchat_media.camera.fragment.photo.strategy;

import com.rm.kit.lib_carchat_media.camera.fragment.photo.CarChatTakePhotoCompletionFragment;

public interface TakePhotoCompletionStrategy {

    int getLayout();

    void initView(CarChatTakePhotoCompletionFragment carChatTakePhotoCompletionFragment);
}
