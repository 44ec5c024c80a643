/*
 * Pairs the invoice presenter and view: the presenter loads invoices for an order number and hands
 * the resulting list to showInvoiceListData.
 */
package com.welreria.order.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.order.bean.vo.InvoiceListViewData;

import java.util.List;

public interface InvoiceContract {

    interface IInvoicePresenter extends BasePresenter<IInvoiceView> {

        void getInvoiceList(String orderNo);
    }

    interface IInvoiceView extends BaseView {

        void showInvoiceListData(List<InvoiceListViewData> data);
    }
}
