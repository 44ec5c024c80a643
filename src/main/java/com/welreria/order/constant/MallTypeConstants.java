/*
 * Defines the mall-type codes that tell kinds of order apart, as string constants in one
 * interface. Most codes are six digits starting with 30, while the charging and music entries use
 * seven digits, some with a leading zero. Because they are strings, a value such as "0101000"
 * keeps its leading zero, whereas parsing it to an int would give 101000 and it would no longer
 * match. Several entries share one description, such as the four music codes and the two
 * public-pile codes, so one category can have more than one code. BOOK_UOM_ORDER_ID is a field
 * name, not a code.
 */
package com.welreria.order.constant;

/**
 * Description:订单模块的类型常量类
 *
 */

public interface MallTypeConstants {

    /**
     * 汽车车内常用品
     */
    String VEHICLE_MALL_CODE ="300300";

    /**
     * 汽车精品小订单
     */
    String VEHICLE_MALL_SMALL_ORDER_CODE ="300200";
    /**
     * 粉丝福利
     */
    String FAN_BENEFITS_CODE = "300101";

    /**
     * 品味信订单
     */
    String TASTE_CODE = "300102";
    /**
     * 我的保单
     */
    String CAR_INSURANCE_CODE="301600";

    /**
     * 保养订单
     */
    String MAINTENANCE_CODE = "301700";

    /**
     * 快递订单
     */
    String TRANSMISSION_ORDER_CODE = "301900";

    /**
     * 公共桩充电订单
     */
    String PUBILC_PILE_CHARGE_CODE = "301800";
    /**
     * 跨省租车/包车订单
     */
    String DIFFERENT_LAND_RENT_CAR_CODE="301100";
    /**
     * 道路救援订单
     */
    String ROAD_RESCUE_CODE = "301000";
    /**
     * 特定车订单
     */
    String SPECIAL_CAR_SERVICE_CODE = "301200";
    /**
     * 超级服务包
     */
    String SUPER_SERVICE_PACK_CODE = "300600";
    /**
     * 爬坡E试驾订单
     */
    String E_TEST_DRIVE_CODE = "300700";
    /**
     * 预约取还车订单
     */
    String PICKUP_AND_DELIVER_VEHICLES_CODE = "302300";
    /**
     * 预约取还车订单（接入第三方）
     */
    String PICKUP_AND_DELIVER_VEHICLES_CODE_THIRD_PLATFORM ="300800";
    /**
     * 洗车订单
     */
    String CAR_RINSE_CODE ="300900";
    /**
     * 优惠券订单
     */
    String COUPON_CODE ="300500";
    /**
     * 配件商城订单
     */
    String ACCESSORIES_MALL_CODE ="300100";

    /**
     * 公共桩充电
     */
    String BM_PUBLIC_PILE_CODE1 ="1301000";
    /**
     * 公共桩充电
     */
    String BM_PUBLIC_PILE_CODE2 ="1304000";
    /**
     * 音乐
     */
    String MUSIC_WIFI_CODE1 ="0101000";
    /**
     * 音乐
     */
    String MUSIC_WIFI_CODE2 ="0102000";
    /**
     * 音乐
     */
    String MUSIC_WIFI_CODE3 ="0103000";
    /**
     * 音乐
     */
    String MUSIC_WIFI_CODE4 ="0104000";
    /**
     * 充电地图
     */
    String CHARGE_MAP_CODE  ="1350000";
    /**
     * 放心充上门充电订单(加装/维修)
     */
    String PRIVATE_PILE_INSTALL_CODE ="302100";
    /**
     * 放心充上门充电订单(加装/维修)
     */
    String PRIVATE_PILE_REPAIR_CODE ="302101";
    /**
     * 自驾游
     */
    String DRIP_DRIVING_CODE ="302200";

    /**
     * 订单编号bookUomOrderId
     */
    String BOOK_UOM_ORDER_ID="book_uom_order_id";

    /**
     * Has the same six-digit form as its neighbours, and no other constant here uses 302400.
     */
    String APPOINT_REPAIR_CODE ="302400";//预约维修保养

    /**
     * 无忧快充订单
     */
    String CAREFREE_POWER_UP_CODE ="302600";//无忧快充

    /**
     * 直播带货相关订单
     */
    String LIVE_DELIVERY_CODE ="302500";

    /**
     * SB代驾订单
     */
    String SB_DESIGNATED_DRIVING_SERVICE_CODE ="303000";
    /**
     * SB洗车服务相关订单
     */
    String SB_CLEAN_SERVICE_CODE ="303001";


}
