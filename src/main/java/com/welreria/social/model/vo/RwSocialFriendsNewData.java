/*
 * One sort option, as a string id paired with a display title.
 */
package com.welreria.social.model.vo;

/**
 * 论坛排序方式（最新回复、最新发布…）。
 */
public class RwSocialFriendsNewData {
    /**
     * Both fields are null until set.
     */
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
