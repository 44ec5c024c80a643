/*
 * Presents a refund's detail screen. getRefundDetail wraps the given refund id in a request bean
 * and fetches it through the repository as a stream bound to the view's DESTROY event. A non-null
 * result is handed to the view. The view is set by onSubscribe and cleared by onUnSubscribe, and
 * the request and its callbacks read it directly, so a view must be attached before the call.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.bo.RefundDetailResponseBean;
import com.welreria.pickupcar.bean.dto.RefundDetailRequestBean;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.mvp.contract.PickUpCarRefundDetailContract;

import javax.inject.Inject;

public class PickUpCarRefundDetailPresenter implements PickUpCarRefundDetailContract.Presenter {

    private PickUpCarRefundDetailContract.View mView;
    
    private PickUpCarRepository repository;
    
    private SharePreferenceHelper sharePreferenceHelper;

    /**
     * Built by injection with no view; the view arrives later through onSubscribe.
     */
    @Inject
    public PickUpCarRefundDetailPresenter(PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(PickUpCarRefundDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
    
    @Override
    public void getRefundDetail(String refundId) {
        // The refund id is forwarded exactly as given, with no null or empty check before the
        // request is sent.
        RefundDetailRequestBean bean = new RefundDetailRequestBean();
        bean.setRefundId(refundId);
        // Binding to bindUntilEvent(DESTROY) ties the observer's callbacks to the view's lifecycle
        // up to destruction.
        repository.getRefundDetail(bean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<RefundDetailResponseBean>() {

                    @Override
                    public void onLoading(RefundDetailResponseBean response) {
                        // Opens the loading indicator on the view's activity; both onSuccess and
                        // onFailed close it again.
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(RefundDetailResponseBean response) {
                        Loading.dismiss(mView.getAppActivity());
                        // A null response closes the indicator and leaves the view unchanged.
                        if (null != response) {
                            mView.showRefundDetail(response);
                        }
                    }

                    @Override
                    public void onFailed(RefundDetailResponseBean response, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        // A BaseResponseException shows the server's own message; any other
                        // throwable shows the generic pickupcar_no_net_info string.
                        if (throwable instanceof BaseResponseException) {
                            mView.showLongToast(((BaseResponseException) throwable).getErrorMessage());
                        } else {
                            mView.showLongToast(mView.getAppActivity().getResources().
                                    getString(R.string.pickupcar_no_net_info));
                        }
                    }
                });
    }
}
