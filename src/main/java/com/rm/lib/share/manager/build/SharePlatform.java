/*
 * Holds the app-wide share configuration in one lazily created instance and registers the enabled
 * share platforms with ShareUtils. Builder.build() writes every builder value into that instance,
 * then adds a QQPlatform, WechatPlatform and WeiboPlatform in that order, each only for a
 * non-empty app ID. It always adds a SystemPlatform and registers the resulting array. The getters
 * read the stored values, which stay null or zero until build() first runs.
 */
package com.rm.lib.share.manager.build;

import android.text.TextUtils;

import com.rm.lib.share.iengine.platform.IShareSDKPlatform;
import com.rm.lib.share.qqengine.config.QQConfig;
import com.rm.lib.share.qqengine.platform.QQPlatform;
import com.rm.lib.share.systemengine.config.SystemConfig;
import com.rm.lib.share.systemengine.platform.SystemPlatform;
import com.rm.lib.share.utils.ShareUtils;
import com.rm.lib.share.wechatengine.config.WechatConfig;
import com.rm.lib.share.wechatengine.platform.WechatPlatform;
import com.rm.lib.share.weiboengine.config.WeiboConfig;
import com.rm.lib.share.weiboengine.platform.WeiboPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类是一个分享支持者
 * 1 static平台配置，默认或外部配置引用支持
 * 2 分享工具类初始化
 */

public final class SharePlatform {
    private SharePlatform() {
    }

    /**
     * Returns the same instance on every call; the holder class defers creation to first use, and
     * JVM class initialisation makes it happen once.
     */
    public static SharePlatform getSharePlatform() {
        return InnerClass.sharePlatform;
    }

    private static class InnerClass {
        private static final SharePlatform sharePlatform = new SharePlatform();
    }

    private String qqPlatformAppID;
    private String wechatPlatformAppID;
    /**
     * 微信小程序id
     */
    private String wechatMiniID;
    private String weiboPlatformAppID;
    private String weiboPlatformRedirectUrl;
    private String weiboPlatformScope;
    private SystemConfig mSystemConfig;
    private int resourcesId = 0;
    private String defaultImageUrl;
    /**
     * Default for the builder's defaultImageUrl when setDefaultImageUrl is never called.
     */
    public static final String imageUrl = "https://assets.share-demo.example/default_share_image.png";

    public String getWechatMiniID() {
        return wechatMiniID;
    }

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public int getResourcesId() {
        return resourcesId;
    }

    public SystemConfig getmSystemConfig() {
        return mSystemConfig;
    }

    public String getQqPlatformAppID() {
        return qqPlatformAppID;
    }

    public String getWechatPlatformAppID() {
        return wechatPlatformAppID;
    }

    public String getWeiboPlatformAppID() {
        return weiboPlatformAppID;
    }

    public String getWeiboPlatformRedirectUrl() {
        return weiboPlatformRedirectUrl;
    }

    public String getWeiboPlatformScope() {
        return weiboPlatformScope;
    }

    public static class Builder {
        private String qqPlatformAppID;
        private String wechatPlatformAppID;
        private String wechatMiniID;
        private String weiboPlatformAppID;
        private String weiboPlatformRedirectUrl;
        private String weiboPlatformScope;
        private SystemConfig mSystemConfig;
        private int resourcesId = 0;
        /**
         * Starts as the imageUrl constant; passing null to setDefaultImageUrl stores null.
         */
        private String defaultImageUrl = imageUrl;

        public Builder setDefaultImageUrl(String imageUrl) {
            this.defaultImageUrl = imageUrl;
            return this;
        }

        public Builder setResourcesId(int resourcesId) {
            this.resourcesId = resourcesId;
            return this;
        }

        public Builder setmSystemConfig(SystemConfig mSystemConfig) {
            this.mSystemConfig = mSystemConfig;
            return this;
        }

        public Builder setQqPlatformAppID(String qqPlatformAppID) {
            this.qqPlatformAppID = qqPlatformAppID;
            return this;
        }

        public Builder setWechatPlatformAppID(String wechatPlatformAppID) {
            this.wechatPlatformAppID = wechatPlatformAppID;
            return this;
        }

        public Builder setWeiboPlatformAppID(String weiboPlatformAppID) {
            this.weiboPlatformAppID = weiboPlatformAppID;
            return this;
        }

        public Builder setWeiboPlatformRedirectUrl(String weiboPlatformRedirectUrl) {
            this.weiboPlatformRedirectUrl = weiboPlatformRedirectUrl;
            return this;
        }

        public Builder setWeiboPlatformScope(String weiboPlatformScope) {
            this.weiboPlatformScope = weiboPlatformScope;
            return this;
        }

        public Builder setWechatMiniID(String wechatMiniID) {
            this.wechatMiniID = wechatMiniID;
            return this;
        }

        /**
         * Each call overwrites the whole shared configuration, storing null for setters not called
         * on this builder, and registers platforms again.
         */
        public SharePlatform build() {
            return SharePlatform.getSharePlatform().build(this);
        }
    }

    /**
     * Only the three app IDs decide which SDK platforms are registered; wechatMiniID, resourcesId
     * and defaultImageUrl are just stored for the getters.
     */
    private SharePlatform build(Builder builder) {
        this.qqPlatformAppID = builder.qqPlatformAppID;
        this.wechatPlatformAppID = builder.wechatPlatformAppID;
        this.wechatMiniID = builder.wechatMiniID;
        this.weiboPlatformAppID = builder.weiboPlatformAppID;
        this.weiboPlatformRedirectUrl = builder.weiboPlatformRedirectUrl;
        this.weiboPlatformScope = builder.weiboPlatformScope;
        this.mSystemConfig = builder.mSystemConfig;
        this.resourcesId = builder.resourcesId;
        this.defaultImageUrl = builder.defaultImageUrl;
        // size counts successful adds, and ArrayList.add always returns true, so size equals the
        // list size. Example: with only a WeChat app ID set, the list is WechatPlatform then
        // SystemPlatform and size is 2.
        int size = 0;
        List<IShareSDKPlatform> iShareSDKPlatformList = new ArrayList<>();
        if (!TextUtils.isEmpty(qqPlatformAppID) && iShareSDKPlatformList.add(new QQPlatform(new QQConfig(qqPlatformAppID)))) {
            size++;
        }
        if (!TextUtils.isEmpty(wechatPlatformAppID) && iShareSDKPlatformList.add(new WechatPlatform(new WechatConfig(wechatPlatformAppID)))) {
            size++;
        }
        // Weibo is enabled by its app ID alone; redirect URL and scope are passed as they are,
        // even when null.
        if (!TextUtils.isEmpty(weiboPlatformAppID) && iShareSDKPlatformList.add(new WeiboPlatform(new WeiboConfig(weiboPlatformAppID, weiboPlatformRedirectUrl, weiboPlatformScope)))) {
            size++;
        }
        // Registered with the builder's mSystemConfig, or a fresh SystemConfig when none was set.
        if (iShareSDKPlatformList.add(new SystemPlatform(mSystemConfig != null ? mSystemConfig : new SystemConfig()))) {
            size++;
        }
        // The list is copied into an array in insertion order before registration.
        IShareSDKPlatform[] iShareSDKPlatforms = new IShareSDKPlatform[size];
        for (int i = 0; i < size; i++) {
            iShareSDKPlatforms[i] = iShareSDKPlatformList.get(i);
        }
        ShareUtils.getInstance().register(iShareSDKPlatforms);
        return this;
    }
}
