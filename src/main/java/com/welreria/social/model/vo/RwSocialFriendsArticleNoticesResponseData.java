/*
 * Holds the notice rows, each a numeric id and a title.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * 论坛公告（ticker）的展示数据。
 */
public class RwSocialFriendsArticleNoticesResponseData {
    /**
     * rows is null until setRows runs.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One notice row; its id is a long and defaults to 0, its title null.
     */
    public static class RowsBean {
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
