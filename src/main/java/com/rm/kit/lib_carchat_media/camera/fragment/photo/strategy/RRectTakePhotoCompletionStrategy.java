/*
 * Photo-review strategy that the factory returns only for FROM_KEY_R. Its wiring matches the
 * CarChat strategy exactly, and only the inflated layout differs, so a change to the button
 * behaviour has to be made in all three photo strategies.
 */
package com.rm.kit.lib_carchat_media.camera.fragment.photo.strategy;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.camera.fragment.photo.CarChatTakePhotoCompletionFragment;

public class RRectTakePhotoCompletionStrategy extends BaseTakePhotoCompletionStrategy {
    @Override
    public int getLayout() {
        return R.layout.lib_carchat_media_fragment_take_photo_r_completion;
    }

    @Override
    public void initView(CarChatTakePhotoCompletionFragment carChatTakePhotoCompletionFragment) {
        // Runs from setUpView, after the view is inflated; the FROM_KEY_R layout must also define
        // video_left and video_right, or findViewById returns null and this line throws.
        carChatTakePhotoCompletionFragment.getView().findViewById(R.id.video_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener is null after detach, and the check turns a late click into a
                // no-op.
                if (carChatTakePhotoCompletionFragment.getMediaCameraCompletionListener() != null) {
                    carChatTakePhotoCompletionFragment.getMediaCameraCompletionListener().retryTake();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        carChatTakePhotoCompletionFragment.getView().findViewById(R.id.video_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All checks on the photo path and the size limit happen inside send, not here.
                carChatTakePhotoCompletionFragment.send();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
