/*
 * Exposes the feedback module's two route paths and, on init, passes the application to
 * FeedbackBusinessProvider.
 */
package com.rm.module.feedback.provider;

import android.content.Context;

import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.res.r.route.feedback.FeedbackRouterProvider;
import com.rm.module.feedback.FeedbackBusinessProvider;

public class FeedbackRouterProviderImpl implements FeedbackRouterProvider {

    @Override
    public void init(Context context) {
        Context ctx = context.getApplicationContext();
        // When the application context is not an IBaseApplication, init does nothing and
        // FeedbackBusinessProvider.init is not called.
        if (ctx instanceof IBaseApplication) {
            FeedbackBusinessProvider.getInstance().init((IBaseApplication) ctx);
        }
    }

    @Override
    public String getFeedbackModuleEntrancePagePath() {
        return "/RFeedback/showFeedBackPage";
    }

    @Override
    public String getFeedbackModuleInitPath() {
        return "/RFeedback/feedbackConstants";
    }
}
