/*
 * Base for the recommend component items: it holds the card fields they share (id, title, images,
 * author, release time, view count, state flags, UI style, read mark and list position) and leaves
 * the component type to each subclass. Counting a view goes through addBrowserNum, which changes
 * browserNum in place.
 */
package com.welreria.social.model.vo;

/**
 * Common fields of a recommend component item. itemState holds flags: 8 new, 2 hot, 4 recommended.
 */
public abstract class RwSocialRecommendBaseComponentData {
    private String id;
    private String title;
    private String titleIcon;
    private String img;
    private String avatar;
    private String name;
    private String userId;
    private String releaseTime;
    private int browserNum;
    /**
     * itemState combines bits, so test each flag with a mask: a value of 10 is 8 plus 2, meaning
     * new and hot but not recommended, since (10 & 4) is 0.
     */
    private int itemState;
    private int uiStyle;
    /**
     * read defaults to false until setRead(true).
     */
    private boolean read;
    /**
     * listViewPosition is only stored here; nothing in this class sets it apart from its setter,
     * and it defaults to 0.
     */
    private int listViewPosition;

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

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public int getBrowserNum() {
        return browserNum;
    }

    public void setBrowserNum(int browserNum) {
        this.browserNum = browserNum;
    }

    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public int getUiStyle() {
        return uiStyle;
    }

    public void setUiStyle(int uiStyle) {
        this.uiStyle = uiStyle;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getListViewPosition() {
        return listViewPosition;
    }

    public void setListViewPosition(int listViewPosition) {
        this.listViewPosition = listViewPosition;
    }

    /**
     * Which component view shows this item (1 news, 4 topic battle, 5 activity, 10 notice, 11 group,
     * 12 H5, ...).
     */
    public abstract int getComponentType();

    /**
     * Counts one more view of the item, as shown on its card after the user opens it.
     */
    public void addBrowserNum() {
        // No bound is checked: from 41 one call gives 42, and at Integer.MAX_VALUE the int wraps
        // to a negative value.
        browserNum++;
    }

    /**
     * Returns 0 for every instance; subclasses may override it.
     */
    public int describeContents() {
        return 0;
    }
}
