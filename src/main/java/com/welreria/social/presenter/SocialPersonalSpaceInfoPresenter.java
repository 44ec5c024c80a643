/*
 * Loads the trends list shown on a personal space page and handles liking, unliking, blacklisting
 * and un-blacklisting from that page. Each call checks that a view and repository are present,
 * runs the repository request bound to the view's DESTROY event, and forwards the result to the
 * view only while one is still attached. onSubscribe must come first, because every call returns
 * without work until a view is set.
 */
package com.welreria.social.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialPersonalSpaceInfoContract;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialPersonalSpaceTrendsListRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;

import java.util.List;

import javax.inject.Inject;

public class SocialPersonalSpaceInfoPresenter implements SocialPersonalSpaceInfoContract.SocialPersonalSpaceInfoPresenter {

    private SocialRepository mRepository;
    private SocialPersonalSpaceInfoContract.SocialPersonalSpaceInfoView mView;

    @Inject
    public SocialPersonalSpaceInfoPresenter(SocialRepository repository) {
        mRepository = repository;
    }

    /**
     * A second call replaces the stored view; it does not add another.
     */
    @Override
    public void onSubscribe(SocialPersonalSpaceInfoContract.SocialPersonalSpaceInfoView view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        // Clearing the view turns every pending callback into a no-op; the requests themselves run
        // until the DESTROY binding ends them.
        mView = null;
    }

    @Override
    public void getPersonalSpaceTrendsList(SocialPersonalSpaceTrendsListRequest request) {
        if (mView != null && mRepository != null) {
            // The request object goes to the repository as given, so paging and filters are
            // whatever it carries.
            mRepository.getPersonalSpaceTrendsList(request).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<List<SocialPersonalSpaceTrendsViewData>>() {

                        @Override
                        public void onLoading(List<SocialPersonalSpaceTrendsViewData> data) {
                            if (mView != null) {
                                mView.onLoadGetPersonalSpaceTrendsList();
                            }
                        }

                        @Override
                        public void onSuccess(List<SocialPersonalSpaceTrendsViewData> data) {
                            if (mView != null) {
                                mView.onGetPersonalSpaceTrendsListSuccess(data);
                            }
                        }

                        @Override
                        public void onFailed(List<SocialPersonalSpaceTrendsViewData> data, Throwable e) {
                            if (mView != null) {
                                mView.onGetPersonalSpaceTrendsListFailed();
                            }
                        }
                    });
        }
    }

    @Override
    public void addPraise(SocialFriendPraiseRequest request, int itemPosition) {
        // itemPosition is never sent to the server; the callback captures it and hands it back on
        // success so the view can update that row.
        if (mView != null && mRepository != null) {
            mRepository.addPraise(request)
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<String>() {
                        // A like shows no loading state; only success and failure reach the view.
                        @Override
                        public void onLoading(String data) {

                        }

                        @Override
                        public void onSuccess(String o) {
                            if (mView != null) {
                                mView.onGetAddPraiseSuccess(o, itemPosition);
                            }
                        }

                        @Override
                        public void onFailed(String o, Throwable e) {
                            if (mView != null) {
                                mView.onGetAddPraiseFailed();
                            }
                        }
                    });
        }
    }

    @Override
    public void canclePraise(SocialFriendPraiseRequest request, int itemPosition) {
        // Follows the same flow as addPraise, passing the position straight through to
        // onGetCanclePraiseSuccess along with the returned status string.
        if (mView != null && mRepository != null) {
            mRepository.canclePraise(request)
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<String>() {
                        @Override
                        public void onLoading(String data) {

                        }

                        @Override
                        public void onSuccess(String status) {
                            if (mView != null) {
                                mView.onGetCanclePraiseSuccess(status, itemPosition);
                            }
                        }

                        @Override
                        public void onFailed(String status, Throwable e) {
                            if (mView != null) {
                                mView.onGetCanclePraiseFailed();
                            }
                        }
                    });
        }
    }

    @Override
    public void addBlackList(String uid) {
        // On success the view receives the list the repository returns; the loading and failure
        // callbacks do nothing, so in those cases the view gets no call.
        if (mView != null && mRepository != null) {
            mRepository.addBlackList(uid).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<List<SocialBlacklistData>>() {

                        @Override
                        public void onLoading(List<SocialBlacklistData> data) {
                        }

                        @Override
                        public void onSuccess(List<SocialBlacklistData> data) {
                            if (mView != null) {
                                mView.onAddBlackListSuccess(data);
                            }
                        }

                        @Override
                        public void onFailed(List<SocialBlacklistData> data, Throwable e) {

                        }
                    });
        }
    }

    @Override
    public void removeBlackList(String uid) {
        // Same flow as addBlackList, ending in onRemoveBlackListSuccess.
        if (mView != null && mRepository != null) {
            mRepository.removeBlackList(uid).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<List<SocialBlacklistData>>() {

                        @Override
                        public void onLoading(List<SocialBlacklistData> data) {
                        }

                        @Override
                        public void onSuccess(List<SocialBlacklistData> data) {
                            if (mView != null) {
                                mView.onRemoveBlackListSuccess(data);
                            }
                        }

                        @Override
                        public void onFailed(List<SocialBlacklistData> data, Throwable e) {

                        }
                    });
        }
    }
}
