/*
 * Maps the integer source key passed as "from" to one of three strategy families: the
 * capture-screen strategy, the photo-review strategy and the video-review strategy. Each method
 * switches on the key, builds a fresh instance on every call and falls back to the Chat or CarChat
 * variant for any key not listed. The four FROM_KEY_RW keys map to the RW variants in all three
 * methods, while FROM_KEY_R has its own variant only for photo review and drops to the default for
 * capture and video. The photo fragment supplies the key from its arguments and reads a missing
 * key as 0.
 */
package com.rm.kit.lib_carchat_media.camera.factory;

import com.rm.kit.lib_carchat_media.camera.activity.strategy.BaseCamera2Strategy;
import com.rm.kit.lib_carchat_media.camera.activity.strategy.Camera2Strategy;
import com.rm.kit.lib_carchat_media.camera.activity.strategy.ChatCamera2Strategy;
import com.rm.kit.lib_carchat_media.camera.activity.strategy.RWCamera2Strategy;
import com.rm.kit.lib_carchat_media.camera.fragment.photo.strategy.BaseTakePhotoCompletionStrategy;
import com.rm.kit.lib_carchat_media.camera.fragment.photo.strategy.CarChatTakePhotoCompletionStrategy;
import com.rm.kit.lib_carchat_media.camera.fragment.photo.strategy.RRectTakePhotoCompletionStrategy;
import com.rm.kit.lib_carchat_media.camera.fragment.photo.strategy.RWRectTakePhotoCompletionStrategy;
import com.rm.kit.lib_carchat_media.camera.fragment.photo.strategy.TakePhotoCompletionStrategy;
import com.rm.kit.lib_carchat_media.camera.fragment.video.strategy.BaseTakeVideoCompletionStrategy;
import com.rm.kit.lib_carchat_media.camera.fragment.video.strategy.CarChatTakeVideoCompletionStrategy;
import com.rm.kit.lib_carchat_media.camera.fragment.video.strategy.RWRectTakeVideoCompletionStrategy;
import com.rm.kit.lib_carchat_media.camera.fragment.video.strategy.TakeVideoCompletionStrategy;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;

public class CameraStrategyFactory {

    /**
     * 根据策略设置拍摄页面的相关参数
     */
    public static Camera2Strategy camera2Strategy(int from) {
        // Declared as the abstract base so each branch can assign any concrete strategy; every
        // path through the switch assigns it, so it is definitely assigned at the return.
        BaseCamera2Strategy camera2Strategy;
        // Case labels must be distinct compile-time constants, so the four RW keys are separate
        // values that all resolve to the same class; any other key, FROM_KEY_R included, takes the
        // default branch.
        switch (from) {
            case LibMediaKeyCodeConstants.FROM_KEY_RW:
                camera2Strategy = new RWCamera2Strategy();
                break;
            case LibMediaKeyCodeConstants.FROM_KEY_RW_SERVICE:
                camera2Strategy = new RWCamera2Strategy();
                break;
            case LibMediaKeyCodeConstants.FROM_KEY_RW_COMMUNITY:
                camera2Strategy = new RWCamera2Strategy();
                break;
            case LibMediaKeyCodeConstants.FROM_KEY_RW_COMMON:
                camera2Strategy = new RWCamera2Strategy();
                break;
            default:
                camera2Strategy = new ChatCamera2Strategy();
                break;
        }

        return camera2Strategy;

    }

    /**
     * 创建相片获取完毕查看页面的策略对象
     */
    public static TakePhotoCompletionStrategy createTakePhotoCompletionStrategy(int from){
        // Typed as the base class, while callers only see the TakePhotoCompletionStrategy
        // interface, which supplies getLayout and initView.
        BaseTakePhotoCompletionStrategy strategy;

        // This is the only switch with a FROM_KEY_R branch; the strategy returned here decides
        // both which review layout the photo fragment inflates and how its buttons are wired.
        switch (from) {
            case LibMediaKeyCodeConstants.FROM_KEY_RW:
                strategy = new RWRectTakePhotoCompletionStrategy();
                break;
            case LibMediaKeyCodeConstants.FROM_KEY_RW_SERVICE:
                strategy = new RWRectTakePhotoCompletionStrategy();
                break;
            case LibMediaKeyCodeConstants.FROM_KEY_RW_COMMUNITY:
                strategy = new RWRectTakePhotoCompletionStrategy();
                break;
            case LibMediaKeyCodeConstants.FROM_KEY_RW_COMMON:
                strategy = new RWRectTakePhotoCompletionStrategy();
                break;
            case LibMediaKeyCodeConstants.FROM_KEY_R:
                strategy = new RRectTakePhotoCompletionStrategy();
                break;
            // Any key not matched above, such as the 0 the photo fragment reads when FROM_KEY is
            // missing (unless one of the constants is 0), gets the CarChat layout.
            default:
                strategy = new CarChatTakePhotoCompletionStrategy();
                break;
        }
        return strategy;
    }


    /**
     * 创建视频获取完毕查看页面的策略对象
     */
    public static TakeVideoCompletionStrategy createTakeVideoCompletionStrategy(int from){
        BaseTakeVideoCompletionStrategy strategy;
        // Same RW grouping as the other two methods; FROM_KEY_R has no case here, so it gets the
        // CarChat video strategy.
        switch (from) {
            case LibMediaKeyCodeConstants.FROM_KEY_RW:
                strategy = new RWRectTakeVideoCompletionStrategy();
                break;
            case LibMediaKeyCodeConstants.FROM_KEY_RW_SERVICE:
                strategy = new RWRectTakeVideoCompletionStrategy();
                break;
            case LibMediaKeyCodeConstants.FROM_KEY_RW_COMMUNITY:
                strategy = new RWRectTakeVideoCompletionStrategy();
                break;
            case LibMediaKeyCodeConstants.FROM_KEY_RW_COMMON:
                strategy = new RWRectTakeVideoCompletionStrategy();
                break;
            default:
                strategy = new CarChatTakeVideoCompletionStrategy();
                break;
        }
        return strategy;
    }


}
