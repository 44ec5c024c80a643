/*
 * MVP contract for emailing an order's invoice, with view callbacks for the success and failure
 * outcomes.
 */
package com.welreria.order.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface SendEmailContract {

    public interface IISendEmailPresenter extends BasePresenter<ISendEmailView> {

        void sendInvoiceToEmail(String orderId,String email);

    }


    public interface ISendEmailView extends BaseView {
        void sendToEmailSuccess();
        void sendToEmailFailed();

    }
}
