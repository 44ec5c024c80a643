/*
 * Share-menu entry for the WeChat moment platform key. The constructor passes that key with its
 * icon and label resources to the base class. The ShareData is attached afterwards through
 * setShareData and is null before that.
 */
package com.rm.lib.share.manager.utils;

import android.content.Context;

import com.rm.lib.share.defaultui.R;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.share.ShareConfig;
import com.rm.lib.share.ui.resource.BaseSharerResource;

/**
 * ShareWechatMomentResource
 */
public class ShareWechatMomentResource extends BaseSharerResource implements IShareManagerResource {

    private ShareData shareData;

    public ShareWechatMomentResource(Context context) {
        super(context, ShareConfig.MODEL_WECHAT_MOMENT, R.drawable.ic_share_wechatmoment, R.string.share_wechatmoment);
    }

    @Override
    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Stores the data and returns this, which lets createShareResource build and fill the entry in
     * one chained call.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

}
