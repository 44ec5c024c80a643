/*
 * Loads an order's invoices from OrderRepository and passes them to the attached view. onSubscribe
 * must be called before getInvoiceList, because getInvoiceList dereferences mView both to bind the
 * request to the view's lifecycle and to report results.
 */
package com.welreria.order.mvp;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.order.bean.vo.InvoiceListViewData;
import com.welreria.order.model.OrderRepository;

import java.util.List;

import javax.inject.Inject;

public class InvoiceListPresenter implements InvoiceContract.IInvoicePresenter {


    private final OrderRepository mRepository;
    /**
     * Set by onSubscribe and cleared by onUnSubscribe.
     */
    private InvoiceContract.IInvoiceView mView;

    @Inject
    public InvoiceListPresenter(OrderRepository mRepository) {
        this.mRepository = mRepository;
    }


    @Override
    public void getInvoiceList(String orderNo) {
        // Binding until the DESTROY event stops delivery once the view is destroyed; a failure
        // shows the exception message as a short toast.
        mRepository.getInvoiceList(orderNo).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<InvoiceListViewData>>() {
                    @Override
                    public void onSuccess(List<InvoiceListViewData> data) {
                        mView.showInvoiceListData(data);
                    }

                    @Override
                    public void onFailed(List<InvoiceListViewData> data, Throwable e) {
                        mView.showShortToast(e.getMessage());
                    }

                    // Loading state is ignored, so no progress is shown.
                    @Override
                    public void onLoading(List<InvoiceListViewData> data) {
                    }
                });
    }


    @Override
    public void onSubscribe(InvoiceContract.IInvoiceView iView) {
        this.mView = iView;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
}
