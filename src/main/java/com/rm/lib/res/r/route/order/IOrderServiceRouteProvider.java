/*
 * Supplies the order module's route paths, from its init provider to the invoice and PDF pages,
 * and through getOrderExtra the keys under which order extras are passed.
 */
package com.rm.lib.res.r.route.order;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route paths and extra keys of the order module.
 */
public interface IOrderServiceRouteProvider extends IProvider {

    String getOrderInitRouterPath();

    String getMyUnifiedOrderPath();

    String getPdfPreviewPath();

    String getInvoiceListPath();

    String getSendEmailPath();

    OrderExtra getOrderExtra();

    interface OrderExtra {
        String getKeyOrderBusinessCode();

        String getKeyOrderId();

        String getKeyOrderTypeIndex();
    }
}
