/*
 * Holds one selectable card with its id, name, background image, selected flag, status, extendType
 * and two timestamps kept as strings.
 */
package com.welreria.social.model.bo;

/**
 * One interest card (hobby, occupation or preference, by extendType 0, 1 or 2).
 */
public class SocailUserAccountResponse {
    private Long id;
    private String name;
    private String backgroundImage;
    /**
     * Boxed Boolean, Integer and Long fields are null when absent, while status defaults to 0.
     * Check the boxed getters for null before unboxing them.
     */
    private Boolean selected;
    private int status;
    private Integer extendType;
    private String createTime;
    private String updateTime;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public Boolean getSelected() {
        return selected;
    }

    public int getStatus() {
        return status;
    }

    public Integer getExtendType() {
        return extendType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
