package com.welreria.social.util;

import android.content.Context;

/**
 * dp to px for the forum screens.
 */
public class RwSocialFriendsDpToPxUtile {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
