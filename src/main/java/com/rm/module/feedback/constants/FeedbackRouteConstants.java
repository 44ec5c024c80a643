/*
 * Route paths for the feedback module's entry points, all under the one "/RFeedback" prefix;
 * interface fields are implicitly public static final.
 */
package com.rm.module.feedback.constants;

public interface FeedbackRouteConstants {
    //初始化
    String FEEDBACK_PROVIDER_INIT = "/RFeedback/feedbackService";

    String FEEDBACK_PROVIDER_CONSTANT = "/RFeedback/feedbackConstants";

    String FEEDBACK_ACTIVITY_ENTRANCE = "/RFeedback/showFeedBackPage";

    String FEEDBACK_DATA_PROVIDER = "/RFeedback/feedbackDataProvider";
}
