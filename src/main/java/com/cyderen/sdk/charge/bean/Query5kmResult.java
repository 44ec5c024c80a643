/*
 * Describes the response of a nearby charging-station query: a result code, an error message and a
 * list of station items. Each item carries location, address and category strings plus an optional
 * extension object with operator details, connector counts, opening times and prices. All classes
 * are plain Serializable holders whose public fields are filled by JSON mapping and read directly
 * by callers.
 */
package com.cyderen.sdk.charge.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Query5kmResult implements Serializable {
    public int returnType;
    public int errorcode;
    public String errmsg;
    /**
     * Left null when the response has no content array, so callers must check it before iterating.
     */
    public List<ContentItem> content;

    public static class ContentItem implements Serializable {
        public String poiId;
        public String poiIdC;
        public String spId;
        public String tags;
        public String bizType;
        public String zcategory;
        public String category;
        public String status;
        public String tag;
        public String project;
        public String name;
        public String cityName;
        public double lng;
        public double lat;
        /**
         * Numeric fields absent from the JSON keep their Java default of 0, so 0 here cannot be
         * told apart from a missing value.
         */
        public double distance;
        public String provinceName;
        public String districtName;
        public String address;
        public String adCode;
        public String areaCode;
        /**
         * May be null for an item that came without an extension object.
         */
        public ExtItem ext;

        public static class ExtItem implements Serializable {
            public String operatorName;
            public String operatorTel;
            public String brandOwnerID;
            /**
             * The JSON key starts with a capital letter, so this annotation is what lets Gson bind
             * it to the lower-case field; without it the value would stay false.
             */
            @SerializedName("PriceByFeePolicy")
            public boolean priceByFeePolicy;
            public String equipmentOwnerID;
            public String poiIdC;
            public int isSelf;
            public int businessCooperation;
            public String operatorID;
            public String stationID;
            public String stationName;
            public String stationTel;
            public int chargeType;
            public String chargeLevelID;
            public String chargeLevel;
            public int parkCost;
            public String openTime;
            public String openTimeStruct;
            public String stationStatus;
            public int isPnpStation;
            public int brandStationType;
            public int standardCurrent;
            public int standardVoltage;
            public double standardPower;
            /**
             * Quick and slow connectors each get a total plus available, occupied and fault
             * counts, all ints that default to 0 when missing.
             */
            public int quickChargeNum;
            public int quickAvailableNum;
            public int quickOccupyNum;
            public int quickFaultNum;
            public int slowChargeNum;
            public int slowAvailableNum;
            public int slowOccupyNum;
            public int slowFaultNum;
            public String stationAddr;
            /**
             * Typed as Object, so Gson keeps whatever JSON shape arrives, such as a string, a
             * number or a map, and callers must check the runtime type before casting.
             */
            public Object titleSponsorID;
            public int isReserveStation;
            public double totalCostPrice;
            public double electricityPrice;
            public double servicePrice;
            public String payment;
            public String serviceFee;
            public String electricityFee;
            public String parkFee;
            public String shortName;
        }
    }
}
