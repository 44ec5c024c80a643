/*
 * One article category: a string id, a title and a selection flag.
 */
package com.welreria.social.model.vo;

/**
 * 论坛文章类别。click marks the selected one.
 */
public class RwSocialFriendsWayData {
    private String id;
    private String title;
    /**
     * click defaults to false, so a new entry starts unselected until setClick(true) is called.
     */
    private boolean click;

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

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
