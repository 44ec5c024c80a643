/*
 * Sends an order's invoice to an email address through the repository and reports the result. On
 * success it toasts any server message, closes the view's activity and notifies the view. On
 * failure it toasts a fixed string and notifies the view. mView must be set through onSubscribe
 * before sendInvoiceToEmail.
 */
package com.welreria.order.mvp;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.order.R;
import com.welreria.order.bean.bo.SendEmailResponseBean;
import com.welreria.order.model.OrderRepository;
import com.welreria.order.utils.UIUtils;

import javax.inject.Inject;

public class SendEmailPresenter implements SendEmailContract.IISendEmailPresenter {

    private final OrderRepository mOrderRepository;

    private SendEmailContract.ISendEmailView mView;

    @Inject
    public SendEmailPresenter(OrderRepository orderRepository) {
        mOrderRepository = orderRepository;
    }


    @Override
    public void onSubscribe(SendEmailContract.ISendEmailView view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }


    @Override
    public void sendInvoiceToEmail(String orderId,String email) {

        // Binding to DESTROY ends the request when the view is destroyed. mView must not be null
        // here.
        mOrderRepository.sendInvoiceToEmail(orderId,email).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<SendEmailResponseBean.DataBean>() {


                    @Override
                    public void onLoading(SendEmailResponseBean.DataBean data) {

                    }


                    @Override
                    public void onSuccess(SendEmailResponseBean.DataBean data) {
                        // The server message is shown only when it is present and non-empty. The
                        // toast uses the application context, so it outlives the activity.
                        if(data != null && !TextUtils.isEmpty(data.getMessage())){
                            UIUtils.showToast(Utils.getApp(), data.getMessage());
                        }
                        // finish only requests that the activity close, so sendToEmailSuccess
                        // still runs on the same view right after it.
                        mView.getAppActivity().finish();
                        mView.sendToEmailSuccess();
                    }

                    @Override
                    public void onFailed(SendEmailResponseBean.DataBean data, Throwable e) {
                        // The server's error is not shown. Every failure gets the same localized
                        // message.
                        UIUtils.showToast(Utils.getApp(), StringUtils.getString(R.string.order_send_fail));
                        mView.sendToEmailFailed();
                    }
                });


    }


}
