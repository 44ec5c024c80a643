/*
 * Binds each feedback presenter contract interface to its concrete presenter class, so an
 * injection point asking for IFeedbackPresenter, IFeedbackDetailPresenter or
 * IFeedbackListPresenter receives the matching concrete presenter. The abstract methods have no
 * body and are never called at runtime; Dagger reads them only to learn which class stands behind
 * each interface.
 */
package com.rm.module.feedback.di.module;

import com.rm.module.feedback.mvp.contract.FeedbackContract;
import com.rm.module.feedback.mvp.contract.FeedbackDetailContract;
import com.rm.module.feedback.mvp.contract.FeedbackListContract;
import com.rm.module.feedback.mvp.presenter.FeedbackDetailPresenter;
import com.rm.module.feedback.mvp.presenter.FeedbackListPresenter;
import com.rm.module.feedback.mvp.presenter.FeedbackPresenter;

import dagger.Binds;

/**
 * Description:用户意见反馈模块
 *
 */
@dagger.Module
public
abstract class FeedbackModule {
    @Binds
    public abstract FeedbackContract.IFeedbackPresenter provideFeedbackPresenter(FeedbackPresenter presenter);

    @Binds
    public abstract FeedbackDetailContract.IFeedbackDetailPresenter provideFeedbackDetailPresenter(FeedbackDetailPresenter presenter);

    @Binds
    public abstract FeedbackListContract.IFeedbackListPresenter provideFeedbackListPresenter(FeedbackListPresenter presenter);

}
