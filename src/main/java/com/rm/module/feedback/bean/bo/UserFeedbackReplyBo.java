package com.rm.module.feedback.bean.bo;

/**
 * Reply of userFeedbackReply: whether the user's reply was taken.
 */
public class UserFeedbackReplyBo {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
