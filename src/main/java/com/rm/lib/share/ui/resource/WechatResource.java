/*
 * Wechat share item keyed MODEL_WECHAT, the same name WechatShareModel uses, with Wechat icon and
 * label.
 */
package com.rm.lib.share.ui.resource;

import android.content.Context;

import com.rm.lib.share.defaultui.R;

public class WechatResource extends BaseSharerResource {
    public WechatResource(Context context) {
        super(context, "MODEL_WECHAT", R.drawable.ic_share_wechat , R.string.share_wechat);
    }
}
