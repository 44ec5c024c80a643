package com.hyphenate.easeui.model.styles;

/**
 * How message rows are drawn: avatars, nicknames and bubble backgrounds.
 */
public class EaseMessageListItemStyle {
    private boolean showAvatar = true;
    private boolean showUserNick;
    private int myBubbleBg;
    private int otherBubbleBg;

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public boolean isShowUserNick() {
        return showUserNick;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public int getMyBubbleBg() {
        return myBubbleBg;
    }

    public void setMyBubbleBg(int myBubbleBg) {
        this.myBubbleBg = myBubbleBg;
    }

    public int getOtherBubbleBg() {
        return otherBubbleBg;
    }

    public void setOtherBubbleBg(int otherBubbleBg) {
        this.otherBubbleBg = otherBubbleBg;
    }
}
