/*
 * Clip share item keyed MODEL_CLIP, using the clip icon and label resources.
 */
package com.rm.lib.share.ui.resource;

import android.content.Context;

import com.rm.lib.share.defaultui.R;

public class ClipResource extends BaseSharerResource {
    public ClipResource(Context context) {
        super(context, "MODEL_CLIP", R.drawable.ic_share_clip , R.string.share_clip);
    }
}
