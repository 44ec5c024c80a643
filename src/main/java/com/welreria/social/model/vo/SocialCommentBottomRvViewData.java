package com.welreria.social.model.vo;

/**
 * 评论输入框下方的一个按钮（@好友、表情）：id is its view id, res its icon.
 */
public class SocialCommentBottomRvViewData {
    private int id;
    private int res;

    public int getId() {
        return id;
    }

    public int getRes() {
        return res;
    }

    public SocialCommentBottomRvViewData(int id, int res) {
        this.id = id;
        this.res = res;
    }
}
