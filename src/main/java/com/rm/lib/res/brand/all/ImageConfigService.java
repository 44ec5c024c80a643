package com.rm.lib.res.brand.all;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * The backend's image quality config ("width-percent", "quality"), handed to a subscriber when it
 * arrives.
 */
public interface ImageConfigService extends IProvider {

    void subscribeImageConfig(ImageConfigCallback callback);

    interface ImageConfigCallback {
        void onReceiveImageConfig(Map<String, String> imageConfig);
    }
}
