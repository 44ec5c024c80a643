/*
 * Loads past activity addresses from the repository and drives the view through loading, empty,
 * content or retry states. The view is attached by onSubscribe and cleared by onUnSubscribe. The
 * request does nothing without both the view and the repository, and each result callback checks
 * the view again, so results arriving after detaching are dropped.
 */
package com.welreria.social.presenter;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialActivityAddressContract;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialActivityAddressData;

import java.util.List;

import javax.inject.Inject;

/**
 * <p>Description: 活动地址选择-Presenter
 */
public class SocialActivityAddressPresenter implements SocialActivityAddressContract.ISocialActivityAddressPresenter{

    private SocialActivityAddressContract.ISocialActivityAddressView mView;

    public SocialRepository mRepository;

    @Inject
    public SocialActivityAddressPresenter(SocialRepository mRepository) {
        this.mRepository = mRepository;
    }

    @Override
    public void onSubscribe(SocialActivityAddressContract.ISocialActivityAddressView view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }

    @Override
    public void getHistoryAddress() {
        if (mRepository == null || mView == null) {
            return;
        }
        // The stream is composed with the view's own lifecycle transformer rather than a
        // DESTROY-event binding.
        mRepository.getActivityAddress()
                .compose(mView.bindToRxLifecycle())
                .subscribe(new ResultObserver<List<SocialActivityAddressData>>() {
                    @Override
                    public void onLoading(List<SocialActivityAddressData> data) {
                        if (mView == null) {
                            return;
                        }
                        mView.showLoading();
                    }

                    @Override
                    public void onSuccess(List<SocialActivityAddressData> data) {
                        if (mView == null) {
                            return;
                        }
                        // A null or empty list counts as no history and shows the empty state
                        // instead of content.
                        if (data == null || data.size() == 0) {
                            mView.showEmpty();
                        } else {
                            // The content state is switched on before the list is handed over.
                            mView.showContent();
                            mView.onHistoryActivityAddress(data);
                        }
                    }

                    @Override
                    public void onFailed(List<SocialActivityAddressData> data, Throwable error) {
                        if (mView == null) {
                            return;
                        }
                        // Any failure shows the retry state; the error itself is not inspected.
                        mView.showRetry();
                    }
                });
    }
}
