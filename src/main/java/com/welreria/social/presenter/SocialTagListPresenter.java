/*
 * Drives a tag list screen by loading a tag's detail header and pages of content tagged with it.
 * reloadData resets paging, asks for the header, and then asks for the first content page whether
 * or not the header call succeeded. appendData asks for the next page and flags the end of the
 * list. Both share the caller's request object, whose page they move forward and back, so they act
 * on the same paging state. The view is held from onSubscribe until onUnSubscribe, and each
 * callback checks it again because responses can arrive after it is cleared.
 */
package com.welreria.social.presenter;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialTagListContract;
import com.welreria.social.model.bo.SocialNewsDetailResponse;
import com.welreria.social.model.dto.SocialTagListRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialAreaInformationSubData;

import java.util.List;

import javax.inject.Inject;

public class SocialTagListPresenter implements SocialTagListContract.SocialTagListPresenter {

    /**
     * Supplied by injection through the constructor and used for every network call.
     */
    private SocialRepository repository;
    /**
     * Null before onSubscribe and after onUnSubscribe; result callbacks skip view updates while it
     * is null.
     */
    private SocialTagListContract.SocialTagListView mView;

    @Inject
    public SocialTagListPresenter(SocialRepository repository) {
        this.repository = repository;
    }

    @Override
    public void reloadData(SocialTagListRequest request) {
        // Paging starts over so the header and content calls both ask for the first page.
        request.resetPage();
        repository.getNewsLabelDetail(request)
                .compose(mView.bindToRxLifecycle())
                .subscribe(new ResultObserver<SocialNewsDetailResponse>() {
                    @Override
                    public void onSuccess(SocialNewsDetailResponse data) {
                        if(mView != null){
                            mView.getNewsDetailSuccess(data);
                        }
                        // The content request is chained after the header so the first page
                        // follows the header on screen.
                        getLabelContentSearch(request);
                    }

                    @Override
                    public void onFailed(SocialNewsDetailResponse data, Throwable e) {
                        // The list still loads even when the header fails; no header error reaches
                        // the view.
                        getLabelContentSearch(request);
                    }

                    @Override
                    public void onLoading(SocialNewsDetailResponse response) {

                    }
                });
    }

    private void getLabelContentSearch(SocialTagListRequest request){
        // The view may have been cleared while the header call was running; it is also needed here
        // to bind the request to its lifecycle.
        if(mView == null){
            return;
        }
        repository.getLabelContentSearch(request)
                .compose(mView.bindToRxLifecycle())
                .subscribe(new ResultObserver<List<SocialAreaInformationSubData>>() {
                    @Override
                    public void onSuccess(List<SocialAreaInformationSubData> data) {
                        if(mView != null){
                            mView.reloadDataSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(List<SocialAreaInformationSubData> data, Throwable e) {
                        if(mView != null){
                            mView.reloadDataFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onLoading(List<SocialAreaInformationSubData> response) {

                    }
                });
    }

    @Override
    public void appendData(SocialTagListRequest request) {
        // The page is advanced on the shared request before the call, so each append asks for the
        // page after the last one loaded; a failure steps it back.
        request.appendPage();
        repository.getLabelContentSearch(request)
                .compose(mView.bindToRxLifecycle())
                .subscribe(new ResultObserver<List<SocialAreaInformationSubData>>() {
                    @Override
                    public void onSuccess(List<SocialAreaInformationSubData> data) {
                        if(mView != null){
                            mView.appendDataSuccess(data);
                            // A page with fewer than 10 entries ends the list; for example, 7
                            // entries give appendDataSuccess and then appendDataNoMore. With 10 or
                            // more, the list also ends when the tenth entry's items array has
                            // exactly one element. Short-circuit evaluation means get(9) is
                            // reached only when there are at least 10 entries.
                            if(data.size() < 10 || (data.get(9).getItems().length == 1)){
                                mView.appendDataNoMore();
                            }
                        }
                    }

                    @Override
                    public void onFailed(List<SocialAreaInformationSubData> data, Throwable e) {
                        // The failed page is asked for again on the next append.
                        request.previousPage();
                        if(mView != null){
                            mView.appendDataFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onLoading(List<SocialAreaInformationSubData> response) {

                    }
                });
    }

    @Override
    public void onSubscribe(SocialTagListContract.SocialTagListView view) {
        // The view must be set here before reloadData or appendData, since both use it to bind
        // their requests.
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }
}
