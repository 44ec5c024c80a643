/*
 * Holds the two comment lists shown for an activity, newest and hottest, as separately settable
 * lists of SocialCommentViewData. Either list may be null until set, and the setters keep the
 * given list reference as is.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * @Description: 评论列表
 */
public class SocialActivityCommentListViewData {
    /**
     * 最新评论
     */
    private List<SocialCommentViewData> newCommentList;
    /**
     * 热门评论
     */
    private List<SocialCommentViewData> hotCommentList;

    public List<SocialCommentViewData> getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(List<SocialCommentViewData> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public List<SocialCommentViewData> getNewCommentList() {
        return newCommentList;
    }

    public void setNewCommentList(List<SocialCommentViewData> newCommentList) {
        this.newCommentList = newCommentList;
    }
}
