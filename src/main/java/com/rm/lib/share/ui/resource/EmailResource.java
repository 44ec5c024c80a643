/*
 * Email share item keyed MODEL_EMAIL, using the email icon and label resources.
 */
package com.rm.lib.share.ui.resource;

import android.content.Context;

import com.rm.lib.share.defaultui.R;

public class EmailResource extends BaseSharerResource {
    public EmailResource(Context context) {
        super(context, "MODEL_EMAIL", R.drawable.ic_share_email , R.string.share_email);
    }
}
