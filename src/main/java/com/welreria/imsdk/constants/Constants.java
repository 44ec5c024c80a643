/*
 * Holds request parameter names, relative endpoint paths and getters that turn a path into a full
 * URL. Each getter asks RMIMClient's current environment for its base URL and appends a path by
 * plain string concatenation. The lookup happens at call time, so the result follows whichever
 * environment is active then. No separator is inserted between the base and the path.
 */
package com.welreria.imsdk.constants;

import com.welreria.imsdk.RMIMClient;

public class Constants {

    public static final int STATUS_SUCCESS = 0;

    public static final String PARAM_CODE = "encrytedData";
    public static final String PARAM_MOBILE = "mobilePhone";
    public static final String PARAM_APPID = "appid";
    public static final String PARAM_TOKEN = "token";
    /**
     * Unlike the other PARAM_ keys, this holds a value to send rather than a key name.
     */
    public static final String PARAM_APPID_VALUE = "easemod_app";

    /**
     * The paths have no leading slash, so a full URL is correct only when the base URL ends with
     * one. For example, a base of "api/" gives "api/vcfriend/sale/standard/add".
     */
    public static final String URL_Sale_Add = "vcfriend/sale/standard/add";
    public static final String URL_Sale_Exclusive = "vcfriend/sale/standard/exclusive";
    public static final String URL_Sale_Change = "vcfriend/sale/change/toc";

    /**
     * 获取解密用户信息
     */
    public static final String URL_DECODE_USERCODE = "vcuser/decrUserInfo";

    //vcfriend/friend/list
    public static final String URL_FRIEND_LIST = "vcfriend/friend/list";

    public static final String URL_SET_REMARK = "vcfriend/friend/remark";

    //vcfriend/sale/standard/recommend
    public static final String URL_SALE_RECOMMEND = "vcfriend/sale/standard/recommend";

    public static final String URL_CUSTOMER_FOLLOW = "vcfriend/customer/follow";

    /**
     * 判断是否好友
     * c2cfriend/friend/isFriendBySourceUserId
     */
    public static final String URL_IS_FRIEND = "c2cfriend/friend/isFriendBySourceUserId";

    /**
     * 获取C端userId对应的openid
     */
    public static final String URL_CUSERID_TO_OPENID = "vcuser/detail/detailBySourceUserIdAndSourceAppId";

    /**
     * C2C建立好友关系
     */
    public static final String URL_C2C_ADD_FRIEND = "c2cfriend/friend/applyBySourceUserId";
    //上传authCode
    public static String getUploadAuthCodeUrl(){
        // The base URL is read on every call, not once when the class loads. A URL built before an
        // environment change keeps the old base.
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl() + URL_DECODE_USERCODE;
    }

    //获取联系人列表
    public static String getFetchContactUrl(){
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl() + URL_FRIEND_LIST;
    }

    //获取销售人员
    public static String getSaleRecommendUrl(){
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl() + URL_SALE_RECOMMEND;
    }

    public static String getSaleExclusiveUrl(){
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl() + URL_Sale_Exclusive;
    }

    //设置备注
    public static String getSetRemarkNameUrl(){
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl() + URL_SET_REMARK;
    }

    //绑定销售
    public static String addSale(){
        // This uses a literal with the same text as URL_Sale_Add instead of the constant. Editing
        // URL_Sale_Add alone leaves this URL unchanged.
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl() + "vcfriend/sale/standard/add";
    }

    public static String isFriend(){
        // Despite the name, this only builds the endpoint URL and makes no request.
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl() + URL_IS_FRIEND;
    }

    public static String userIdToOpenId(){
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl() + URL_CUSERID_TO_OPENID;
    }

    public static String addC2CFriend(){
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl() + URL_C2C_ADD_FRIEND;
    }

    public static String changeSale(){
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl() + URL_Sale_Change;
    }

    public static String getUrlCustomerFollow(){
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl() + URL_CUSTOMER_FOLLOW;
    }


}
