/*
 * Weibo SDK config that adds the redirect URL and scope used for authentication, and gives
 * com.sina.weibo as the target package.
 */
package com.rm.lib.share.weiboengine.config;

import com.rm.lib.share.iengine.config.BaseShareSDKConfig;

public class WeiboConfig extends BaseShareSDKConfig {

    /**
     * The redirect URL and scope are stored exactly as passed in, with no checks.
     */
    private String mRedirectUrl;
    private String mScope;

    public WeiboConfig(String appKey , String redirectUrl , String scope) {
        super(appKey);
        mRedirectUrl = redirectUrl;
        mScope = scope;
    }

    public static final String SINA_PACKAGE = "com.sina.weibo";

    @Override
    public String getPackage() {
        return SINA_PACKAGE;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public String getScope() {
        return mScope;
    }
}
