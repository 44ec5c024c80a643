/*
 * SMS share item keyed MODEL_SMS, using the SMS icon and label resources.
 */
package com.rm.lib.share.ui.resource;

import android.content.Context;

import com.rm.lib.share.defaultui.R;

public class SmsResource extends BaseSharerResource {
    public SmsResource(Context context) {
        super(context, "MODEL_SMS", R.drawable.ic_share_sms , R.string.share_sms);
    }
}
