package com.rm.lib.res.r.route.feedback;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route paths of the feedback module.
 */
public interface FeedbackRouterProvider extends IProvider {

    String getFeedbackModuleEntrancePagePath();

    String getFeedbackModuleInitPath();
}
