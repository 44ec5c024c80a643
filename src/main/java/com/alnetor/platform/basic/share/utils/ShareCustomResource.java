/*
 * Share entry for any platform key that createShareResource does not map to a fixed class; its
 * key, icon and label all come from the given ShareData.
 */
package com.alnetor.platform.basic.share.utils;

import android.content.Context;

import com.rm.lib.share.ui.resource.BaseSharerResource;
import com.rm.lib.share.manager.build.ShareData;

public class ShareCustomResource extends BaseSharerResource implements IShareManagerResource {
    private ShareData shareData;

    public ShareCustomResource(Context context, ShareData shareData) {
        // shareData must be non-null, since its getters run in the super call.
        super(context, shareData.getPlatform(),shareData.getShareItemResource(),shareData.getShareItemName());
        this.shareData = shareData;
    }

    public ShareData getShareData(){
        return shareData;
    }
}
