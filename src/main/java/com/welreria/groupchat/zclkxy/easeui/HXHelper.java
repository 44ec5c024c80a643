package com.welreria.groupchat.zclkxy.easeui;

import com.hyphenate.easeui.domain.EaseUser;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;

/**
 * The chat kit's view of users in the group chat module.
 */
public class HXHelper {
    private static final HXHelper instance = new HXHelper();

    public static HXHelper getInstance() {
        return instance;
    }

    /** The user with the display name and avatar known for the IM id. */
    public EaseUser getUserInfo(String username) {
        return DemoHelper.getInstance().getUserInfo(username);
    }
}
