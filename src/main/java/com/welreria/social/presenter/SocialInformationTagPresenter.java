/*
 * Drives loading for the tag page. reloadData fetches the label detail first and then, whether
 * that succeeds or fails, the first page of the list. appendData fetches the next page for endless
 * scrolling. The page counter lives in the caller's request object, so successive calls must share
 * one request for paging to advance. Results reach the view only while it is attached between
 * onSubscribe and onUnSubscribe, and each stream is bound to the view's lifecycle.
 */
package com.welreria.social.presenter;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialInformationTagContract;
import com.welreria.social.model.bo.SocialNewsDetailResponse;
import com.welreria.social.model.dto.SocialInformationTagRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialAreaInformationSubData;

import java.util.List;

import javax.inject.Inject;

public class SocialInformationTagPresenter implements SocialInformationTagContract.SocialInformationTagPresenter {

    private SocialInformationTagContract.SocialInformationTagView mView;
    private SocialRepository repository;

    @Inject
    public SocialInformationTagPresenter(SocialRepository repository) {
        this.repository = repository;
    }

    @Override
    public void reloadData(SocialInformationTagRequest request) {
        // A reload always restarts from page 1, so the next append asks for page 2.
        request.resetPage();
        // The list request starts only from this callback, so getNewsDetailSuccess sets the header
        // before reloadDataSuccess fills the rows.
        repository.getNewsLabelDetail(request)
                .compose(mView.bindToRxLifecycle())
                .subscribe(new ResultObserver<SocialNewsDetailResponse>() {
                    @Override
                    public void onSuccess(SocialNewsDetailResponse response) {
                        if (mView != null) {
                            mView.getNewsDetailSuccess(response);
                        }
                        getNewsByLabelId(request);
                    }

                    @Override
                    public void onFailed(SocialNewsDetailResponse response, Throwable throwable) {
                        // The list is loaded even when the label detail fails
                        getNewsByLabelId(request);
                    }

                    @Override
                    public void onLoading(SocialNewsDetailResponse response) {

                    }
                });
    }

    private void getNewsByLabelId(SocialInformationTagRequest request) {
        // Skips the list request when the view detached while the detail request was in flight,
        // because the stream below binds to the view's lifecycle.
        if (mView == null) {
            return;
        }
        repository.getNewsByLabelId(request)
                .compose(mView.bindToRxLifecycle())
                .subscribe(new ResultObserver<List<SocialAreaInformationSubData>>() {

                    @Override
                    public void onSuccess(List<SocialAreaInformationSubData> response) {
                        if (mView != null) {
                            mView.reloadDataSuccess(response);
                        }
                    }

                    @Override
                    public void onFailed(List<SocialAreaInformationSubData> response, Throwable throwable) {
                        if (mView != null) {
                            // The message passed on comes from Throwable.getMessage, which can be
                            // null.
                            mView.reloadDataFailed(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onLoading(List<SocialAreaInformationSubData> response) {

                    }
                });
    }


    @Override
    public void appendData(SocialInformationTagRequest request) {
        // The page is advanced before the request, so the request asks for the page after the last
        // one loaded. A failure steps it back.
        request.appendPage();
        repository.getNewsByLabelId(request)
                .compose(mView.bindToRxLifecycle())
                .subscribe(new ResultObserver<List<SocialAreaInformationSubData>>() {

                    @Override
                    public void onSuccess(List<SocialAreaInformationSubData> response) {
                        if (mView != null) {
                            mView.appendDataSuccess(response);
                            // Ends paging when the page has fewer than 10 rows or its tenth row
                            // holds a single item. For example, a page of 7 rows stops it, and a
                            // page of 12 rows stops it only if row 10 has one item.
                            // appendDataSuccess runs first, so the final rows are shown either
                            // way.
                            if (response.size() < 10
                                    || response.get(9).getItems().length == 1) {
                                mView.appendDataNoMore();
                            }
                        }
                    }

                    @Override
                    public void onFailed(List<SocialAreaInformationSubData> response, Throwable throwable) {
                        // The failed page is asked for again on the next append.
                        request.previousPage();
                        if (mView != null) {
                            mView.appendDataFailed(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onLoading(List<SocialAreaInformationSubData> response) {

                    }
                });
    }

    @Override
    public void onSubscribe(SocialInformationTagContract.SocialInformationTagView view) {
        // Stores the view that every callback reports to; reloadData and appendData need it set
        // first, because they call bindToRxLifecycle on it.
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        // Callbacks that arrive later see null and drop their results, and getNewsByLabelId then
        // starts no list request.
        mView = null;
    }
}
