/*
 * Loads one page of task records per call and chooses how the view shows it by page number. Page
 * one goes to showDownRefreshOrderListData and switches between the content and empty states.
 * Later pages go to showLoadMoreOrderListData with a flag saying whether more can load. Loading is
 * shown before the request and hidden on both success and failure, and failure shows retry.
 */
package com.welreria.mine.mvp;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.mine.bean.vo.RecordPageListDate;
import com.welreria.mine.model.MineRepository;
import com.welreria.mine.util.PageInfo;

import java.util.List;

import javax.inject.Inject;

/**
 *
 * 任务记录
 */
public class VipLevelDetailPresenter implements  VipLevelDetailContraact.IVipLevelDetailPresenter{

        private MineRepository repository;
        /**
         * Cleared by onUnSubscribe; the request and both callbacks return early when it is null,
         * so no loading state changes after detach.
         */
        private VipLevelDetailContraact.IVipLevelDetailView mView;

        @Inject
        public VipLevelDetailPresenter(MineRepository repository) {
            this.repository = repository;
        }

        @Override
        public void onSubscribe(VipLevelDetailContraact.IVipLevelDetailView iView) {
            this.mView = iView;
        }

        @Override
        public void onUnSubscribe() {
            this.mView = null;
        }

        @Override
        public void getAllRecordPageList(PageInfo pageInfo, Integer status) {

            if (mView == null) {
                return;
            }
            // Both callbacks call hideLoading to balance this.
            mView.showLoading();
            repository.getAllRecordPageList(pageInfo, status)
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<List<RecordPageListDate>>() {

                        @Override
                        public void onLoading(List<RecordPageListDate> list) {

                        }

                        @Override
                        public void onSuccess(List<RecordPageListDate> data) {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();

                            // The page number is read from pageInfo when the response arrives, so
                            // changing pageInfo while the request is in flight changes which
                            // branch runs.
                            if (pageInfo.getPageNum() == 1) {
                                // Non-null page-one data always reaches the refresh call, even
                                // when empty, and an empty list then shows the empty state; a null
                                // list shows only the empty state without the refresh call.
                                if (data != null){
                                    mView.showDownRefreshOrderListData(data);
                                    if (!data.isEmpty()){
                                        mView.showContent();
                                    }else {
                                        mView.showEmpty();
                                    }
                                }else {
                                    mView.showEmpty();
                                }

                            } else {
                                // PageInfo decides from this page's data whether another page can
                                // load; that result only sets the flag passed to the view, and the
                                // data is delivered either way.
                                pageInfo.setCanLoadMore(data);
                                if (pageInfo.isCanLoadMore()) {
                                    mView.showLoadMoreOrderListData(data, true);
                                } else {
                                    mView.showLoadMoreOrderListData(data, false);
                                }
                            }
                        }

                        @Override
                        public void onFailed(List<RecordPageListDate> data, Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                            // Failure hides loading and shows retry for every page, including
                            // load-more pages.
                            mView.showRetry();
                        }
                    });
        }

}
