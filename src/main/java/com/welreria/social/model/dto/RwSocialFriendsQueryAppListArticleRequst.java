/*
 * Carries query parameters for a list request: block id, type, ordering, start date, a hot-spot
 * value and paging. Every field is a String with a setter and no getter, so numbers such as page 1
 * and limit 20 go in as "1" and "20", and nothing here checks their format.
 */
package com.welreria.social.model.dto;

public class RwSocialFriendsQueryAppListArticleRequst {
    private String blockId;
    private String concreteType;
    private String orderLabel;
    /**
     * startDate is an unparsed string and stays null if its setter is never called.
     */
    private String startDate;
    private String hotSpot;
    private String page;
    private String limit;

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setConcreteType(String concreteType) {
        this.concreteType = concreteType;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setHotSpot(String hotSpot) {
        this.hotSpot = hotSpot;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
