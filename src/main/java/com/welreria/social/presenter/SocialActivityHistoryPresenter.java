/*
 * Loads a list of SocialActivityData for the activity history screen. onSubscribe stores the view
 * and onUnSubscribe clears it. getHistoryActivity runs only when both the view and the injected
 * repository are present. The request is bound through the view's bindToRxLifecycle. The result
 * goes to onHistoryActivitySuccess with the list, or to onHistoryActivityFail with no error
 * detail.
 */
package com.welreria.social.presenter;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialActivityHistoryContract;
import com.welreria.social.model.dto.SocialActivityHistoryRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialActivityData;

import java.util.List;

import javax.inject.Inject;

public class SocialActivityHistoryPresenter implements SocialActivityHistoryContract.ISocialActivityHistoryPresenter {
    private SocialActivityHistoryContract.ISocialActivityHistoryView mView;
    public SocialRepository mRepository;

    @Inject
    public SocialActivityHistoryPresenter(SocialRepository repository) {
        this.mRepository = repository;
    }

    @Override
    public void onSubscribe(SocialActivityHistoryContract.ISocialActivityHistoryView view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    /**
     * Requests the history list; loading updates are received but do nothing.
     */
    @Override
    public void getHistoryActivity(SocialActivityHistoryRequest request) {
        if (mRepository != null && mView != null) {
            mRepository.getHistoryActivity(request)
                    .compose(mView.bindToRxLifecycle())
                    .subscribe(new ResultObserver<List<SocialActivityData>>() {
                        @Override
                        public void onSuccess(List<SocialActivityData> data) {
                            mView.onHistoryActivitySuccess(data);
                        }

                        @Override
                        public void onFailed(List<SocialActivityData> data, Throwable e) {
                            mView.onHistoryActivityFail();
                        }

                        @Override
                        public void onLoading(List<SocialActivityData> data) {

                        }
                    });
        }
    }

}
