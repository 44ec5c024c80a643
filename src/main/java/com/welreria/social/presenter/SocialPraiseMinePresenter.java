/*
 * Fetches SocailPraiseMineData for one uid and hands it to the view. onSubscribe must be called
 * first; getPraiseMine returns without work until a view and repository are present, and results
 * that arrive after onUnSubscribe or the view's DESTROY event are dropped.
 */
package com.welreria.social.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialPraiseMineContract;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocailPraiseMineData;

import java.util.HashMap;

import javax.inject.Inject;

public class SocialPraiseMinePresenter implements SocialPraiseMineContract.SocialPraiseMinePresenter {

    private SocialRepository mRepository;
    private SocialPraiseMineContract.SocialPraiseMineView mView;

    @Inject
    public SocialPraiseMinePresenter(SocialRepository repository) {
        mRepository = repository;
    }

    @Override
    public void onSubscribe(SocialPraiseMineContract.SocialPraiseMineView view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public void getPraiseMine(String uid, HashMap<String, String> params) {
        // The params map is passed to the repository unchanged; no loading state is shown, only
        // success with the returned data or a failure call.
        if (mRepository != null && mView != null) {
            mRepository.praiseMineList(uid, params).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(new ResultObserver<SocailPraiseMineData>() {
                @Override
                public void onLoading(SocailPraiseMineData socailPraiseMineData) {

                }

                @Override
                public void onSuccess(SocailPraiseMineData socailPraiseMineData) {
                    if (mView != null) {
                        mView.setPraiseMineSuccess(socailPraiseMineData);
                    }
                }

                @Override
                public void onFailed(SocailPraiseMineData socailPraiseMineData, Throwable e) {
                    if (mView != null) {
                        mView.setPraiseMineFail();
                    }
                }
            });
        }
    }
}
