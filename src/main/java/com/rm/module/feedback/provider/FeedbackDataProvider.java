/*
 * Declares the string values the feedback module reads from the host app, as an ARouter provider
 * that can be looked up as a service.
 */
package com.rm.module.feedback.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface FeedbackDataProvider extends IProvider {

    String provideBrandCode();

    String provideUserId();

    String provideToken();

    String provideEnvironment();

    String provideVin();
}
