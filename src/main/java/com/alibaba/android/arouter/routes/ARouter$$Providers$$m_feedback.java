/*
 * Registers three feedback-module providers: one under RPushFeedBackModule and two under
 * RFeedback. Each is keyed by the name that callers pass when they request the service by class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.rm.module.feedback.provider.FeedBackServiceImpl;
import com.rm.module.feedback.provider.FeedbackDataProviderImpl;
import com.rm.module.feedback.provider.FeedbackRouterProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$m_feedback implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key names a push handler type, not a feedback type, so a lookup by a feedback type name
    // will not find this entry.
    providers.put("com.rm.lib.res.r.provider.PushBusinessHandlerService", RouteMeta.build(RouteType.PROVIDER, FeedBackServiceImpl.class, "/RPushFeedBackModule/feedBackServiceProvider", "RPushFeedBackModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.route.feedback.FeedbackRouterProvider", RouteMeta.build(RouteType.PROVIDER, FeedbackRouterProviderImpl.class, "/RFeedback/feedbackConstants", "RFeedback", null, -1, -2147483648));
    // This key lives in the feedback module's own package, rather than under com.rm.lib.res.r like
    // the two keys above.
    providers.put("com.rm.module.feedback.provider.FeedbackDataProvider", RouteMeta.build(RouteType.PROVIDER, FeedbackDataProviderImpl.class, "/RFeedback/feedbackDataProvider", "RFeedback", null, -1, -2147483648));
  }
}
