/*
 * Loads refund orders one page at a time and opens browser pages for refund order details.
 * getRefundOrderListData treats page 1 as a fresh list, showing content or the empty state, and
 * appends later pages with a load-more flag kept in PageInfo. The other two methods fetch a URL
 * and hand it to the browser route through RouterManager. Every request binds to mView's DESTROY
 * event, so onSubscribe must come before any call.
 */
package com.welreria.order.mvp;

import android.os.Bundle;
import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.order.bean.bo.AccessoriesMallResponeBean;
import com.welreria.order.bean.bo.TasteOrderResponseBean;
import com.welreria.order.bean.vo.RefundListViewData;
import com.welreria.order.model.OrderRepository;
import com.welreria.order.utils.PageInfo;

import java.util.List;

import javax.inject.Inject;

public class RefundOrderListPresenter implements RefundOrderListContract.RefundOrderListPresenter {

    /**
     * Set by onSubscribe and cleared by onUnSubscribe. All three request methods dereference it.
     */
    private RefundOrderListContract.RefundOrderListView mView;

    private  OrderRepository mRepository;
    @Inject
    public RefundOrderListPresenter(OrderRepository repository) {
        this.mRepository = repository;
    }

    @Override
    public void getRefundOrderListData(PageInfo pageInfo) {
        // The same pageInfo object is read in the callback, so its page number must not change
        // while the request is in flight.
        mRepository.getRefundOrderList(pageInfo).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<RefundListViewData>>() {
                    @Override
                    public void onSuccess(List<RefundListViewData> refundListViewDatas) {
                        // Page 1 replaces the list. A null or empty result shows the empty state
                        // and never calls showDownRefreshOrderListData.
                        if (pageInfo.getPageNum() == 1) {
                            if (refundListViewDatas != null) {
                                if (!refundListViewDatas.isEmpty()) {
                                    mView.showContent();
                                    mView.showDownRefreshOrderListData(refundListViewDatas);
                                } else {
                                    mView.showEmpty();
                                }
                            } else {
                                mView.showEmpty();
                            }
                        } else {
                            // For later pages PageInfo decides from the returned list whether more
                            // can load. The same list reaches the view either way, even when empty
                            // or null, and only the flag differs.
                            pageInfo.setCanLoadMore(refundListViewDatas);
                            if (pageInfo.isCanLoadMore()) {
                                mView.showLoadMoreOrderListData(refundListViewDatas,true);
                            } else {
                                mView.showLoadMoreOrderListData(refundListViewDatas,false);
                            }
                        }

                    }

                    @Override
                    public void onFailed(List<RefundListViewData> refundListViewDatas, Throwable e) {

                        // Any failure, on the first page or a later one, switches the view to the
                        // retry state.
                        mView.showRetry();

                    }

                    @Override
                    public void onLoading(List<RefundListViewData> refundListViewDatas) {

                    }
                });
    }

    @Override
    public void getRefundTasteOrderUrl(String orderNo) {
        // The request is keyed only by orderNo.
        mRepository.getRefundTasteOrderUrl(orderNo).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<TasteOrderResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(TasteOrderResponseBean.DataBean result) {
                        // A null result or an empty URL ends here silently, with no message to the
                        // user.
                        if(result!=null && !TextUtils.isEmpty(result.getUrl())){
                            BrowserRouteProvider browserProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
                            // If no browser service is registered, nothing happens.
                            if(browserProvider!=null){
                                BrowserRouteProvider.BrowserExtra browserExtra = browserProvider.getBrowserExtra();
                                Bundle bundle = new Bundle();
                                // The URL goes into the bundle under the key the browser module
                                // supplies, then the browser page is opened by its route path.
                                bundle.putString(browserExtra.keyDSUrl(), result.getUrl());
                                RouterManager.getInstance().navigation(browserProvider.getBrowserPagePath(), bundle);
                            }
                        }
                    }

                    @Override
                    public void onFailed(TasteOrderResponseBean.DataBean result, Throwable e) {
                        // Shows the throwable's message as a short toast.
                        mView.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onLoading(TasteOrderResponseBean.DataBean result) {

                    }
                });

    }

    @Override
    public void jumpAccessoriesMallRefundOrderDetial(String orderNo, String payId) {
        // Follows the same path as getRefundTasteOrderUrl, but sends both numbers and opens the
        // URL from getLink.
        mRepository.jumpAccessoriesMallOrderDetial(orderNo, payId).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<AccessoriesMallResponeBean>() {
                    @Override
                    public void onSuccess(AccessoriesMallResponeBean result) {
                        if(result!=null && !TextUtils.isEmpty(result.getLink())){
                            BrowserRouteProvider browserProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
                            if(browserProvider!=null){
                                BrowserRouteProvider.BrowserExtra browserExtra = browserProvider.getBrowserExtra();
                                Bundle bundle = new Bundle();
                                bundle.putString(browserExtra.keyDSUrl(), result.getLink());
                                RouterManager.getInstance().navigation(browserProvider.getBrowserPagePath(), bundle);
                            }
                        }
                    }

                    @Override
                    public void onFailed(AccessoriesMallResponeBean result, Throwable e) {
                        mView.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onLoading(AccessoriesMallResponeBean result) {

                    }
                });
    }

    @Override
    public void onSubscribe(RefundOrderListContract.RefundOrderListView view) {
        // Must be called before any request method.
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }
}
