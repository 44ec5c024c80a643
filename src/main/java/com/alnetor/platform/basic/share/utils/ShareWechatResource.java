/*
 * Share entry for MODEL_WECHAT, drawn with the ic_share_wechat icon and share_wechat label, that
 * holds the ShareData it stands for.
 */
package com.alnetor.platform.basic.share.utils;

import android.content.Context;

import com.rm.lib.share.ui.resource.BaseSharerResource;
import com.alnetor.platform.basic.R;
import com.rm.lib.share.manager.build.ShareData;
import com.alnetor.platform.basic.share.share.ShareConfig;

public class ShareWechatResource extends BaseSharerResource implements IShareManagerResource {
    private ShareData shareData;

    public ShareWechatResource(Context context) {
        super(context, ShareConfig.MODEL_WECHAT, R.drawable.ic_share_wechat, R.string.share_wechat);
    }


    /**
     * Returns this for one-expression use in createShareResource; shareData is null before this
     * call.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

    public ShareData getShareData() {
        return shareData;
    }
}
