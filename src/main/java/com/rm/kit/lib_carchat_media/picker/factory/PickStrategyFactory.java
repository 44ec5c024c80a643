package com.rm.kit.lib_carchat_media.picker.factory;

import androidx.lifecycle.LifecycleOwner;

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
     * viewType is ignored. Every caller gets RCommunityMediaPickGridAdapterStrategy built with
     * spanCount.
     */
    public static MediaPickGridAdapterStrategy createMediaPickGridAdapterStrategy(int viewType, int spanCount){
        return new RCommunityMediaPickGridAdapterStrategy(spanCount);
    }

    /**
     * Returns the same footer strategy whatever the viewType is.
     */
    public static FooterCompletionStrategy createFooterCompletionStrategy(int viewType){

        return new RPickFooterCompletionStrategy();
    }

    public static VideoPreviewStrategy createVideoPreviewStrategy(int viewType){
        // This is the only preview factory that passes viewType on to its strategy.
        return new CarChatVideoPreviewStrategy(viewType);
    }

    public static PhotoPreviewStrategy createPhotoPreviewStrategy(int viewType,int spanCount){
        // viewType is not used; only spanCount reaches the preview strategy.
        return new RCommonPhotoPreviewStrategy(spanCount);
    }

    /**
     * 图片压缩策略简单工厂
     */
    public static ImageCompressStrategy createImageCompressStrategy(int viewType, LifecycleOwner lifecycleOwner, ArrayList<Media> data){
        ImageCompressStrategy bridge;
        // picker view types that pick the compression strategy
        switch(viewType){
            // 1024, 1025 and 1027 share a strategy. A new view type needs its own case here, or it
            // falls through to the default.
            case 1024:
            case 1025:
            case 1027:
                bridge = new RWImageCompressStrategy();
                break;
            case 1026:
                bridge = new RWCommunityImageCompressStrategy();
                break;
            // Every other view type, including unknown ones, gets CarChatImageCompressStrategy.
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
