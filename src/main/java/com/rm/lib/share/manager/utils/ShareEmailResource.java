/*
 * Share-menu entry for email. It passes the email platform key with its icon and label resources
 * to the base class. getShareData returns null until setShareData has stored data.
 */
package com.rm.lib.share.manager.utils;

import android.content.Context;

import com.rm.lib.share.defaultui.R;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.share.ShareConfig;
import com.rm.lib.share.ui.resource.BaseSharerResource;

/**
 * ShareEmailResource
 */
public class ShareEmailResource extends BaseSharerResource implements IShareManagerResource {

    private ShareData shareData;

    public ShareEmailResource(Context context) {
        super(context, ShareConfig.MODEL_EMAIL, R.drawable.ic_share_email, R.string.share_email);
    }

    @Override
    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Chainable setter; createShareResource relies on it returning this typed as the base class.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }
}
