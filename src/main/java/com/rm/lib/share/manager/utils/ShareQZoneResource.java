/*
 * Share-menu entry for QZone. It passes the QZone platform key, icon and label resources to the
 * base class. The data to share is kept in one field that stays null until setShareData is called.
 */
package com.rm.lib.share.manager.utils;

import android.content.Context;

import com.rm.lib.share.defaultui.R;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.share.ShareConfig;
import com.rm.lib.share.ui.resource.BaseSharerResource;

/**
 * ShareQZoneResource
 */
public class ShareQZoneResource extends BaseSharerResource implements IShareManagerResource {

    private ShareData shareData;

    public ShareQZoneResource(Context context) {
        super(context, ShareConfig.MODEL_QZONE, R.drawable.ic_share_qzone, R.string.share_qzone);
    }

    @Override
    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Chainable setter; createShareResource depends on this returning the same instance.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

}
