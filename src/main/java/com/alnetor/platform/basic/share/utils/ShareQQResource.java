/*
 * Share entry for MODEL_QQ with the ic_share_qq icon and share_qq label, holding the ShareData it
 * was created for.
 */
package com.alnetor.platform.basic.share.utils;

import android.content.Context;

import com.rm.lib.share.ui.resource.BaseSharerResource;
import com.alnetor.platform.basic.R;
import com.rm.lib.share.manager.build.ShareData;
import com.alnetor.platform.basic.share.share.ShareConfig;

public class ShareQQResource extends BaseSharerResource implements IShareManagerResource {
    private ShareData shareData;

    public ShareQQResource(Context context) {
        super(context, ShareConfig.MODEL_QQ, R.drawable.ic_share_qq, R.string.share_qq);
    }


    /**
     * Returns this typed as BaseSharerResource for one-expression construction in
     * createShareResource; getShareData is null before this call.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

    public ShareData getShareData() {
        return shareData;
    }
}
