/*
 * Share-sheet item for the MODEL_QZONE key, displayed with ic_share_qzone and share_qzone, which
 * carries the ShareData to share.
 */
package com.alnetor.platform.basic.share.utils;

import android.content.Context;

import com.rm.lib.share.ui.resource.BaseSharerResource;
import com.alnetor.platform.basic.R;
import com.rm.lib.share.manager.build.ShareData;
import com.alnetor.platform.basic.share.share.ShareConfig;

public class ShareQZoneResource extends BaseSharerResource implements IShareManagerResource {
    private ShareData shareData;

    public ShareQZoneResource(Context context) {
        super(context, ShareConfig.MODEL_QZONE, R.drawable.ic_share_qzone, R.string.share_qzone);
    }

    /**
     * Hands back this same object as a BaseSharerResource for chaining; shareData stays null until
     * this runs.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

    public ShareData getShareData() {
        return shareData;
    }
}
