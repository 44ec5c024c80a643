/*
 * Share-menu entry for the clipboard. The constructor gives the base class the clipboard platform
 * key with its icon and label resources. The ShareData stays null until setShareData stores it.
 */
package com.rm.lib.share.manager.utils;

import android.content.Context;

import com.rm.lib.share.defaultui.R;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.share.ShareConfig;
import com.rm.lib.share.ui.resource.BaseSharerResource;

/**
 * ShareClipResource
 */
public class ShareClipResource extends BaseSharerResource implements IShareManagerResource {

    private ShareData shareData;

    public ShareClipResource(Context context) {
        super(context, ShareConfig.MODEL_CLIP, R.drawable.ic_share_clip, R.string.share_clip);
    }

    @Override
    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Returns this so createShareResource can create the entry and attach its data in one
     * expression.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }


}
