/*
 * Order module constants: router paths for the order list, the order-route service, the order
 * provider, the public-pile order detail, the PDF preview and the invoice pages. It also holds the
 * intent extra keys used to pass order ids, prices, goods details, refund numbers and flags
 * between them.
 */
package com.alnetor.sdk.order.router;

public interface IOrderRouter {
	/**
	 * Keys are matched exactly, so the value strings, not the constant names, must agree between
	 * the sender and the receiver of an intent.
	 */
	String KEY_ORDER_TAB_INDEX = "orderType";
	String KEY_ORDER_BUSINESS_CODE = "mall_type";
	String KEY_ORDER_ID = "orderId";
	String TYPE_MAINTAINMAINACTIVITY = "type_maintainmainactivity";
	String TYPE_APPOINTMENTREPAIRMAINACTIVITY = "type_appointmentrepairmainactivity";
	String KEY_FROM_ACTIVITY = "from_activity";
	String ACTIVITY_MY_ORDER_PAGE = "/ROrderInfo/showOrderListPage";
	String ORDER_SERVICE_PATH = "/ROrderRouteModule/OrderRoutePathService";
	String EXTRA_KEY_NEED_PAY = "extra_key_need_pay";
	String EXTRA_KEY_ORDER_ID = "extra_key_order_id";
	String EXTRA_KEY_CHARGE = "extra_key_charge";
	String EXTRA_KEY_DESCRIPTION = "extra_key_description";
	String EXTRA_KEY_POSITION = "extra_key_position";
	String EXTRA_KEY_TYPE = "extra_key_type";
	String EXTRA_KEY_VIN = "extra_key_vin";
	String KEY_PAY_ORDER_INFO = "orderInfo";

	String EXTRA_KEY_SOURCE_BUY_PAGE_FLAG = "extra_key_source_buy_page_flag";

	String VEHICLE_PUBLIC_PILE_ORDER_DETAIL = "/RWPublicPile/showPublicPileOrderDetail";

	String PROVIDER_ORDER_SERVICE_IMPL = "/ROrderInfo/orderServiceImpl";
	String KEY_RMB_PRICE = "rmbPrice";
	String KEY_ZXQ_PRICE = "zxqPrice";
	String EXTRA_KEY_GOODS_ID = "extra_key_goods_id";
	String EXTRA_KEY_GOODS_NAME = "extra_key_goods_name";
	String EXTRA_KEY_G_VERSION = "extra_key_g_version";
	String EXTRA_KEY_SPEC_VALUE = "extra_key_spec_value";

	String EXTRA_KEY_PAY_ORDER_ID = "extra_key_pay_order_id";
	String EXTRA_KEY_RMB_PRICE = "extra_key_rmb_price";
	String EXTRA_KEY_ZXQ_PRICE = "extra_key_zxq_price";
	String EXTRA_KEY_RETURN_ORDER = "extra_key_return_order";
	String EXTRA_KEY_CAN_COMMENT = "extra_key_can_comment";

	String ACTIVITY_PDF_PREVIEW_PAGE = "/ROrderInfo/PdfPreviewPage";

	String ACTIVITY_INVOICE_SEND_EMAIL_PAGE = "/ROrderInfo/SendEmailPage";
	String ACTIVITY_INVOICE_LIST_PAGE = "/ROrderInfo/InvoiceListPage";

	String KEY_REFUND_NO = "refundNo";
	/**
	 * Uppercase TITLE, a different key from the browser's key_ds_title.
	 */
	String KEY_WEB_TITLE = "TITLE";
	String EXTRA_KEY_UO_ID = "extra_key_uo_id";
	String EXTRA_KEY_PAY_ID = "extra_key_pay_id";
	/**
	 * uoId and uoid below differ only in case and are separate keys, since extra lookups are
	 * case-sensitive.
	 */
	String KEY_COUPON_UOID = "uoId";
	String KEY_UOID_LOWER_CASE = "uoid";

	String KEY_ROUTE_TO_RW = "route_to_rw";
	String KEY_SHOW_NAVIGATION_BAR = "1";
}
