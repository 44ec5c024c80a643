/*
 * Share-sheet item for the MODEL_WEIBO key, using ic_share_weibo and share_weibo, that carries the
 * ShareData it was built for.
 */
package com.alnetor.platform.basic.share.utils;

import android.content.Context;

import com.rm.lib.share.ui.resource.BaseSharerResource;
import com.alnetor.platform.basic.R;
import com.rm.lib.share.manager.build.ShareData;
import com.alnetor.platform.basic.share.share.ShareConfig;

public class ShareWeiboResource extends BaseSharerResource implements IShareManagerResource {
    private ShareData shareData;

    public ShareWeiboResource(Context context) {
        super(context, ShareConfig.MODEL_WEIBO, R.drawable.ic_share_weibo, R.string.share_weibo);
    }

    /**
     * Gives back this same object as a BaseSharerResource for chaining; getShareData returns null
     * until this has run.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

    public ShareData getShareData() {
        return shareData;
    }
}
