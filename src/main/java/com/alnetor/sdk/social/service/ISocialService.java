/*
 * Supplies comment views: a tool view tied to a callback key, and a list view built from a
 * parameter map.
 */
package com.alnetor.sdk.social.service;

import android.view.View;

import java.util.Map;

public interface ISocialService {

    /**
     * 获取评论内容布局
     */
    View getCommentToolView(String callBackKey);

    /**
     * 获取评论功能列表单，包括评论列表和发布评论功能
     */
    View getCommentListView(Map<String, Object> params);


    /**
     * Parameter key names declared beside the views; as interface fields they are public static
     * final.
     */
    String KEY_BUSINESS_ID = "businessId";
    String KEY_BUSINESS_TYPE = "bussinessType";
    String KEY_PAGE = "page";
    String KEY_LIMIT = "limit";
    String KEY_LAST_COMMENT_ID = "lastCommentId";
}
