/*
 * Share-sheet item for the MODEL_WECHAT_MOMENT key, shown with ic_share_wechatmoment and
 * share_wechatmoment, that keeps the ShareData to share.
 */
package com.alnetor.platform.basic.share.utils;

import android.content.Context;

import com.rm.lib.share.ui.resource.BaseSharerResource;
import com.alnetor.platform.basic.R;
import com.rm.lib.share.manager.build.ShareData;
import com.alnetor.platform.basic.share.share.ShareConfig;

public class ShareWechatMomentResource extends BaseSharerResource implements IShareManagerResource {
    private ShareData shareData;

    public ShareWechatMomentResource(Context context) {
        super(context, ShareConfig.MODEL_WECHAT_MOMENT, R.drawable.ic_share_wechatmoment, R.string.share_wechatmoment);
    }


    /**
     * Chains by returning this as a BaseSharerResource; until it is called, getShareData returns
     * null.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

    public ShareData getShareData() {
        return shareData;
    }
}
