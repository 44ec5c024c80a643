/*
 * Share-menu entry for SMS. The constructor supplies the SMS platform key with its icon and label
 * resources. getShareData returns whatever setShareData last stored, or null before the first
 * call.
 */
package com.rm.lib.share.manager.utils;

import android.content.Context;

import com.rm.lib.share.defaultui.R;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.share.ShareConfig;
import com.rm.lib.share.ui.resource.BaseSharerResource;

/**
 * ShareSmsResource
 */
public class ShareSmsResource extends BaseSharerResource implements IShareManagerResource {

    private ShareData shareData;

    public ShareSmsResource(Context context) {
        super(context, ShareConfig.MODEL_SMS, R.drawable.ic_share_sms, R.string.share_sms);
    }

    @Override
    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Returns this so the entry can be created and filled in a single expression.
     */
    public BaseSharerResource setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }
}
