package com.rm.module.feedback.bean.vo;

/**
 * Whether the user's reply was taken.
 */
public class UserFeedbackReplyVo {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
