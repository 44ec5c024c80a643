/*
 * Request body for replying to a feedback record: the token and brand code go to
 * BaseFeedbackRequest, and the reply fields are set afterwards through setters.
 */
package com.rm.module.feedback.bean.dto;

/**
 * The user's reply to one feedback record, sent as JSON under "data".
 */
public class FeedbackReplyRequestBean extends BaseFeedbackRequest {

    /**
     * Kept as text, unlike the long ids of the reply beans, so a numeric id must be turned into a
     * string before it is set.
     */
    private String feedback_id;
    private String content;
    private String contact;

    public FeedbackReplyRequestBean(String token, String brandCode) {
        super(token, brandCode);
    }

    public String getFeedback_id() {
        return feedback_id;
    }

    public void setFeedback_id(String feedback_id) {
        this.feedback_id = feedback_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
