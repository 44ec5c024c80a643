/*
 * Describes one tab of the community home page: ids, title, code, type, jump URL, description,
 * default marker, sort order, status and audit fields. Only id, pid, title, tabCode and defaultTab
 * can be read back; all the other fields have setters only.
 */
package com.welreria.social.model.vo;

/**
 * 社区首页的 tab。defaultTab 1 marks the tab selected first.
 */
public class SocialMainGetTabListData {
    private long id;
    /**
     * A long that reads 0 when unset.
     */
    private long pid;
    private String title;
    private String tabCode;
    private String tabType;
    private String jumpUrl;
    private String description;
    /**
     * An int, not a boolean; nothing in this class stops more than one tab from carrying the
     * default value.
     */
    private int defaultTab;
    /**
     * Has no getter, so tabs cannot be sorted by this number through this class.
     */
    private int sortNumber;
    private String status;
    private String relatedType;
    private String createBy;
    /**
     * Dates kept as text and never parsed here; like the other audit fields they are write-only.
     */
    private String createDate;
    private String updateBy;
    private String updateDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTabCode() {
        return tabCode;
    }

    public void setTabCode(String tabCode) {
        this.tabCode = tabCode;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(int defaultTab) {
        this.defaultTab = defaultTab;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRelatedType(String relatedType) {
        this.relatedType = relatedType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
