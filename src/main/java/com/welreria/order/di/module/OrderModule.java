/*
 * Binds each MVP contract interface of the order feature to its concrete presenter, so Dagger
 * builds the presenter type wherever the interface is requested.
 */
package com.welreria.order.di.module;

import com.welreria.order.mvp.InvoiceContract;
import com.welreria.order.mvp.InvoiceListPresenter;
import com.welreria.order.mvp.OrderListContract;
import com.welreria.order.mvp.OrderListPresenter;
import com.welreria.order.mvp.PdfContract;
import com.welreria.order.mvp.PdfPresenter;
import com.welreria.order.mvp.RefundOrderListContract;
import com.welreria.order.mvp.RefundOrderListPresenter;
import com.welreria.order.mvp.SendEmailContract;
import com.welreria.order.mvp.SendEmailPresenter;

import dagger.Binds;
import dagger.Module;

/**
 * @描述 内部package的绑定
 */
@Module
public abstract class OrderModule {

    @Binds
    abstract OrderListContract.IOrderListPresenter provideOrderListPresenter(OrderListPresenter presenter);

    @Binds
    abstract RefundOrderListContract.RefundOrderListPresenter provideRefundOrderListPresenter(RefundOrderListPresenter presenter);

    @Binds
    abstract InvoiceContract.IInvoicePresenter provideInvoiceListPresenter(InvoiceListPresenter presenter);

    @Binds
    abstract SendEmailContract.IISendEmailPresenter provideSendEmailPresenter(SendEmailPresenter presenter);

    @Binds
    abstract PdfContract.IPdfPresenter providePdfPresenter(PdfPresenter presenter);
}
