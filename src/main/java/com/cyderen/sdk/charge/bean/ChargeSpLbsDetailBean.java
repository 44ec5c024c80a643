/*
 * Describes one charging station near a map position: location, operator and owner, prices,
 * parking rules, rated electrical values, counts of fast and slow charging points by state, and
 * the list of individual equipment. operatorId and stationId are filled by Gson from the JSON keys
 * "operatorID" and "stationID"; the unannotated fields use Gson's default naming, where the field
 * name is the key. Several flags and codes are strings and must be compared as text, while counts
 * and rated values are ints or doubles that read 0 when never set. Each EquipmentListBean entry
 * holds one charging connector's type, status, reservation and lock state.
 */
package com.cyderen.sdk.charge.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 地图周边电站信息详情Bean
 */
public class ChargeSpLbsDetailBean implements Serializable {
    /**
     * Changing this breaks reading back instances serialized earlier.
     */
    private static final long serialVersionUID = 5457122151279509922L;

    /**
     * Opening hours as free text; not parsed here.
     */
    private String openTime;// 营业时间
    public String stationAddr;// 电站地址
    /**
     * Gson reads and writes this field under the key "operatorID" instead of the field name.
     */
    @SerializedName("operatorID")
    public String operatorId;

    /**
     * Likewise mapped from the key "stationID".
     */
    @SerializedName("stationID")
    public String stationId;

    private String stationName;// 电站名称
    /**
     * A double set independently of electricityPrice and servicePrice; nothing here adds them up.
     */
    private double totalCostPrice;// 发车费用
    private String serviceFee;

    /**
     * Unannotated, so under Gson's default naming the key is "equipmentOwnerID" exactly, case
     * included.
     */
    private String equipmentOwnerID;

    //充电枪等级ID
    public String chargeLevelID;

    /**
     * Public with no accessors; read and written directly.
     */
    public String titleSponsorID;

    public String chargeLevel;//充电枪等级

    private String operatorName;
    private String operatorTel;//电话
    private String stationTel;//电话
    private String shortName;//电站简称

    /**
     * Text rather than a boolean, so compare its value as a string.
     */
    private String payment;//是否支持接受充签

    /**
     * An int, so a fractional parking cost cannot be kept; 0 when never set.
     */
    private int parkCost;//停车费信息

    private double servicePrice;

    /**
     * Each fast-charging count is stored as received; nothing checks that available, fault and
     * occupied add up to quickChargeNum, e.g. 4 + 1 + 1 against a total of 6.
     */
    private int quickAvailableNum;//快充可用

    private int quickFaultNum;//快充故障

    private int quickOccupyNum;//快充占用
    private int quickChargeNum;//快充总数

    /**
     * The slow counts follow the same pattern with slowChargeNum as the total, also unchecked.
     */
    private int slowAvailableNum;//慢充可用
    private int slowFaultNum;//慢充故障
    private int slowOccupyNum;//慢充占用
    private int slowChargeNum;//慢充总数

    /**
     * Compare as text, e.g. "3".equals(getStationStatus()), which gives false on null instead of
     * throwing.
     */
    private String stationStatus;//电站状态。1，待建；2，在建；3，运营；4，暂停服务；5，撤销；6，维护

    /**
     * Null until set; the getter hands out this same list, not a copy.
     */
    private List<EquipmentListBean> equipmentList;

    private double electricityPrice;//电费（元/千瓦时）

    /**
     * Like parkFee, a "0"/"1" flag held as a String, so test with "1".equals(...) rather than a
     * numeric check.
     */
    private String electricityFee;//电费是否支持停车费时长减免，0：不减免停车费时长，1：减免停车费时长

    private String parkFee;//0：不计算停车费，1：计算停车费

    /**
     * Rated values are stored independently; standardPower is not derived from voltage and
     * current, e.g. 380 V and 250 A are not turned into 95 kW here.
     */
    private int standardVoltage;//标准电压，单位v
    private double standardPower;//标准功率，单位kW
    private int standardCurrent;//标准电流，单位A

    /**
     * A text code, so compare with strings such as "1", not ints.
     */
    private String chargeType;//充电类型:1 快充 2 慢充 3快慢充

    /**
     * One string for the pictures; nothing here splits it.
     */
    private String pics;//充电站图片

    public String getChargeLevelID() {
        return chargeLevelID;
    }

    public void setChargeLevelID(String chargeLevelID) {
        this.chargeLevelID = chargeLevelID;
    }

    public String getChargeLevel() {
        return chargeLevel;
    }

    public void setChargeLevel(String chargeLevel) {
        this.chargeLevel = chargeLevel;
    }

    public String getEquipmentOwnerID() {
        return equipmentOwnerID;
    }

