/*
 * Share-sheet entry for the MODEL_CLIP key, shown with the ic_share_clip icon and share_clip
 * label, that carries the ShareData to act on.
 */
package com.alnetor.platform.basic.share.utils;

import android.content.Context;

import com.rm.lib.share.ui.resource.BaseSharerResource;
import com.alnetor.platform.basic.R;
import com.rm.lib.share.manager.build.ShareData;
import com.alnetor.platform.basic.share.share.ShareConfig;

public class ShareClipResource extends BaseSharerResource implements IShareManagerResource {
    private ShareData shareData;

    public ShareClipResource(Context context) {
        super(context, ShareConfig.MODEL_CLIP, R.drawable.ic_share_clip, R.string.share_clip);
    }


    /**
     * Returns this as BaseSharerResource so createShareResource can build and fill it in one
     * expression; until then getShareData returns null.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

    public ShareData getShareData() {
        return shareData;
    }
}
