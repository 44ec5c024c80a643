/*
 * Presenter that asks the repository for the room list or for one room. It reports loading,
 * success or failure to the view it holds. Each request's Disposable joins one
 * CompositeDisposable. The view should be set with onSubscribe before a request, or the loading
 * callback is skipped.
 */
package com.welreria.live.presenter;

import com.welreria.live.contract.LiveRoomContract;
import com.welreria.live.model.dto.LiveRoomInfoRequest;
import com.welreria.live.model.repository.LiveRepository;
import com.welreria.live.model.vo.LiveRoomViewData;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Loads the live room list and one room's info for the live screens. Results reach the view only
 * while it is subscribed; onUnSubscribe also cancels the requests still running.
 */
public class LiveRoomPresenterImpl implements LiveRoomContract.LiveRoomPresenter {

    private final LiveRepository mRepository;
    /**
     * onUnSubscribe uses clear rather than dispose. The container stays usable, so requests
     * started after a later onSubscribe are still tracked and not cancelled at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private LiveRoomContract.LiveRoomView mView;

    @Inject
    public LiveRoomPresenterImpl(LiveRepository repository) {
        this.mRepository = repository;
    }

    @Override
    public void onSubscribe(LiveRoomContract.LiveRoomView view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        // The running requests are cancelled before the view is dropped, so none of their replies
        // is delivered afterwards.
        mDisposables.clear();
        mView = null;
    }

    @Override
    public void getLiveRoomList() {
        // Loading is shown before subscribing. With no view it is skipped, but the request still
        // runs.
        if (mView != null) {
            mView.onGetLiveRoomListLoading();
        }
        mRepository.getLiveRoomList().subscribe(new Observer<LiveRoomViewData>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Added at subscribe time, so the request can be cancelled before its reply
                // arrives.
                mDisposables.add(d);
            }

            @Override
            public void onNext(LiveRoomViewData viewData) {
                if (mView != null) {
                    mView.onGetLiveRoomListSuccess(viewData);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Every failure ends here, from network errors to the repository's "no live room",
                // and the cause is not passed to the view.
                if (mView != null) {
                    mView.onGetLiveRoomListFailed();
                }
            }

            // Nothing to do: the single result has already gone to the view in onNext.
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getLiveRoomInfo(LiveRoomInfoRequest liveRoomInfoRequest) {
        // Same flow as getLiveRoomList, using the info callbacks and the given request.
        if (mView != null) {
            mView.onGetLiveRoomInfoLoading();
        }
        mRepository.getLiveRoomInfo(liveRoomInfoRequest).subscribe(new Observer<LiveRoomViewData>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracked with the list request, so onUnSubscribe cancels both kinds together.
                mDisposables.add(d);
            }

            @Override
            public void onNext(LiveRoomViewData viewData) {
                if (mView != null) {
                    mView.onGetLiveRoomInfoSuccess(viewData);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onGetLiveRoomInfoFailed();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
