/*
 * Wraps one boolean result, read through isIsUploaded and written through setIsUploaded; it
 * defaults to false.
 */
package com.rm.module.feedback.bean.bo;

public class SendFeedbackResultBo {

    private boolean result;

    public boolean isIsUploaded() {
        return result;
    }

    public void setIsUploaded(boolean result) {
        this.result = result;
    }
}
