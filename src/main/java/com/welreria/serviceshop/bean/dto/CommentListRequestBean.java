package com.welreria.serviceshop.bean.dto;

import com.welreria.serviceshop.base.BaseRequestBean;

/**
 * Body of findCommentBySourceId: one page of the comments on a store.
 */
public class CommentListRequestBean extends BaseRequestBean {

    private Long timestamp;

    public int pageNo;
    public int pageSize;
    public String sourceId;
    public String moduleSourceId;
    public String commentId;
    public String moduleId;
    public String orderId;
    public String score;

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
