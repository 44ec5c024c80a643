/*
 * Photo review screen: the strategy chosen from the FROM_KEY argument supplies both the layout and
 * the button wiring, and send either forwards the photo to a conversation or hands its path back
 * to the host activity.
 */
package com.rm.kit.lib_carchat_media.camera.fragment.photo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rm.kit.lib_carchat_media.camera.CameraConstants;
import com.rm.kit.lib_carchat_media.camera.factory.CameraStrategyFactory;
import com.rm.kit.lib_carchat_media.camera.fragment.BaseTakeCompletionFragment;
import com.rm.kit.lib_carchat_media.camera.fragment.photo.strategy.TakePhotoCompletionStrategy;
import com.rm.kit.lib_carchat_media.picker.utils.ArouterServiceUtil;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

import java.io.File;

/**
 * Description:拍照完成页面的Fragment<br>
 */
public class CarChatTakePhotoCompletionFragment extends BaseTakeCompletionFragment {

    private TakePhotoCompletionStrategy strategy;

    /**
     * 获取策略
     */
    public TakePhotoCompletionStrategy getStrategy() {
        // Built lazily and cached, so the layout id read in onCreateView and the wiring in
        // setUpView come from the same strategy; arguments must be set before the view is created.
        if (strategy == null) {
            strategy = CameraStrategyFactory.createTakePhotoCompletionStrategy(getArguments().getInt("FROM_KEY", 0));

        }
        return strategy;
    }

    @Override
    protected int setLayoutResourceID() {
        return getStrategy().getLayout();
    }

    @Override
    protected void setUpView() {
        getStrategy().initView(this);
    }


    public void send() {
        Intent data = new Intent();
        Bundle arguments = getArguments();
        String conversationId = arguments.getString("conversationId");
        data.putExtra("conversationId", conversationId);
        String photoPath = arguments.getString("photoPath");
        // An empty path or a file that no longer exists makes send do nothing, and the screen
        // stays open.
        if (!TextUtils.isEmpty(photoPath)) {
            File temp = new File(photoPath);
            if (temp.exists()) {
                // 大小不能大于10M
                if (temp.length() > CameraConstants.MAX_PHOTO_FILE_SIZE) {
                    // Over the limit the activity is not finished, so the user stays here; a file
                    // exactly at the limit still passes because the test is strictly greater.
                    MediaToast.showToast(getActivity(), "大小超过限制，将保存至本地");
                } else {
                    // With a conversation id the photo goes out through ArouterServiceUtil and the
                    // activity finishes without setting a result.
                    if (!TextUtils.isEmpty(conversationId)) {
                        // 发消息界面
                        ArouterServiceUtil.sendMsgWithPhoto(conversationId, photoPath);
                    } else {
                        // With no conversation id the path returns under result code
                        // RESULT_CAMERA_PHOTO, beside the conversationId extra, which is then
                        // empty or null.
                        data.putExtra("photo", photoPath);
                        getActivity().setResult(CameraConstants.RESULT_CAMERA_PHOTO, data);
                    }
                    getActivity().finish();
                }
            }
        }
    }
}
