/*
 * Declares the page-scoped component that depends on OrderBusinessComponent and injects members
 * into the listed order activities and fragments. Callers pass an existing page instance to the
 * matching inject overload, and the overload is chosen by the argument's static type.
 */
package com.welreria.order.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.order.activity.InvoiceListActivity;
import com.welreria.order.activity.MyUnifiedOrderActivity;
import com.welreria.order.activity.PdfPreviewActivity;
import com.welreria.order.activity.SendEmailActivity;
import com.welreria.order.di.module.OrderModule;
import com.welreria.order.fragment.OrderFragment;
import com.welreria.order.fragment.RefundOrderFragment;

import dagger.Component;

@PageScope
@Component(dependencies = OrderBusinessComponent.class, modules = OrderModule.class)
public interface OrderPageComponent {

    void inject(MyUnifiedOrderActivity activity);

    void inject(InvoiceListActivity activity);

    void inject(SendEmailActivity activity);

    void inject(PdfPreviewActivity activity);

    void inject(OrderFragment fragment);

    void inject(RefundOrderFragment fragment);
}
