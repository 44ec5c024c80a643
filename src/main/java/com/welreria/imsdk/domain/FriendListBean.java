/*
 * Immutable holder for a parsed friend-list reply: each field is set once in the constructor and
 * only read afterwards. The friends list is stored as the caller passed it, without copying, so
 * later changes through that reference show through getFriends.
 */
package com.welreria.imsdk.domain;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * Reply of the friend list (vcfriend/friend/list): status (0 is success), messages and the friends.
 */
public class FriendListBean {
    private final int status;
    private final String msg;
    private final String detailMsg;
    private final List<EaseUser> friends;

    public FriendListBean(int status, String msg, String detailMsg, List<EaseUser> friends) {
        this.status = status;
        this.msg = msg;
        this.detailMsg = detailMsg;
        this.friends = friends;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    public List<EaseUser> getFriends() {
        return friends;
    }
}
