/*
 * Request object that adds a business type string, a comment id, a last comment id and an int
 * limit to SocialBaseRequest, each with a plain getter and setter.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialChildCommentListRequest extends SocialBaseRequest {

    /**
     * bussinessType : 1
     * commentId : 7ccb48fd75fd4d74bc01b32d3f48e835
     * lastCommentId :
     * limit : 3
     */

    private String bussinessType;
    private String commentId;
    private String lastCommentId;
    /**
     * limit is a primitive int, so an unset limit reads as 0; the sample above uses 3.
     */
    private int limit;

    public String getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(String bussinessType) {
        this.bussinessType = bussinessType;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(String lastCommentId) {
        this.lastCommentId = lastCommentId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        // Builds the text with the three String fields in single quotes and limit bare, so a null
        // String prints as 'null'. Fields inherited from SocialBaseRequest are left out because
        // super.toString() is not called.
        return "SocialChildCommentListRequest{" +
                "bussinessType='" + bussinessType + '\'' +
                ", commentId='" + commentId + '\'' +
                ", lastCommentId='" + lastCommentId + '\'' +
                ", limit=" + limit +
                '}';
    }
}
