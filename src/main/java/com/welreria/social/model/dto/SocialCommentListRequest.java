/*
 * Request object that adds a phone number, a business type and id, top ids, a page size, a page
 * number and a last comment id to SocialBaseRequest. Each field has a plain getter and setter that
 * store values as given.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialCommentListRequest extends SocialBaseRequest {

    /**
     * bussinessType : 7
     * businessId : fda3287c97c74d3882dc5ea74e9b40df
     * topIds :
     * limit : 10
     * page : 1
     * lastCommentId : 10010
     */

    private String phone;
    /**
     * bussinessType is held as a String, although the sample value above is 7.
     */
    private String bussinessType;
    private String businessId;
    private String topIds;
    /**
     * limit and page are primitive ints, so both read as 0 until set; the sample above uses 10 and
     * 1.
     */
    private int limit;
    private int page;
    private String lastCommentId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(String bussinessType) {
        this.bussinessType = bussinessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getTopIds() {
        return topIds;
    }

    public void setTopIds(String topIds) {
        this.topIds = topIds;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(String lastCommentId) {
        this.lastCommentId = lastCommentId;
    }

    @Override
    public String toString() {
        // Only phone and topIds are wrapped in single quotes, while bussinessType, businessId and
        // lastCommentId print bare. State inherited from SocialBaseRequest is left out because
        // super.toString() is not called.
        return "SocialCommentListRequest{" +
                "phone='" + phone + '\'' +
                ", bussinessType=" + bussinessType +
                ", businessId=" + businessId +
                ", topIds='" + topIds + '\'' +
                ", limit=" + limit +
                ", page=" + page +
                ", lastCommentId=" + lastCommentId +
                '}';
    }
}
