/*
 * Describes one interest card: id, name, background image, a selected flag, status, extension type
 * and two time strings. Each field has a plain getter and setter.
 */
package com.welreria.social.model.vo;

/**
 * 兴趣卡片。selected marks the cards the user picked.
 */
public class SocialCardInfoData {
    /**
     * A boxed Long, so it may be null; unboxing a null id into a long throws NullPointerException.
     */
    private Long id;
    private String name;
    private String backgroundImage;
    /**
     * A boxed Boolean, so null is separate from false; calling booleanValue on null, or unboxing
     * it in a condition, throws NullPointerException.
     */
    private Boolean selected;
    /**
     * A primitive int, unlike extendType, so it reads 0 when unset and is never null.
     */
    private int status;
    private Integer extendType;
    /**
     * Time kept as text; nothing here parses or checks its format.
     */
    private String createTime;
    private String updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getExtendType() {
        return extendType;
    }

    public void setExtendType(Integer extendType) {
        this.extendType = extendType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
