/*
 * A lazily created singleton that holds the feedback module's Dagger component, built from the
 * application's app component. getBusinessComponent builds it on first use when Utils.getApp() is
 * an IBaseApplication. Otherwise it returns null until init is called.
 */
package com.rm.module.feedback;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.module.feedback.di.DaggerFeedbackBusinessComponent;
import com.rm.module.feedback.di.FeedbackBusinessComponent;

public class FeedbackBusinessProvider {
    /**
     * Volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile FeedbackBusinessProvider sSelf;
    private FeedbackBusinessComponent feedbackBusinessComponent;

    private FeedbackBusinessProvider() {

    }

    public static FeedbackBusinessProvider getInstance() {
        if (sSelf == null) {
            synchronized (FeedbackBusinessProvider.class) {
                if (sSelf == null) {
                    sSelf = new FeedbackBusinessProvider();
                }
            }
        }
        return sSelf;
    }

    /**
     * @param baseApplication 应用的Application
     */
    public void init(IBaseApplication baseApplication) {
        // Each call builds a new component and replaces the previous one.
        feedbackBusinessComponent = DaggerFeedbackBusinessComponent.builder()
                .appComponent(baseApplication.getAppComponent())
                .build();

    }

    public FeedbackBusinessComponent getBusinessComponent() {
        if (feedbackBusinessComponent == null && Utils.getApp() instanceof IBaseApplication) {
            init(((IBaseApplication) Utils.getApp()));
        }
        return feedbackBusinessComponent;
    }
}
