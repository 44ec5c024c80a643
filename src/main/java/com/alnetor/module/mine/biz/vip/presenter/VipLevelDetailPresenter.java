/*
 * Loads one page of records of a given type and routes it to the view either as a refresh or as an
 * appended page. Page 1 replaces the list and picks the content or empty state, while later pages
 * update the PageInfo's load-more flag from the result and pass that flag to the view with the
 * data. The loading indicator is shown before the request and hidden on success or failure.
 */
package com.alnetor.module.mine.biz.vip.presenter;

import com.alnetor.lib.base.IViewDelegate;
import com.alnetor.module.mine.biz.vip.contract.VipLevelDetailContract;
import com.alnetor.module.mine.biz.vip.model.CommunityRepository;
import com.alnetor.module.mine.biz.vip.model.data.vo.RecordPageListDate;
import com.alnetor.module.mine.util.PageInfo;
import com.alnetor.platform.basic.model.remote.ResultObserver;

import java.util.List;

import javax.inject.Inject;

public class VipLevelDetailPresenter extends VipLevelDetailContract.IVipLevelDetailPresenter {


    private VipLevelDetailContract.IVipLevelDetailView mView;

    private CommunityRepository repository;

    @Inject
    public VipLevelDetailPresenter(CommunityRepository repository) {
        this.repository = repository;

    }


    @Override
    public void onSubscribe(VipLevelDetailContract.IVipLevelDetailView view) {
        this.mView = view;

    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }

    /**
     * 获取全部记录的分页列表
     *
     * @param pageInfo pageInfo
     * @param type     记录类型
     */
    @Override
    public void getAllRecordPageList(final PageInfo pageInfo, final Integer type) {


        // Nothing is requested without a view, since both the loading state and the lifecycle
        // binding need it.
        if (null == mView) {
            return;
        }
        mView.showLoading();
        repository.getAllRecordPageList(pageInfo, type).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<RecordPageListDate>>() {

                    // Loading is already shown before subscribing, so this callback does nothing.
                    @Override
                    public void onLoading(List<RecordPageListDate> examineStatus) {
                    }

                    @Override
                    public void onSuccess(List<RecordPageListDate> recordPageListDates) {
                        if (null == mView) {
                            return;
                        }
                        mView.hideLoading();
                        //下拉刷新
                        if (pageInfo.getPageNum() == 1) {

                            // A null page shows the empty state without passing data on, while an
                            // empty list is still handed to showDownRefreshOrderListData before
                            // the empty state is shown.
                            if (recordPageListDates != null) {
                                mView.showDownRefreshOrderListData(recordPageListDates);
                                if (!recordPageListDates.isEmpty()) {
                                    mView.showContent();
                                } else {
                                    mView.showEmpty();
                                }
                            } else {
                                mView.showEmpty();
                            }

                        } else {
                            //上拉加载更多
                            pageInfo.setCanLoadMore(recordPageListDates);
                            // isCanLoadMore reads the flag that setCanLoadMore set from this
                            // page's list just above, and the page goes to the view with true or
                            // false accordingly.
                            if (pageInfo.isCanLoadMore()) {
                                mView.showLoadMoreOrderListData(recordPageListDates, true);
                            } else {
                                mView.showLoadMoreOrderListData(recordPageListDates, false);
                            }
                        }
                    }

                    @Override
                    public void onFailed(List<RecordPageListDate> examineStatus, Throwable e) {

                        if (null == mView) {
                            return;
                        }
                        mView.hideLoading();
                        // Any failure, on any page, shows the retry state and passes no data.
                        mView.showRetry();
                    }
                });


    }
}
