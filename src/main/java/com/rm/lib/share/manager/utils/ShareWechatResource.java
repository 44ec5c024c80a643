/*
 * Share-menu entry for the WeChat chat platform key. The base class receives that key plus its
 * icon and label resources. The shared data lives in a single field that setShareData fills and
 * getShareData returns.
 */
package com.rm.lib.share.manager.utils;

import android.content.Context;

import com.rm.lib.share.defaultui.R;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.share.ShareConfig;
import com.rm.lib.share.ui.resource.BaseSharerResource;

/**
 * ShareWechatResource
 */
public class ShareWechatResource extends BaseSharerResource implements IShareManagerResource {

    private ShareData shareData;

    public ShareWechatResource(Context context) {
        super(context, ShareConfig.MODEL_WECHAT, R.drawable.ic_share_wechat, R.string.share_wechat);
    }

    @Override
    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Returns this; before any call, getShareData yields null.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }
}
