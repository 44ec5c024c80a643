/*
 * Presents the refund-application screen, where an attached view either asks for the list of
 * refund reasons or submits a refund. Each request builds a request bean and sends it through the
 * repository as a stream bound to the view's DESTROY event. Results come back through the view's
 * show methods, and errors come back as toasts. The view is held from onSubscribe until
 * onUnSubscribe, and both requests and all their callbacks read it directly, so a view must be
 * attached before either request starts.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.bo.CancelOrderResponseBean;
import com.welreria.pickupcar.bean.bo.GetCancelReasonListResponseBean;
import com.welreria.pickupcar.bean.dto.CancelOrderRequestBean;
import com.welreria.pickupcar.bean.dto.GetCancelReasonListRequestBean;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.mvp.contract.PickUpCarRefundApplyContract;

import javax.inject.Inject;

public class PickUpCarRefundApplyPresenter implements PickUpCarRefundApplyContract.Presenter {

    /**
     * Set by onSubscribe and reset to null by onUnSubscribe; the request methods and their
     * observers dereference it with no null check.
     */
    private PickUpCarRefundApplyContract.View mView;
    
    private PickUpCarRepository repository;
    
    private SharePreferenceHelper sharePreferenceHelper;

    /**
     * Receives the repository and preferences helper by injection; no view exists yet, so
     * onSubscribe must follow before any request.
     */
    @Inject
    public PickUpCarRefundApplyPresenter(PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(PickUpCarRefundApplyContract.View view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
    
    @Override
    public void getRefundReasonList() {
        // The request carries only one field, a cancel type of 2; the response type is the same
        // one used for cancellation reasons.
        GetCancelReasonListRequestBean bean = new GetCancelReasonListRequestBean();
        bean.setCancelType(2);
        // Composing with bindUntilEvent(DESTROY) before subscribing ties the observer to the
        // view's lifecycle up to its destruction.
        repository.getCancelReasonList(bean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<GetCancelReasonListResponseBean>() {

                    @Override
                    public void onLoading(GetCancelReasonListResponseBean response) {
                        // The blocking loading indicator opened here on the view's activity is
                        // closed in both onSuccess and onFailed.
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(GetCancelReasonListResponseBean response) {
                        Loading.dismiss(mView.getAppActivity());
                        // A null response only closes the loading indicator and leaves the view
                        // untouched.
                        if (null != response) {
                            mView.showRefundReasonList(response);
                        }
                    }

                    @Override
                    public void onFailed(GetCancelReasonListResponseBean response, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        // Server-side errors arrive as BaseResponseException and show their own
                        // message; any other throwable falls back to the generic
                        // pickupcar_no_net_info string resource.
                        if (throwable instanceof BaseResponseException) {
                            mView.showLongToast(((BaseResponseException) throwable).getErrorMessage());
                        } else {
                            mView.showLongToast(mView.getAppActivity().getResources().
                                    getString(R.string.pickupcar_no_net_info));
                        }
                    }
                });
    }

    @Override
    public void refundOrder(String orderId, String cancelReason, String cancelContent) {
        // Order id, reason and free-text content are copied into one cancel-order request as
        // given, with no null or empty check here.
        CancelOrderRequestBean bean = new CancelOrderRequestBean();
        bean.setOrderId(orderId);
        bean.setCancelReason(cancelReason);
        bean.setCancelContent(cancelContent);
        // Bound to the view's DESTROY event in the same way as the reason-list request.
        repository.cancelOrder(bean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CancelOrderResponseBean>() {

                    @Override
                    public void onLoading(CancelOrderResponseBean response) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(CancelOrderResponseBean response) {
                        Loading.dismiss(mView.getAppActivity());
                        // The view is told of the refund only when a non-null response arrives;
                        // otherwise only the indicator closes.
                        if (null != response) {
                            mView.showRefundOrder(response);
                        }
                    }

                    @Override
                    public void onFailed(CancelOrderResponseBean response, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        // Uses the same error split as the reason list: the server message when it
                        // is a BaseResponseException, else the generic string.
                        if (throwable instanceof BaseResponseException) {
                            mView.showLongToast(((BaseResponseException) throwable).getErrorMessage());
                        }else {
                            mView.showLongToast(mView.getAppActivity().getResources().
                                    getString(R.string.pickupcar_no_net_info));
                        }
                    }
                });
    }
}
