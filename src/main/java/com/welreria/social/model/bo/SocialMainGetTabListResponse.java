/*
 * Read-only holder for one tab's fields: ids, text, routing and display settings, status and audit
 * strings. Only getters exist, so every field stays at its Java default (0 or null) until filled
 * from outside this class.
 */
package com.welreria.social.model.bo;

/**
 * 社区首页的一个服务端 tab。
 */
public class SocialMainGetTabListResponse {
    private long id;
    /**
     * pid is a second long id next to id; no relation between the two is checked here.
     */
    private long pid;
    private String title;
    private String tabCode;
    private String tabType;
    private String jumpUrl;
    private String description;
    /**
     * defaultTab and sortNumber are plain ints with no range or uniqueness enforced here, so
     * ordering tabs or picking a default is left to callers.
     */
    private int defaultTab;
    private int sortNumber;
    private String status;
    private String relatedType;
    private String createBy;
    /**
     * Create and update dates are kept as unparsed strings, so any comparison or formatting needs
     * parsing by the caller.
     */
    private String createDate;
    private String updateBy;
    private String updateDate;

    public long getId() {
        return id;
    }

    public long getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getTabCode() {
        return tabCode;
    }

    public String getTabType() {
        return tabType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getRelatedType() {
        return relatedType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
