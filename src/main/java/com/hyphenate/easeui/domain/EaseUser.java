package com.hyphenate.easeui.domain;

import android.text.TextUtils;

/**
 * An IM user as the chat screens show it: user name (the IM id), nickname, avatar, index letter
 * and the app's classification ("R" marks a sales consultant). The groupchat module's user table
 * (em_users) stores the same fields, plus the contact flag, the check flag and two timestamps.
 */
public class EaseUser {
    /** Selection mark of the group member picker. */
    public boolean ischeck;

    private String username;
    private String nickname;
    private String initialLetter;
    private String avatar;
    private String classfication;
    /** 0: a friend, 1: on the black list. */
    private int contact;
    private long modifyNicknameTimestamp;
    private long modifyInitialLetterTimestamp;

    public EaseUser() {
    }

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** The nickname, or the user name while no nickname is known. */
    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        this.modifyNicknameTimestamp = System.currentTimeMillis();
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
        this.modifyInitialLetterTimestamp = System.currentTimeMillis();
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getClassfication() {
        return classfication;
    }

    public void setClassfication(String classfication) {
        this.classfication = classfication;
    }

    public int getContact() {
        return contact;
    }

    public void setContact(int contact) {
        this.contact = contact;
    }

    public long getModifyNicknameTimestamp() {
        return modifyNicknameTimestamp;
    }

    public void setModifyNicknameTimestamp(long modifyNicknameTimestamp) {
        this.modifyNicknameTimestamp = modifyNicknameTimestamp;
    }

    public long getModifyInitialLetterTimestamp() {
        return modifyInitialLetterTimestamp;
    }

    public void setModifyInitialLetterTimestamp(long modifyInitialLetterTimestamp) {
        this.modifyInitialLetterTimestamp = modifyInitialLetterTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EaseUser)) {
            return false;
        }
        return TextUtils.equals(username, ((EaseUser) o).username);
    }

    @Override
    public int hashCode() {
        return username == null ? 0 : username.hashCode();
    }

    @Override
    public String toString() {
        return "EaseUser{" + username + ", " + nickname + ", " + classfication + "}";
    }
}
