/*
 * Holds the endpoint addresses for order features: three base URLs built from BaseUrlConfig, a set
 * of relative API paths, and one absolute survey link. The base URLs are not compile-time
 * constants. Each one calls BaseUrlConfig once, when the interface is initialized, and keeps that
 * result afterwards. Relative paths carry a version segment such as 1.0 or 1.1 and have no leading
 * slash.
 */
package com.welreria.order.constant;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * @ClassName UrlConstant
 * @Description 订单模块的url常量
 *
 */
public interface UrlConstant {
    /**
     * Ends with a slash, so appending a relative path such as UNIFIED_ORDER_URL gives the host
     * followed by /app-mp/uom/1.0/epOrdersV2.
     */
    String ORDER_BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";
    /**
     * Uses a different host getter from ORDER_BASE_URL and appends only a trailing slash.
     */
    String ORDER_ACCESSORIES_MALL_URL = BaseUrlConfig.getAward() + "/";
    /**
     * Ends in "#/", so anything appended lands in the URL fragment rather than the path.
     */
    String CAR_INSURANCE_URL=   BaseUrlConfig.getMDSHost()+"/hybird/#/" ;//车联网保险地址

    /**
     * 获取支付链接
     */
    String BAN_MA_PAY_REDIRECT_URL ="pay/1.0/redirectPayUrl";

    /**
     * 配件商城确认收货
     */
    String ACCESSORIES_MALL_CONFIRM_RECEIPT_URL = "index.php/openapi/sqapp/call";
    /**
     * 配件商城订单详情
     */
    String ACCESSORIES_MALL_ORDER_DETAIL_URL = "index.php/openapi/sqcus/call";

    /**
     * app站内统一订单接口 需要uom_token
     */
    String UNIFIED_ORDER_URL = "uom/1.0/epOrdersV2";

    /**
     * app生成ticket、字段:ticket
     */
    String USER_ENCRYPTCONTEXT = "user/1.0/encryptContext";

    /**
     * app获取accestoken、字段:aceessToken
     */
    String USER_ACCESSTOKEN = "saicmall/1.0/getAccessToken";

    /**
     * 获取优必信订单详情url
     */
    String TASTE_ORDER_URL = "uom/1.0/epOrderInfoUrl";

    /**
     * 获取售后订单列表
     */
    String ORDER_AFTER_SALES_URL = "uom/1.0/epAfterSaleOrdersV2";

    /**
     * 获取售后订单详情url
     */
    String REFUND_TASTE_ORDER_URL = "uom/1.0/getAsOrderDetailMessage";

    /**
     * 获取发票列表
     */
    String INVOICE_LIST_URL = "uom/1.1/queryInvoice";

    /**
     * 汽车维保订单信息url
     */
    String GET_VEHICLE_ORDER_DETAIL_URL = "saicmall/1.0/getOrderHtmlUrl";

    /**
     * 订单问卷调查链接
     */
    String ORDER_QUESTIONNAIRE_SURVEY_URL = "https://wj.qq.com/s2/6702628/5541";

    /**
     * 获取电子发票邮箱发送请求
     */
    String SEND_EMAIL_URL = "uom/1.1/sendInvoiceToMail";

    /**
     * 获取订单详情url
     */
    String GET_DIDI_ORDER_DETAIL_URL = "thirdua/1.0/DidiUrlQuery";

    /**
     * 根据订单编号查询单证
     */
    String  INS_ORDER_QUERY = "saicvi/1.0/insOrderQuery";

    String SAIC_INSURANCE_GET_USER_TOKEN = "saicvi/1.0/getUserToken";

    /**
     * 查询无忧快充订单详情
     */
    String CAREFREE_POWER_UP_ORDER_URL = "supply/1.0/getPowerOrderDetailUrl";

    /**
     * 获取第三方服务商相关订单带token的链接
     */
    String POWER_SERVICE_URL = "supply/1.0/getAppUrl1230";

    /**
     * 洗车服务订单
     */
    String WASH_CAR_ORDER_INFO_URL = "saicwc/1.0/getAppUrl";

    /**
     * Has the same literal as TASTE_ORDER_URL, so both names point to one endpoint.
     */
    String EP_ORDER_INFO_URL = "uom/1.0/epOrderInfoUrl";

    /**
     * 跳转私人充电安装、维修、保养页面
     */
    String PRIVATE_PILE_REPAIR_URL = "saicpcp/1.0/uomOrderUrl";

}
