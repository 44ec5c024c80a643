/*
 * Weibo share item keyed MODEL_WEIBO, using the Weibo icon and label resources.
 */
package com.rm.lib.share.ui.resource;

import android.content.Context;

import com.rm.lib.share.defaultui.R;

public class WeiboResource extends BaseSharerResource {
    public WeiboResource(Context context) {
        super(context, "MODEL_WEIBO", R.drawable.ic_share_weibo , R.string.share_weibo);
    }
}
