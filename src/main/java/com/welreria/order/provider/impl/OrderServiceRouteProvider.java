/*
 * Supplies the order module's fixed ARouter paths and the bundle key names used with them.
 * OrderServiceImpl reads getMyUnifiedOrderPath and getOrderExtra().getKeyOrderTypeIndex() to open
 * the order list with a tab index.
 */
package com.welreria.order.provider.impl;

import android.content.Context;

import com.rm.lib.res.r.route.order.IOrderServiceRouteProvider;

public class OrderServiceRouteProvider implements IOrderServiceRouteProvider {

    /**
     * Route of the order list page that OrderServiceImpl opens after a pay result.
     */
    public static final String ACTIVITY_MY_ORDER_PAGE = "/ROrderInfo/showOrderListPage";

    /**
     * Bundle key for the tab index; OrderServiceImpl stores "0" under it.
     */
    public static final String KEY_ORDER_TAB_INDEX = "orderType";
    public static final String KEY_ORDER_BUSINESS_CODE = "mall_type";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String ORDER_SERVICE_PATH = "/ROrderRouteModule/OrderRoutePathService";
    public static final String PROVIDER_ORDER_SERVICE_IMPL = "/ROrderInfo/orderServiceImpl";
    public static final String ACTIVITY_PDF_PREVIEW_PAGE = "/ROrderInfo/PdfPreviewPage";
    public static final String ACTIVITY_INVOICE_LIST_PAGE = "/ROrderInfo/InvoiceListPage";
    public static final String ACTIVITY_INVOICE_SEND_EMAIL_PAGE = "/ROrderInfo/SendEmailPage";

    @Override
    public void init(Context context) {

    }

    @Override
    public String getOrderInitRouterPath() {
        return ORDER_SERVICE_PATH;
    }

    @Override
    public String getMyUnifiedOrderPath() {
        return ACTIVITY_MY_ORDER_PAGE;
    }

    @Override
    public String getPdfPreviewPath() {
        return ACTIVITY_PDF_PREVIEW_PAGE;
    }

    @Override
    public String getInvoiceListPath() {
        return ACTIVITY_INVOICE_LIST_PAGE;
    }

    @Override
    public String getSendEmailPath() {
        return ACTIVITY_INVOICE_SEND_EMAIL_PAGE;
    }

    @Override
    public OrderExtra getOrderExtra() {
        // A new anonymous object on each call; it only forwards the three key constants above and
        // holds no state.
        return new OrderExtra() {
            @Override
            public String getKeyOrderBusinessCode() {
                return OrderServiceRouteProvider.KEY_ORDER_BUSINESS_CODE;
            }

            @Override
            public String getKeyOrderId() {
                return OrderServiceRouteProvider.KEY_ORDER_ID;
            }

            @Override
            public String getKeyOrderTypeIndex() {
                return OrderServiceRouteProvider.KEY_ORDER_TAB_INDEX;
            }
        };
    }
}
