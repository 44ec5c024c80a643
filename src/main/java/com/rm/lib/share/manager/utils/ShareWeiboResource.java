/*
 * Share-menu entry for Weibo. The constructor hands the Weibo platform key, icon and label
 * resources to the base class. The ShareData is supplied later through setShareData and read back
 * through getShareData.
 */
package com.rm.lib.share.manager.utils;

import android.content.Context;

import com.rm.lib.share.defaultui.R;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.share.ShareConfig;
import com.rm.lib.share.ui.resource.BaseSharerResource;

/**
 * ShareWeiboResource
 */
public class ShareWeiboResource extends BaseSharerResource implements IShareManagerResource {

    private ShareData shareData;

    public ShareWeiboResource(Context context) {
        super(context, ShareConfig.MODEL_WEIBO, R.drawable.ic_share_weibo, R.string.share_weibo);
    }

    @Override
    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Chainable setter used by createShareResource; it overwrites any data stored earlier.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }
}
