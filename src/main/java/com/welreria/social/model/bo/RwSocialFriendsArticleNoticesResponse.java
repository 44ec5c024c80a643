/*
 * Holds a list of notice rows, each with a long id and a title string. The fields have getters but
 * no setters, and rows is null when absent.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * 论坛公告（ticker）。
 */
public class RwSocialFriendsArticleNoticesResponse {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
