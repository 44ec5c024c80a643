/*
 * Holds one boolean outcome, exposed as isIsUploaded/setIsUploaded and false until set.
 */
package com.rm.module.feedback.bean.vo;

public class SendFeedbackResultVo {

    private boolean result;

    public boolean isIsUploaded() {
        return result;
    }

    public void setIsUploaded(boolean result) {
        this.result = result;
    }
}
