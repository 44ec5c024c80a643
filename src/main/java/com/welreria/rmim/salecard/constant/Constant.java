/*
 * Shared constants: a default location given as codes, coordinates and place names, and string
 * keys grouped under the PARAM_ and DOT_ prefixes.
 */
package com.welreria.rmim.salecard.constant;

public interface Constant {
    String STORE_ID = "storeId";
    String LOCATION_DEFAULT_ADCODE = "310104";
    String LOCATION_DEFAULT_CITYCODE = "021";
    double LOCATION_DEFAULT_LONGITUDE = 121.437520;
    double LOCATION_DEFAULT_LATITUDE = 31.179973;
    String LOCATION_DEFAULT_PROVINCE="上海市";
    String LOCATION_DEFAULT_DISTRICT="徐汇区";
    String LOCATION_DEFAULT_CITY="上海市";


    /**
     * Keys are plain strings spelled exactly as written here, and several equal bean field names
     * in this package, such as dealerCode, classfication and avgScore.
     */
    String PARAM_PROVICECODE="provicecode";
    String PARAM_DEALERCODE="dealerCode";
    String PARAM_SALEOPENID="saleOpenId";
    String PARAM_LATITUDE="latitude";
    String PARAM_LONGITUDE="longitude";
    String PARAM_COMPANY="company";
    String PARAM_SERVICETYPE="serviceType";
    String PARAM_GPS="gps";
    String PARAM_CLASSFICATION="classfication";
    String PARAM_ADCODE="adcode";
    String PARAM_CITYCODE="citycode";
    String PARAM_APPLICATION="application";
    String DOT_AVGSCORE="avgScore";
    String DOT_BRANCH_INFO_BEAN="branchInfosBean";
    String DOT_VINTYPE="vinType";

}
