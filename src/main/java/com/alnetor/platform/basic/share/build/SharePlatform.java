/*
 * Holds the app's share settings in one process-wide instance and registers share engines from
 * them. A caller fills a Builder and calls build(), which copies every builder field into the
 * singleton and creates a QQPlatform, WechatPlatform or WeiboPlatform for each non-empty app ID.
 * It then appends a SystemPlatform and passes the resulting array to ShareUtils.register. The
 * getters return whatever the most recent build stored; before any build they return null, or 0
 * for the resource ID.
 */
package com.alnetor.platform.basic.share.build;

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

public final class SharePlatform {

    /**
     * Starting value of every new Builder's defaultImageUrl.
     */
    public static final String imageUrl = "https://oss.share-assets.example/default-share-image.png"; //默认分享图标

    private int resourcesId = 0;//默认渠道图标
    private SystemConfig mSystemConfig;//系统分享配置
    private String qqPlatformAppID;//qqAppId
    private String wechatPlatformAppID;//wechatAppId
    /**
     * Only stored and returned by getWechatMiniID; build passes it to no platform config.
     */
    private String wechatMiniID; //微信小程序原始ID

    /**
     * Holds the imageUrl constant unless setDefaultImageUrl replaced it, even with null.
     */
    private String defaultImageUrl;//分享默认图片链接
    private String weiboPlatformAppID;//weiboAppId
    private String weiboPlatformRedirectUrl;//weiboRedirectUrl
    private String weiboPlatformScope;//weiboScope

    private SharePlatform() {
    }

    /**
     * Holder class: the JVM creates the instance on first access to InnerClass, that is the first
     * getSharePlatform call, and class initialisation makes that happen once even across threads.
     */
    private static class InnerClass {
        private static final SharePlatform sharePlatform = new SharePlatform();
    }

    /**
     * Returns the same instance on every call.
     */
    public static SharePlatform getSharePlatform() {
        return SharePlatform.InnerClass.sharePlatform;
    }

    public String getWechatMiniID() {
        return wechatMiniID;
    }

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public int getResourcesId() {
        return resourcesId;
    }

    /**
     * Returns the builder's config as given, so it may be null even though build handed
     * SystemPlatform a new SystemConfig in that case.
     */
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

    /**
     * Collects settings without touching the singleton; nothing is stored or registered until
     * build() runs.
     */
    public static class Builder {
        private int resourcesId = 0;//默认渠道图标
        private SystemConfig mSystemConfig;//系统分享配置
        private String qqPlatformAppID;//qqAppId
        private String wechatPlatformAppID;//wechatAppId
        private String wechatMiniID; //微信小程序原始ID

        private String defaultImageUrl = SharePlatform.imageUrl;//分享默认图片链接
        private String weiboPlatformAppID;//weiboAppId
        private String weiboPlatformRedirectUrl;//weiboRedirectUrl
        private String weiboPlatformScope;//weiboScope

        public Builder setDefaultImageUrl(String defaultImageUrl) {
            this.defaultImageUrl = defaultImageUrl;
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
         * Creates no new object: it overwrites the shared instance, so a later build replaces all
         * earlier values, even with null for fields this builder left unset, and registers engines
         * again.
         */
        public SharePlatform build() {
            return SharePlatform.getSharePlatform().build(this);
        }
    }


    /**
     * Copies every field first, because the checks below read the instance fields, not the
     * builder.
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

        List<IShareSDKPlatform> list = new ArrayList<>();

        // TextUtils.isEmpty treats null and "" alike, so a missing ID skips that engine. Example:
        // with only a WeChat ID set, the array becomes [WechatPlatform, SystemPlatform].
        if (!TextUtils.isEmpty(qqPlatformAppID)) {
            list.add(new QQPlatform(new QQConfig(qqPlatformAppID)));
        }
        if (!TextUtils.isEmpty(wechatPlatformAppID)) {
            list.add(new WechatPlatform(new WechatConfig(wechatPlatformAppID)));
        }
        // Only the app ID is checked; the redirect URL and scope are passed on even when null or
        // empty.
        if (!TextUtils.isEmpty(weiboPlatformAppID)) {
            list.add(new WeiboPlatform(new WeiboConfig(weiboPlatformAppID, weiboPlatformRedirectUrl, weiboPlatformScope)));
        }
        // The system platform is always added last, so the array is never empty. It gets the
        // builder's mSystemConfig, or a new SystemConfig when none was set.
        list.add(new SystemPlatform(mSystemConfig != null ? mSystemConfig : new SystemConfig()));
        // The array has exactly list.size() slots and keeps the QQ, WeChat, Weibo, system order.
        IShareSDKPlatform[] platforms = new IShareSDKPlatform[list.size()];
        for (int i = 0; i < platforms.length; i++) {
            platforms[i] = list.get(i);
        }
        ShareUtils.getInstance().register(platforms);
        return this;
    }
}
