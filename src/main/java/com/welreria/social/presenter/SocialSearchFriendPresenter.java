/*
 * Presenter for a friend-search screen with three queries: searching friends, loading the initial
 * friend list, and fetching recommended users. Each query reads from its own SocialRepository
 * method. Each reports to its own loading, success and failure methods on the view. All three skip
 * the request while no view is attached and end their subscription on the view's DESTROY event.
 */
package com.welreria.social.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialSearchFriendContract;
import com.welreria.social.model.dto.SocialInitFriendListRequest;
import com.welreria.social.model.dto.SocialSearchFriendListRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialSearchFriendListViewData;

import java.util.List;

import javax.inject.Inject;

public class SocialSearchFriendPresenter implements SocialSearchFriendContract.SocialSearchFriendPresenter {
    private SocialRepository repository;
    /**
     * Set by onSubscribe and cleared by onUnSubscribe; the request methods test it before
     * subscribing.
     */
    private SocialSearchFriendContract.SocialSearchFriendView view;

    @Inject
    public SocialSearchFriendPresenter(SocialRepository repository) {
        this.repository = repository;
    }

    @Override
    public void friendSearch(SocialSearchFriendListRequest request) {
        if (repository == null || view == null) {
            return;
        }
        repository.searchFriendList(request)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SocialSearchFriendListViewData>>() {

                    // Interim data, null or not, goes to friendSearchLoading, which is a separate
                    // entry point from friendSearchSuccess.
                    @Override
                    public void onLoading(List<SocialSearchFriendListViewData> data) {
                        view.friendSearchLoading(data);
                    }

                    @Override
                    public void onSuccess(List<SocialSearchFriendListViewData> socialSearchFriendListViewDataList) {
                        view.friendSearchSuccess(socialSearchFriendListViewDataList);
                    }

                    @Override
                    public void onFailed(List<SocialSearchFriendListViewData> data, Throwable throwable) {
                        // Only the Throwable's message reaches the view.
                        view.friendSearchFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Uses SocialInitFriendListRequest and initFriendList; its failure is reported through
     * friendInitSuccessFail.
     */
    @Override
    public void friendInit(SocialInitFriendListRequest request) {
        if (repository == null || view == null) {
            return;
        }
        repository.initFriendList(request)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SocialSearchFriendListViewData>>() {

                    @Override
                    public void onLoading(List<SocialSearchFriendListViewData> data) {
                        view.friendInitLoading(data);
                    }

                    @Override
                    public void onSuccess(List<SocialSearchFriendListViewData> socialSearchFriendListViewDataList) {
                        view.friendInitSuccess(socialSearchFriendListViewDataList);
                    }

                    @Override
                    public void onFailed(List<SocialSearchFriendListViewData> data, Throwable throwable) {
                        view.friendInitSuccessFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Takes the same request type as friendSearch but reads getRecommendUserList, and reports to
     * the friendRecommend methods.
     */
    @Override
    public void friendRecommend(SocialSearchFriendListRequest request) {
        if (repository == null || view == null) {
            return;
        }
        repository.getRecommendUserList(request)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SocialSearchFriendListViewData>>() {

                    @Override
                    public void onLoading(List<SocialSearchFriendListViewData> data) {
                        view.friendRecommendLoading(data);
                    }

                    @Override
                    public void onSuccess(List<SocialSearchFriendListViewData> socialSearchFriendListViewDataList) {
                        view.friendRecommendSuccess(socialSearchFriendListViewDataList);
                    }

                    @Override
                    public void onFailed(List<SocialSearchFriendListViewData> data, Throwable throwable) {
                        view.friendRecommendFail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onSubscribe(SocialSearchFriendContract.SocialSearchFriendView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        view = null;
    }
}
