/*
 * QZone share item keyed MODEL_QZONE, using the QZone icon and label resources.
 */
package com.rm.lib.share.ui.resource;

import android.content.Context;

import com.rm.lib.share.defaultui.R;

public class QZoneResource extends BaseSharerResource {
    public QZoneResource(Context context) {
        super(context, "MODEL_QZONE", R.drawable.ic_share_qzone , R.string.share_qzone);
    }
}
