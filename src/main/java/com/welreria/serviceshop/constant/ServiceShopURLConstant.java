/*
 * Relative endpoint paths for the service-shop backend: the city list, nearby shop search, pre-
 * and after-sales store lists, shop detail, comments, the sales consultant list and the recommend,
 * exclusive, change and add calls. The paths carry no host or leading slash, so they only work
 * once joined to a base URL.
 */
package com.welreria.serviceshop.constant;

/**
 * Several paths share the 1.0 version segment and some name a V2 endpoint; changing a suffix here
 * changes which backend endpoint every caller reaches.
 */
public class ServiceShopURLConstant {

    /**
     * 获取全部城市列表信息v2
     **/
    public static final String GET_ALL_BRANCH_CITY = "saicbi/1.0/getAllBranchCityV2";

    /**
     * 分页搜索附近门店v2
     **/
    public static final String SEARCH_BRANCH_INFO= "saicbi/1.0/searchBranchInfoListV2";

    /**
     * 售前门店信息
     **/
    public static final String SEARCH_STORE_INFO = "saicbi/1.0/searchPreSaleCenterListByR";

    /**
     * 销售顾问列表
     **/
    public static final String SAICMALL_CONSULTANT_LIST = "saicmall/1.0/getConsultantList";

    /**
     * 全部售后服务店列表搜索
     **/
    public static final String AFTER_SALE_CENTER_LIST= "saicbi/1.0/searchAfterSaleCenterListByR";

    /**
     * 门店详情信息v2
     **/
    public static final String SEARCH_BRANCH_INFO_DETAIL = "saicbi/1.0/searchBranchInfoDetailV2";

    /**
     * 评分评论列表
     **/
    public static final String SERVICE_SHOP_DETAIL_GET_COMMENT_LIST = "comment/1.0/findCommentBySourceId";

    /**
     * 标准推荐
     **/
    public static final String SERVICE_SHOP_STANDARD_RECOMMEND = "vcfriend/sale/standard/recommend";

    /**
     * 专属推荐
     **/
    public static final String SERVICE_SHOP_STANDARD_EXCLUSIVE = "vcfriend/sale/standard/exclusive";

    /**
     * 更换销售顾问
     **/
    public static final String SERVICE_SHOP_CHANGE_STANDARD_RECOMMEN = "vcfriend/sale/change/toc";

    /**
     * 新增标准推荐
     **/
    public static final String SERVICE_SHOP_ADD_STANDARD_RECOMMEND = "vcfriend/sale/standard/add";
}
