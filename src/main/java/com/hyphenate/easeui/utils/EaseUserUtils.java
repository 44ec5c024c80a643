package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Shows users by their IM id, through the kit's user profile provider.
 */
public class EaseUserUtils {

    /** The user known for the id, or null when no provider is set or the user is unknown. */
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }

    /** Loads the user's avatar, or the default avatar when there is none. */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(context).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar)
                    .error(R.drawable.ease_default_avatar).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.ease_default_avatar);
        }
    }

    /** Shows the user's nickname, or the name itself when the user is unknown. */
    public static void setUserNick(String username, TextView textView) {
        if (textView == null) {
            return;
        }
        EaseUser user = getUserInfo(username);
        textView.setText(user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : username);
    }
}
