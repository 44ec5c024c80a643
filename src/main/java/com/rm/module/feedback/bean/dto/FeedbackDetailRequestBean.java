/*
 * Request for a single feedback item, identified by feedback_id on top of the shared base fields.
 */
package com.rm.module.feedback.bean.dto;

public class FeedbackDetailRequestBean extends BaseFeedbackRequest{

    private String feedback_id;
    public String uploadWay;

    public FeedbackDetailRequestBean(String token, String brandCode) {
        super(token, brandCode);

    }

    public String getFeedback_id() {
        return feedback_id;
    }

    public void setFeedback_id(String feedback_id) {
        this.feedback_id = feedback_id;
        // Setting the id also sets uploadWay to "true"; until then uploadWay stays null.
        this.uploadWay = "true";
    }
}
