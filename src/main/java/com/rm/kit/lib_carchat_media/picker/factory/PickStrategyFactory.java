package com.rm.kit.lib_carchat_media.picker.factory;

import androidx.lifecycle.LifecycleOwner;

import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.adapter.strategy.MediaPickGridAdapterStrategy;
import com.rm.kit.lib_carchat_media.picker.adapter.strategy.RCommunityMediaPickGridAdapterStrategy;
import com.rm.kit.lib_carchat_media.picker.compress.bridge.strategy.CarChatImageCompressStrategy;
import com.rm.kit.lib_carchat_media.picker.compress.bridge.strategy.ImageCompressStrategy;
import com.rm.kit.lib_carchat_media.picker.compress.bridge.strategy.RWCommunityImageCompressStrategy;
import com.rm.kit.lib_carchat_media.picker.compress.bridge.strategy.RWImageCompressStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.footer.strategy.FooterCompletionStrategy;
import com.rm.kit.lib_carchat_media.picker.footer.strategy.RPickFooterCompletionStrategy;
import com.rm.kit.lib_carchat_media.picker.preview.photo.strategy.PhotoPreviewStrategy;
import com.rm.kit.lib_carchat_media.picker.preview.photo.strategy.RCommonPhotoPreviewStrategy;
import com.rm.kit.lib_carchat_media.picker.preview.video.strategy.CarChatVideoPreviewStrategy;
import com.rm.kit.lib_carchat_media.picker.preview.video.strategy.VideoPreviewStrategy;

import java.util.ArrayList;

/**
 * @Description:媒体资源选择页面以及压缩策略简单工厂
 */
public class PickStrategyFactory {

    /**
     * fromKey is ignored. Every caller gets RCommunityMediaPickGridAdapterStrategy built with
     * the pick limit max.
     */
    public static MediaPickGridAdapterStrategy createMediaPickGridAdapterStrategy(int fromKey, int max){
        return new RCommunityMediaPickGridAdapterStrategy(max);
    }

    /**
     * Returns the same footer strategy whatever the fromKey is.
     */
    public static FooterCompletionStrategy createFooterCompletionStrategy(int fromKey){

        return new RPickFooterCompletionStrategy();
    }

    public static VideoPreviewStrategy createVideoPreviewStrategy(int fromKey){
        // This is the only preview factory that passes fromKey on to its strategy.
        return new CarChatVideoPreviewStrategy(fromKey);
    }

    public static PhotoPreviewStrategy createPhotoPreviewStrategy(int fromKey,int max){
        // fromKey is not used; only max reaches the preview strategy.
        return new RCommonPhotoPreviewStrategy(max);
    }

    /**
     * 图片压缩策略简单工厂
     */
    public static ImageCompressStrategy createImageCompressStrategy(int fromKey, LifecycleOwner lifecycleOwner, ArrayList<Media> data){
        ImageCompressStrategy bridge;
        // picker source codes that pick the compression strategy
        switch(fromKey){
            // 1024, 1025 and 1027 share a strategy. A new source code needs its own case here, or
            // it falls through to the default.
            case LibMediaKeyCodeConstants.FROM_KEY_RW:
            case LibMediaKeyCodeConstants.FROM_KEY_RW_SERVICE:
            case LibMediaKeyCodeConstants.FROM_KEY_RW_COMMON:
                bridge = new RWImageCompressStrategy();
                break;
            case LibMediaKeyCodeConstants.FROM_KEY_RW_COMMUNITY:
                bridge = new RWCommunityImageCompressStrategy();
                break;
            // Every other source code, including unknown ones, gets CarChatImageCompressStrategy.
            default:
                bridge = new CarChatImageCompressStrategy();
                break;
        }
        // The media list is attached before returning, so every strategy comes back already
        // holding the data it will compress.
        bridge.setData(data);
        return bridge;
    }
}
