/*
 * Router path of the feedback page, the module's only constant.
 */
package com.alnetor.sdk.feedback.router;

public interface IFeedbackRouter {
    String FEEDBACK_ACTIVITY_ENTRANCE = "/RFeedback/showFeedBackPage";
}