    public void setEquipmentOwnerID(String equipmentOwnerID) {
        this.equipmentOwnerID = equipmentOwnerID;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getOperatorTel() {
        return operatorTel;
    }

    public void setOperatorTel(String operatorTel) {
        this.operatorTel = operatorTel;
    }

    public String getStationTel() {
        return stationTel;
    }

    public void setStationTel(String stationTel) {
        this.stationTel = stationTel;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getQuickFaultNum() {
        return quickFaultNum;
    }

    public void setQuickFaultNum(int quickFaultNum) {
        this.quickFaultNum = quickFaultNum;
    }

    public String getParkFee() {
        return parkFee;
    }

    public void setParkFee(String parkFee) {
        this.parkFee = parkFee;
    }

    public int getQuickAvailableNum() {
        return quickAvailableNum;
    }

    public void setQuickAvailableNum(int quickAvailableNum) {
        this.quickAvailableNum = quickAvailableNum;
    }

    public int getQuickOccupyNum() {
        return quickOccupyNum;
    }

    public void setQuickOccupyNum(int quickOccupyNum) {
        this.quickOccupyNum = quickOccupyNum;
    }

    /**
     * Returned as stored; no mapping to a charge kind happens here.
     */
    public String getChargeType() {
        return chargeType;
    }


    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public int getSlowFaultNum() {
        return slowFaultNum;
    }

    public void setSlowFaultNum(int slowFaultNum) {
        this.slowFaultNum = slowFaultNum;
    }

    public int getSlowOccupyNum() {
        return slowOccupyNum;
    }

    public void setSlowOccupyNum(int slowOccupyNum) {
        this.slowOccupyNum = slowOccupyNum;
    }

    public int getSlowChargeNum() {
        return slowChargeNum;
    }

    public void setSlowChargeNum(int slowChargeNum) {
        this.slowChargeNum = slowChargeNum;
    }

    public String getElectricityFee() {
        return electricityFee;
    }

    public void setElectricityFee(String electricityFee) {
        this.electricityFee = electricityFee;
    }

    public int getQuickChargeNum() {
        return quickChargeNum;
    }

    public void setQuickChargeNum(int quickChargeNum) {
        this.quickChargeNum = quickChargeNum;
    }

    public int getSlowAvailableNum() {
        return slowAvailableNum;
    }

    public void setSlowAvailableNum(int slowAvailableNum) {
        this.slowAvailableNum = slowAvailableNum;
    }

    public String getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(String stationStatus) {
        this.stationStatus = stationStatus;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * Price per kWh as a double, 0.0 when never set.
     */
    public double getElectricityPrice() {
        return electricityPrice;
    }

    public void setElectricityPrice(double electricityPrice) {
        this.electricityPrice = electricityPrice;
    }
    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public double getTotalCostPrice() {
        return totalCostPrice;
    }

    public void setTotalCostPrice(double totalCostPrice) {
        this.totalCostPrice = totalCostPrice;
    }

    public int getParkCost() {
        return parkCost;
    }

    public void setParkCost(int parkCost) {
        this.parkCost = parkCost;
    }

    public int getStandardVoltage() {
        return standardVoltage;
    }

    public void setStandardVoltage(int standardVoltage) {
        this.standardVoltage = standardVoltage;
    }

    public double getStandardPower() {
        return standardPower;
    }

    public void setStandardPower(double standardPower) {
        this.standardPower = standardPower;
    }

    public int getStandardCurrent() {
        return standardCurrent;
    }

    public void setStandardCurrent(int standardCurrent) {
        this.standardCurrent = standardCurrent;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    /**
     * Returns null when no equipment list was set.
     */
    public List<EquipmentListBean> getEquipmentList() {
        return equipmentList;
    }

    public void setEquipmentList(List<EquipmentListBean> equipmentList) {
        this.equipmentList = equipmentList;
    }


    /**
     * 设备数据
     */
    public static class EquipmentListBean implements Serializable {

        /**
         * Serializing the station also writes each entry in equipmentList, which works only
         * because this class is Serializable too.
         */
        private static final long serialVersionUID = 6292456787149251097L;

        // 充电插座id
        private String equipmentId;
        /**
         * One of the listed values 1 to 3; 0 when never set, which matches none of them.
         */
        public int reserveStatus;// 设备预约状态：1，可预约；2，被预约；3，不可预约；（表示该枪故障或者充电中时不能预约）。
        /**
         * Seconds, so multiply by 1000L for milliseconds; e.g. 900 means a 15-minute window.
         */
        public long reserveTime;// 充电设备预约时限。单位：秒。
        // 1：当前用户可取消
        public int selfFlag;

        /**
         * 0 when never set, which is neither locked nor unlocked by the listed codes.
         */
        public int lockStatus;//锁状态：1锁上；2解锁

        /**
         * 设备类型：
         * 11，直流
         * 12，交流单相整枪，
         * 13，交流多相整枪，
         * 14，交流单相分枪，
         * 15，交流多相分枪
         */
        private int equipmentType;
        /**
         * 充电桩设备状态：
         * 1，空闲，
         * 2，占用，
         * 3，故障，
         * 4，离线
         */
        private int equipmentStatus;

        /**
         * 是否有停车锁：0：没有，1：有
         */
        public int parkingLockFlag;

        public String getEquipmentId() {
            return equipmentId;
        }

        public void setEquipmentId(String equipmentId) {
            this.equipmentId = equipmentId;
        }

        /**
         * One of the listed codes 11 to 15, or 0 when never set.
         */
        public int getEquipmentType() {
            return equipmentType;
        }

        public void setEquipmentType(int equipmentType) {
            this.equipmentType = equipmentType;
        }

        /**
         * Status 1 to 4 as listed; 0 means it was never set.
         */
        public int getEquipmentStatus() {
            return equipmentStatus;
        }

        public void setEquipmentStatus(int equipmentStatus) {
            this.equipmentStatus = equipmentStatus;
        }
    }
}
