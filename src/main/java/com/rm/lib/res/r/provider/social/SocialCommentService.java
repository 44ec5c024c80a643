/*
 * Declares a comment service that hands back ready-built views: a comment list built from a params
 * map, and a comment tool bar for a business type.
 */
package com.rm.lib.res.r.provider.social;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface SocialCommentService extends IProvider {


    /**
     * 获取评论列表的view
     * @param params {@link RequestKey}
     */
    View getCommentListView(Map<String,Object> params);

    View getCommentToolView(String bussinessType);

    /**
     * Key names for the params map given to getCommentListView, which its javadoc links to.
     */
    public static interface RequestKey{
        String BUSINESS_ID = "businessId";
        String BUSINESS_TYPE = "bussinessType";
        String LIMIT = "limit";
        String PAGE = "page";
        String LAST_COMMENT_ID = "lastCommentId";
    }
}
