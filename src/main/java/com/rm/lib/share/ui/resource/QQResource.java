/*
 * QQ share item keyed MODEL_QQ, using the QQ icon and label resources.
 */
package com.rm.lib.share.ui.resource;

import android.content.Context;

import com.rm.lib.share.defaultui.R;

public class QQResource extends BaseSharerResource {
    public QQResource(Context context) {
        super(context, "MODEL_QQ", R.drawable.ic_share_qq , R.string.share_qq);
    }
}
