/*
 * Share-menu entry for any platform key outside the built-in ones. The constructor reads the
 * platform key, icon and label from the given ShareData and keeps that ShareData, so the argument
 * must be non-null.
 */
package com.rm.lib.share.manager.utils;

import android.content.Context;

import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.ui.resource.BaseSharerResource;

/**
 * ShareCustomResource
 */
public class ShareCustomResource extends BaseSharerResource implements IShareManagerResource {

    private ShareData shareData;

    public ShareCustomResource(Context context, ShareData shareData) {
        super(context, shareData.getPlatform(), shareData.getShareItemResource(), shareData.getShareItemName());
        this.shareData = shareData;
    }

    @Override
    public ShareData getShareData() {
        return shareData;
    }


}
