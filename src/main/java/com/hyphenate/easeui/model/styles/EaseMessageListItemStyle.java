/*
 * Holds two row display flags: avatars are shown until changed and nicknames are hidden until
 * setShowUserNick(true); only the nickname flag has a setter.
 */
package com.hyphenate.easeui.model.styles;

/**
 * How message rows are drawn: avatars and nicknames.
 */
public class EaseMessageListItemStyle {
    private boolean showAvatar = true;
    private boolean showUserNick;

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public boolean isShowUserNick() {
        return showUserNick;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }
}
