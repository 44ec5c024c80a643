/*
 * Moments share item keyed MODEL_WECHAT_MOMENT, with its own icon and label, separate from the
 * plain MODEL_WECHAT item.
 */
package com.rm.lib.share.ui.resource;

import android.content.Context;

import com.rm.lib.share.defaultui.R;

public class WechatMomentResource extends BaseSharerResource {
    public WechatMomentResource(Context context) {
        super(context, "MODEL_WECHAT_MOMENT", R.drawable.ic_share_wechatmoment , R.string.share_wechatmoment);
    }
}
