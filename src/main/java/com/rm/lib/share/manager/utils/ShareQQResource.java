/*
 * Share-menu entry for QQ. It registers the QQ platform key, icon and label with the base class.
 * The ShareData to send is held separately, stays null until setShareData runs, and is read back
 * through getShareData.
 */
package com.rm.lib.share.manager.utils;

import android.content.Context;

import com.rm.lib.share.defaultui.R;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.share.ShareConfig;
import com.rm.lib.share.ui.resource.BaseSharerResource;

/**
 * ShareQQResource
 */
public class ShareQQResource extends BaseSharerResource implements IShareManagerResource {

    private ShareData shareData;

    public ShareQQResource(Context context) {
        super(context, ShareConfig.MODEL_QQ, R.drawable.ic_share_qq, R.string.share_qq);
    }

    @Override
    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Returns this so the factory can construct the entry and attach its data in one chain.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

}
