/*
 * Holds fixed values for code that books orders for picking up and sending cars: string keys,
 * integer and string codes, integer type flags, status values, two date formatters and one JSON
 * text listing booking orders. No member runs logic, and none refers to another. The only work
 * happens at class initialisation, which builds the two formatters once. The key strings work only
 * when the code that stores a value and the code that reads it use the same constant, because
 * lookups compare the exact text. Codes that look numeric but are declared as String compare by
 * content, not by number.
 */
package com.welreria.pickupcar.constant;

import java.text.SimpleDateFormat;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance still carries
 * no state of its own, because every member is static and is reached through the class name.
 */
public class Constant {
    /**
     * The stored text is snake_case while PAY_ID below keeps camelCase. Key matching is exact, so
     * "book_order_id" and "bookOrderId" would address two different entries, and both writer and
     * reader must use this constant rather than retype the text.
     */
    public static final String BOOK_ORDER_ID = "book_order_id";
    /**
     * Being final with a literal initialiser, this is a constant variable in Java's sense. Code in
     * other classes that uses it holds the literal itself, so editing the text here reaches those
     * classes only once they are built again. The same holds for every final String and int here
     * that is set from a literal.
     */
    public static final String PAY_ID = "payId";
    /**
     * This short generic key shares nothing with TYPE_VAR or SERVER_PICKUP_TYPE. A value stored
     * under one of the three is not found by a lookup with either of the others, even though all
     * three names mention a type.
     */
    public static final String TYPE = "type";
    /**
     * Only the key text is fixed here, not the type of the value stored under it. Writer and
     * reader must agree on that separately, for example both using a double or both a String, or
     * the read will not yield the stored value.
     */
    public static final String PRICE = "price";
    /**
     * Three separate encodings carry the two directions whose names pair up: the strings TAKE and
     * SEND, the ints TYPE_OF_PICKUP_CAR and TYPE_OF_SEND_CAR, and the strings
     * PICKUPCAR_ORDER_TYPE_GET_CAR and PICKUPCAR_ORDER_TYPE_SEND_CAR. Their numbering does not
     * line up. The int 1 is TYPE_OF_SEND_CAR, but the string "1" is PICKUPCAR_ORDER_TYPE_GET_CAR,
     * so a value must be converted by name and never by reusing its digit.
     */
    public static final String TAKE = "take";
    /**
     * String equality is case-sensitive, so "Send" or "SEND" does not match this value. Writing
     * the check as SEND.equals(x) returns false instead of throwing when x is null.
     */
    public static final String SEND = "send";

    /**
     * A path with two segments and a leading slash, used as exact text. A copy differing only in
     * letter case or in the missing leading slash is a different string and will not match
     * wherever this value is compared.
     */
    public static final String ACTIVITY_PUBLIC_WEBVIEW_PAGE = "/RWWebView/showWebViewPage";

    /**
     * The hex literals are ordinary ints: 0x3333 is 13107 in decimal. Like every request code
     * here, it fits in 16 bits, which means it is at most 0xFFFF, or 65535.
     */
    public static final int REQUEST_CODE_COMMENT    = 0x3333;
    /**
     * 0x2222 is 8738 in decimal. Code that receives a result tells requests apart only by these
     * numbers, so each request must use a value different from every other value it is tested
     * against.
     */
    public static final int REQUEST_CODE_REFUND  = 0x2222;
    /**
     * 0x03eb is 1003 in decimal. The leading zero adds nothing to the value. It does not make the
     * number octal, as a leading zero would in a plain decimal-looking literal such as 0123,
     * because the 0x prefix already marks it as hexadecimal.
     */
    public static final int REQUEST_CODE_PREVIEW = 0x03eb;

    /**
     * A new int field or array slot starts at 0, which equals TYPE_OF_PICKUP_CAR. A type that was
     * never assigned is therefore indistinguishable from the pickup case in any check against
     * these constants.
     */
    public static final int TYPE_OF_PICKUP_CAR = 0;
    /**
     * These two ints are the only defined values. A test such as type == TYPE_OF_SEND_CAR treats
     * every other number, including 2 or -1, as not the send case, and with an else branch such
     * numbers fall into the other case.
     */
    public static final int TYPE_OF_SEND_CAR = 1;

    /**
     * Both keys end in _var, which sets them apart from the plain TYPE key. A value written under
     * TYPE_VAR is not found by a lookup that uses TYPE, though the two names differ only by that
     * suffix.
     */
    public static final String PITNAME_VAR = "pitname_var";
    /**
     * No other String in this class has this text or PITNAME_VAR's text, so neither key can
     * collide with another key declared here.
     */
    public static final String TYPE_VAR = "type_var";

    /**
     * 预览-活动图片 key
     */
    public static final String KEY_ALLPIC = "key_allpic";

    /**
     * 预览-订单号 key
     */
    public static final String KEY_EDORDERCODE = "key_edOrderCode";

    /**
     * 预览-车牌号 key
     */
    public static final String KEY_PLATENO = "key_plateno";

    /**
     * The text mixes underscores and camelCase exactly as written. Any copy that normalises it,
     * such as by lower-casing the whole string or inserting an underscore before a capital,
     * becomes a different string and no longer matches.
     */
    public static final String PICK_UPANDDELIVERSERVICEENTRANCECLICK = "pick_upanddeliverServiceEntranceClick";

    /**
     * 有上门取送车服务单个订单
     */
    public static final int PICKUPCAR_WHOLE_EXIST_ORDER = 1;

    /**
     * 没有上门取送车服务单个订单
     */
    public static final String PICKUPCAR_HAS_NO_MAINTAIN_ORDER = "1";

    /**
     * 上门取送车订单已关闭状态
     */
    public static final int PICKUPCAR_ORDER_STATUS_CLOSED = 10;

    /**
     * 获车订单类型
     */
    public static final String PICKUPCAR_ORDER_TYPE_GET_CAR = "1";
    /**
     * 送车订单类型
     */
    public static final String PICKUPCAR_ORDER_TYPE_SEND_CAR = "2";
    /**
     * 键属跳转到上门取送车流程的那个预约界面
     */
    public static final String KEY_TO_PAGE_TYPE = "toPageType";

    /**
     * 上门取送车订单详情缓存
     */
    public static final String PICKUPCAR_ORDER_BEAN = "pickupcarorderbean";

    /**
     * A six-digit code held as a String, so it compares by content with equals.
     * "901033".equals(code) is true when code is that String but false when code is an Integer
     * 901033. An int code must first go through String.valueOf before the comparison. Comparing
     * with == depends on both sides being the same object and cannot be relied on for text that
     * arrives at run time.
     */
    public static final String PICKUPAR_TIP_ERROR_CODE_TIME_ERROR = "901033";

    /**
     * Its value is its name in lower case, unlike PAY_ID or KEY_EDORDERCODE, whose values keep
     * capital letters. Key text in this class therefore cannot be derived from constant names by
     * one rule, and each must be used as written.
     */
    public static final String SERVER_PICKUP_TYPE = "server_pickup_type";
    /**
     * In this pattern MM is the month, mm the minutes, and HH the hour from 0 to 23. Formatting
     * yields 19 characters shaped dddd-dd-dd dd:dd:dd. Both formatters are built during class
     * initialisation with the default locale and time zone in effect at that moment, so a later
     * change to either default does not reach them.
     */
    public static final SimpleDateFormat ORIGIN_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The fields are the same as in ORIGIN_SDF but without separators, giving 14 digits. Parsing
     * text with ORIGIN_SDF and formatting the resulting Date with SEND_SDF turns the 19-character
     * form into the 14-digit form. Lenient parsing is on by default, so a field out of range, such
     * as month 13, is rolled over into the next year rather than rejected.
     */
    public static final SimpleDateFormat SEND_SDF = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * The value is an int, so in an expression with a long, such as a difference of two
     * millisecond timestamps, it is widened to long first. As a worked case, gaps of 1500 and 1999
     * fall below it and a gap of 2000 reaches it. Whether that boundary gap counts as past the
     * limit depends on whether the comparison uses >= or >.
     */
    public static final int TIME_DEBOUNCE = 2000; // 2 seconds
    /**
     * Unlike its neighbours, this field is not final, so it is not a constant variable. Each use
     * reads the field at run time, and any class can assign it, which changes the key for every
     * later reader across the process.
     */
    public static String MALL_TYPE = "mall_type";
    /**
     * 0x3333 is 13107 in decimal, the same form as the other request codes above: an int within 16
     * bits, matched by numeric value alone when a result comes back.
     */
    public static final int SELECT_PICKUP_ADDRES_REQUEST_CODE = 0x3333;
    /**
     * 0x4444 is 17476 in decimal, which also stays below 65535. Like the other hex codes here, it
     * is compared as a plain int.
     */
    public static final int SELECT_SET_PLATE_REQUEST_CODE = 0x4444;
    /**
     * Fixed JSON text: one object whose only key, BookingOrder, holds an array of seven orders,
     * each with nested dealerInfoDto and padcOrder objects. Field types differ, and any model it
     * is parsed into must match them. orderStatus is a quoted string such as "12" or "6", while
     * padcOrder statuses are bare numbers. createDate is a bare number, but confirmTime,
     * finishTime and startTime are quoted or null. uniOrderId is quoted, so all 18 digits survive,
     * whereas a double keeps only 15 to 17. invoice and supportPayOnline hold the quoted
     * four-letter text "null", not JSON null.
     */
    public static final String PICKUPAR_LIST = "{\n" +
            "  \"BookingOrder\": [\n" +
            "    {\n" +
            "      \"actualTotalAmount\": 0.0,\n" +
            "      \"addComment\": null,\n" +
            "      \"asType\": \"1\",\n" +
            "      \"bookingOrderId\": \"9162300004\",\n" +
            "      \"confirmTime\": null,\n" +
            "      \"couponAmount\": 0.0,\n" +
            "      \"couponCode\": null,\n" +
            "      \"createDate\": 1597044031000,\n" +
            "      \"dealerCode\": \"2100343\",\n" +
            "      \"dealerInfoDto\": {\n" +
            "        \"ascCode\": \"2100343\",\n" +
            "        \"ascFullname\": \"示例经销商甲有限公司\",\n" +
            "        \"ascMailbox\": \"dealer1@mail.example\",\n" +
            "        \"ascName\": \"示例甲\",\n" +
            "        \"ascStatus\": 1.0,\n" +
            "        \"businessHour\": null,\n" +
            "        \"businessPhone\": \"021-00000001\",\n" +
            "        \"businessScope\": null,\n" +
            "        \"button\": null,\n" +
            "        \"city\": \"上海市市辖区\",\n" +
            "        \"cityCode\": null,\n" +
            "        \"companyAddress\": \"示例市示例区示例路1号\",\n" +
            "        \"dealerBrand\": \"A\",\n" +
            "        \"distance\": null,\n" +
            "        \"hotLine\": \"021-00000001\",\n" +
            "        \"icon\": null,\n" +
            "        \"id\": 17897,\n" +
            "        \"introduce\": null,\n" +
            "        \"lat\": 30.955657,\n" +
            "        \"lng\": 121.467846,\n" +
            "        \"logo\": null,\n" +
            "        \"maintenanceBooking\": 0,\n" +
            "        \"managerName\": \"张三\",\n" +
            "        \"managerTel\": \"13800000001\",\n" +
            "        \"poi_pic\": null,\n" +
            "        \"province\": \"上海市\",\n" +
            "        \"region\": \"CN\",\n" +
            "        \"serviceTypeTag\": null,\n" +
            "        \"sort\": 101.0,\n" +
            "        \"starLevel\": null,\n" +
            "        \"supplierCode\": \"210013\",\n" +
            "        \"supportBrand\": \"A\",\n" +
            "        \"supportPayOnline\": \"null\",\n" +
            "        \"totalCount\": null,\n" +
            "        \"weight\": null\n" +
            "      },\n" +
            "      \"discount\": 0.0,\n" +
            "      \"finishTime\": null,\n" +
            "      \"id\": 38390,\n" +
            "      \"installType\": \"1\",\n" +
            "      \"invoice\": \"null\",\n" +
            "      \"isVip\": 0,\n" +
            "      \"laborCost\": 0.0,\n" +
            "      \"licenseNo\": \"京A00001\",\n" +
            "      \"managerName\": null,\n" +
            "      \"managerPhone\": null,\n" +
            "      \"mileage\": 0,\n" +
            "      \"model\": \"荣威i5\",\n" +
            "      \"name\": \"已完工锁定\",\n" +
            "      \"orderStatus\": \"12\",\n" +
            "      \"owner\": null,\n" +
            "      \"padcOrder\": {\n" +
            "        \"getOrderId\": null,\n" +
            "        \"getOrderStatus\": 0,\n" +
            "        \"getOrderUid\": null,\n" +
            "        \"isWhole\": 0,\n" +
            "        \"maintenanceBookingOrderId\": \"9162300004\",\n" +
            "        \"sendOrderId\": \"201010298809\",\n" +
            "        \"sendOrderStatus\": 10,\n" +
            "        \"sendOrderUid\": \"764460372966211584\"\n" +
            "      },\n" +
            "      \"padcType\": 1,\n" +
            "      \"partsTotalAmount\": 0.0,\n" +
            "      \"payMethod\": \"2\",\n" +
            "      \"payTime\": null,\n" +
            "      \"postage\": \"0.0\",\n" +
            "      \"projectTime\": null,\n" +
            "      \"reservationDate\": \"2020-08-13\",\n" +
            "      \"reservationPeriod\": \"14:00-14:30\",\n" +
            "      \"reservationServiceItemDtos\": null,\n" +
            "      \"reservationServiceType\": \"维修\",\n" +
            "      \"reservationType\": 1,\n" +
            "      \"serviceCostDtos\": null,\n" +
            "      \"startTime\": null,\n" +
            "      \"tel\": \"13800000004\",\n" +
            "      \"totalAmount\": 0.0,\n" +
            "      \"uniOrderId\": \"742402014151053312\",\n" +
            "      \"vehicleDto\": null,\n" +
            "      \"vinNo\": \"TESTVIN0000000001\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"actualTotalAmount\": 0.0,\n" +
            "      \"addComment\": \"0\",\n" +
            "      \"asType\": \"1\",\n" +
            "      \"bookingOrderId\": \"9162300005\",\n" +
            "      \"confirmTime\": \"1597045487000\",\n" +
            "      \"couponAmount\": 0.0,\n" +
            "      \"couponCode\": null,\n" +
            "      \"createDate\": 1597044934000,\n" +
            "      \"dealerCode\": \"2100343\",\n" +
            "      \"dealerInfoDto\": {\n" +
            "        \"ascCode\": \"2100343\",\n" +
            "        \"ascFullname\": \"示例经销商甲有限公司\",\n" +
            "        \"ascMailbox\": \"dealer1@mail.example\",\n" +
            "        \"ascName\": \"示例甲\",\n" +
            "        \"ascStatus\": 1.0,\n" +
            "        \"businessHour\": null,\n" +
            "        \"businessPhone\": \"021-00000001\",\n" +
            "        \"businessScope\": null,\n" +
            "        \"button\": null,\n" +
            "        \"city\": \"上海市市辖区\",\n" +
            "        \"cityCode\": null,\n" +
            "        \"companyAddress\": \"示例市示例区示例路1号\",\n" +
            "        \"dealerBrand\": \"A\",\n" +
            "        \"distance\": null,\n" +
            "        \"hotLine\": \"021-00000001\",\n" +
            "        \"icon\": null,\n" +
            "        \"id\": 17897,\n" +
            "        \"introduce\": null,\n" +
            "        \"lat\": 30.955657,\n" +
            "        \"lng\": 121.467846,\n" +
            "        \"logo\": null,\n" +
            "        \"maintenanceBooking\": 0,\n" +
            "        \"managerName\": \"张三\",\n" +
            "        \"managerTel\": \"13800000001\",\n" +
            "        \"poi_pic\": null,\n" +
            "        \"province\": \"上海市\",\n" +
            "        \"region\": \"CN\",\n" +
            "        \"serviceTypeTag\": null,\n" +
            "        \"sort\": 101.0,\n" +
            "        \"starLevel\": null,\n" +
            "        \"supplierCode\": \"210013\",\n" +
            "        \"supportBrand\": \"A\",\n" +
            "        \"supportPayOnline\": \"null\",\n" +
            "        \"totalCount\": null,\n" +
            "        \"weight\": null\n" +
            "      },\n" +
            "      \"discount\": 0.0,\n" +
            "      \"finishTime\": \"1597045895000\",\n" +
            "      \"id\": 38391,\n" +
            "      \"installType\": \"1\",\n" +
            "      \"invoice\": \"null\",\n" +
            "      \"isVip\": 0,\n" +
            "      \"laborCost\": 0.0,\n" +
            "      \"licenseNo\": \"京A00001\",\n" +
            "      \"managerName\": \"李四\",\n" +
            "      \"managerPhone\": \"13800000003\",\n" +
            "      \"mileage\": 0,\n" +
            "      \"model\": \"荣威i5\",\n" +
            "      \"name\": \"已评价锁定\",\n" +
            "      \"orderStatus\": \"6\",\n" +
            "      \"owner\": null,\n" +
            "      \"padcOrder\": {\n" +
            "        \"getOrderId\": null,\n" +
            "        \"getOrderStatus\": 0,\n" +
            "        \"getOrderUid\": null,\n" +
            "        \"isWhole\": 0,\n" +
            "        \"maintenanceBookingOrderId\": null,\n" +
            "        \"sendOrderId\": null,\n" +
            "        \"sendOrderStatus\": 0,\n" +
            "        \"sendOrderUid\": null\n" +
            "      },\n" +
            "      \"padcType\": 1,\n" +
            "      \"partsTotalAmount\": 0.0,\n" +
            "      \"payMethod\": \"2\",\n" +
            "      \"payTime\": null,\n" +
            "      \"postage\": \"0.0\",\n" +
            "      \"projectTime\": null,\n" +
            "      \"reservationDate\": \"2020-08-14\",\n" +
            "      \"reservationPeriod\": \"13:00-13:30\",\n" +
            "      \"reservationServiceItemDtos\": null,\n" +
            "      \"reservationServiceType\": \"维修\",\n" +
            "      \"reservationType\": 1,\n" +
            "      \"serviceCostDtos\": null,\n" +
            "      \"startTime\": \"1597045713000\",\n" +
            "      \"tel\": \"13800000004\",\n" +
            "      \"totalAmount\": 0.0,\n" +
            "      \"uniOrderId\": \"742405800789676032\",\n" +
            "      \"vehicleDto\": null,\n" +
            "      \"vinNo\": \"TESTVIN0000000001\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"actualTotalAmount\": 0.0,\n" +
            "      \"addComment\": null,\n" +
            "      \"asType\": \"1\",\n" +
            "      \"bookingOrderId\": \"9162300007\",\n" +
            "      \"confirmTime\": null,\n" +
            "      \"couponAmount\": 0.0,\n" +
            "      \"couponCode\": null,\n" +
            "      \"createDate\": 1597046211000,\n" +
            "      \"dealerCode\": \"2100343\",\n" +
            "      \"dealerInfoDto\": {\n" +
            "        \"ascCode\": \"2100343\",\n" +
            "        \"ascFullname\": \"示例经销商甲有限公司\",\n" +
            "        \"ascMailbox\": \"dealer1@mail.example\",\n" +
            "        \"ascName\": \"示例甲\",\n" +
            "        \"ascStatus\": 1.0,\n" +
            "        \"businessHour\": null,\n" +
            "        \"businessPhone\": \"021-00000001\",\n" +
            "        \"businessScope\": null,\n" +
            "        \"button\": null,\n" +
            "        \"city\": \"上海市市辖区\",\n" +
            "        \"cityCode\": null,\n" +
            "        \"companyAddress\": \"示例市示例区示例路1号\",\n" +
            "        \"dealerBrand\": \"A\",\n" +
            "        \"distance\": null,\n" +
            "        \"hotLine\": \"021-00000001\",\n" +
            "        \"icon\": null,\n" +
            "        \"id\": 17897,\n" +
            "        \"introduce\": null,\n" +
            "        \"lat\": 30.955657,\n" +
            "        \"lng\": 121.467846,\n" +
            "        \"logo\": null,\n" +
            "        \"maintenanceBooking\": 0,\n" +
            "        \"managerName\": \"张三\",\n" +
            "        \"managerTel\": \"13800000001\",\n" +
            "        \"poi_pic\": null,\n" +
            "        \"province\": \"上海市\",\n" +
            "        \"region\": \"CN\",\n" +
            "        \"serviceTypeTag\": null,\n" +
            "        \"sort\": 101.0,\n" +
            "        \"starLevel\": null,\n" +
            "        \"supplierCode\": \"210013\",\n" +
            "        \"supportBrand\": \"A\",\n" +
            "        \"supportPayOnline\": \"null\",\n" +
            "        \"totalCount\": null,\n" +
            "        \"weight\": null\n" +
            "      },\n" +
            "      \"discount\": 0.0,\n" +
            "      \"finishTime\": null,\n" +
            "      \"id\": 38392,\n" +
            "      \"installType\": \"1\",\n" +
            "      \"invoice\": \"null\",\n" +
            "      \"isVip\": 0,\n" +
            "      \"laborCost\": 0.0,\n" +
            "      \"licenseNo\": \"京A00001\",\n" +
            "      \"managerName\": null,\n" +
            "      \"managerPhone\": null,\n" +
            "      \"mileage\": 0,\n" +
            "      \"model\": \"荣威i5\",\n" +
            "      \"name\": \"评价\",\n" +
            "      \"orderStatus\": \"6\",\n" +
            "      \"owner\": null,\n" +
            "      \"padcOrder\": {\n" +
            "        \"getOrderId\": null,\n" +
            "        \"getOrderStatus\": 0,\n" +
            "        \"getOrderUid\": null,\n" +
            "        \"isWhole\": 0,\n" +
            "        \"maintenanceBookingOrderId\": null,\n" +
            "        \"sendOrderId\": null,\n" +
            "        \"sendOrderStatus\": 0,\n" +
            "        \"sendOrderUid\": null\n" +
            "      },\n" +
            "      \"padcType\": 1,\n" +
            "      \"partsTotalAmount\": 0.0,\n" +
            "      \"payMethod\": \"2\",\n" +
            "      \"payTime\": null,\n" +
            "      \"postage\": \"0.0\",\n" +
            "      \"projectTime\": null,\n" +
            "      \"reservationDate\": \"2020-08-11\",\n" +
            "      \"reservationPeriod\": \"15:00-16:00\",\n" +
            "      \"reservationServiceItemDtos\": null,\n" +
            "      \"reservationServiceType\": \"维修\",\n" +
            "      \"reservationType\": 1,\n" +
            "      \"serviceCostDtos\": null,\n" +
            "      \"startTime\": null,\n" +
            "      \"tel\": \"13800000004\",\n" +
            "      \"totalAmount\": 0.0,\n" +
            "      \"uniOrderId\": \"742411157419200512\",\n" +
            "      \"vehicleDto\": null,\n" +
            "      \"vinNo\": \"TESTVIN0000000001\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"actualTotalAmount\": 0.0,\n" +
            "      \"addComment\": null,\n" +
            "      \"asType\": \"1\",\n" +
            "      \"bookingOrderId\": \"9162500003\",\n" +
            "      \"confirmTime\": null,\n" +
            "      \"couponAmount\": 0.0,\n" +
            "      \"couponCode\": null,\n" +
            "      \"createDate\": 1597203101000,\n" +
            "      \"dealerCode\": \"2100343\",\n" +
            "      \"dealerInfoDto\": {\n" +
            "        \"ascCode\": \"2100343\",\n" +
            "        \"ascFullname\": \"示例经销商甲有限公司\",\n" +
            "        \"ascMailbox\": \"dealer1@mail.example\",\n" +
            "        \"ascName\": \"示例甲\",\n" +
            "        \"ascStatus\": 1.0,\n" +
            "        \"businessHour\": null,\n" +
            "        \"businessPhone\": \"021-00000001\",\n" +
            "        \"businessScope\": null,\n" +
            "        \"button\": null,\n" +
            "        \"city\": \"上海市市辖区\",\n" +
            "        \"cityCode\": null,\n" +
            "        \"companyAddress\": \"示例市示例区示例路1号\",\n" +
            "        \"dealerBrand\": \"A\",\n" +
            "        \"distance\": null,\n" +
            "        \"hotLine\": \"021-00000001\",\n" +
            "        \"icon\": null,\n" +
            "        \"id\": 17897,\n" +
            "        \"introduce\": null,\n" +
            "        \"lat\": 30.955657,\n" +
            "        \"lng\": 121.467846,\n" +
            "        \"logo\": null,\n" +
            "        \"maintenanceBooking\": 0,\n" +
            "        \"managerName\": \"张三\",\n" +
            "        \"managerTel\": \"13800000001\",\n" +
            "        \"poi_pic\": null,\n" +
            "        \"province\": \"上海市\",\n" +
            "        \"region\": \"CN\",\n" +
            "        \"serviceTypeTag\": null,\n" +
            "        \"sort\": 101.0,\n" +
            "        \"starLevel\": null,\n" +
            "        \"supplierCode\": \"210013\",\n" +
            "        \"supportBrand\": \"A\",\n" +
            "        \"supportPayOnline\": \"null\",\n" +
            "        \"totalCount\": null,\n" +
            "        \"weight\": null\n" +
            "      },\n" +
            "      \"discount\": 0.0,\n" +
            "      \"finishTime\": null,\n" +
            "      \"id\": 38400,\n" +
            "      \"installType\": null,\n" +
            "      \"invoice\": \"null\",\n" +
            "      \"isVip\": 0,\n" +
            "      \"laborCost\": 0.0,\n" +
            "      \"licenseNo\": \"京A00001\",\n" +
            "      \"managerName\": null,\n" +
            "      \"managerPhone\": null,\n" +
            "      \"mileage\": 0,\n" +
            "      \"model\": \"荣威i5\",\n" +
            "      \"name\": \"KKK\",\n" +
            "      \"orderStatus\": \"12\",\n" +
            "      \"owner\": null,\n" +
            "      \"padcOrder\": {\n" +
            "        \"getOrderId\": null,\n" +
            "        \"getOrderStatus\": 0,\n" +
            "        \"getOrderUid\": null,\n" +
            "        \"isWhole\": 0,\n" +
            "        \"maintenanceBookingOrderId\": null,\n" +
            "        \"sendOrderId\": null,\n" +
            "        \"sendOrderStatus\": 0,\n" +
            "        \"sendOrderUid\": null\n" +
            "      },\n" +
            "      \"padcType\": 1,\n" +
            "      \"partsTotalAmount\": 0.0,\n" +
            "      \"payMethod\": \"2\",\n" +
            "      \"payTime\": null,\n" +
            "      \"postage\": \"0.0\",\n" +
            "      \"projectTime\": null,\n" +
            "      \"reservationDate\": \"2020-08-19\",\n" +
            "      \"reservationPeriod\": \"13:00-13:30\",\n" +
            "      \"reservationServiceItemDtos\": null,\n" +
            "      \"reservationServiceType\": \"维修\",\n" +
            "      \"reservationType\": 1,\n" +
            "      \"serviceCostDtos\": null,\n" +
            "      \"startTime\": null,\n" +
            "      \"tel\": \"13800000004\",\n" +
            "      \"totalAmount\": 0.0,\n" +
            "      \"uniOrderId\": \"743069200251228160\",\n" +
            "      \"vehicleDto\": null,\n" +
            "      \"vinNo\": \"TESTVIN0000000001\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"actualTotalAmount\": 0.0,\n" +
            "      \"addComment\": \"1\",\n" +
            "      \"asType\": \"1\",\n" +
            "      \"bookingOrderId\": \"9162600005\",\n" +
            "      \"confirmTime\": \"1597248000000\",\n" +
            "      \"couponAmount\": 0.0,\n" +
            "      \"couponCode\": null,\n" +
            "      \"createDate\": 1597306747000,\n" +
            "      \"dealerCode\": \"2100396\",\n" +
            "      \"dealerInfoDto\": {\n" +
            "        \"ascCode\": \"2100396\",\n" +
            "        \"ascFullname\": \"示例经销商乙有限公司\",\n" +
            "        \"ascMailbox\": \"dealer2@mail.example\",\n" +
            "        \"ascName\": \"示例乙\",\n" +
            "        \"ascStatus\": 1.0,\n" +
            "        \"businessHour\": \"09:00-17:30\",\n" +
            "        \"businessPhone\": \"0512-00000002\",\n" +
            "        \"businessScope\": null,\n" +
            "        \"button\": null,\n" +
            "        \"city\": \"苏州市\",\n" +
            "        \"cityCode\": null,\n" +
            "        \"companyAddress\": \"示例省示例市示例路2号\",\n" +
            "        \"dealerBrand\": \"A\",\n" +
            "        \"distance\": null,\n" +
            "        \"hotLine\": \"0512-00000002\",\n" +
            "        \"icon\": null,\n" +
            "        \"id\": 18514,\n" +
            "        \"introduce\": null,\n" +
            "        \"lat\": 31.65953827674108,\n" +
            "        \"lng\": 120.75949588665195,\n" +
            "        \"logo\": null,\n" +
            "        \"maintenanceBooking\": 0,\n" +
            "        \"managerName\": \"赵六\",\n" +
            "        \"managerTel\": \"13800000002\",\n" +
            "        \"poi_pic\": null,\n" +
            "        \"province\": \"江苏省\",\n" +
            "        \"region\": \"CN\",\n" +
            "        \"serviceTypeTag\": null,\n" +
            "        \"sort\": 101.0,\n" +
            "        \"starLevel\": null,\n" +
            "        \"supplierCode\": \"210079\",\n" +
            "        \"supportBrand\": \"A\",\n" +
            "        \"supportPayOnline\": \"null\",\n" +
            "        \"totalCount\": null,\n" +
            "        \"weight\": null\n" +
            "      },\n" +
            "      \"discount\": 0.0,\n" +
            "      \"finishTime\": \"1597248000000\",\n" +
            "      \"id\": 38406,\n" +
            "      \"installType\": null,\n" +
            "      \"invoice\": \"null\",\n" +
            "      \"isVip\": 0,\n" +
            "      \"laborCost\": 0.0,\n" +
            "      \"licenseNo\": \"京A00001\",\n" +
            "      \"managerName\": null,\n" +
            "      \"managerPhone\": null,\n" +
            "      \"mileage\": 0,\n" +
            "      \"model\": \"荣威i5\",\n" +
            "      \"name\": \"荣威集中式全流程\",\n" +
            "      \"orderStatus\": \"6\",\n" +
            "      \"owner\": null,\n" +
            "      \"padcOrder\": {\n" +
            "        \"getOrderId\": null,\n" +
            "        \"getOrderStatus\": 0,\n" +
            "        \"getOrderUid\": null,\n" +
            "        \"isWhole\": 0,\n" +
            "        \"maintenanceBookingOrderId\": null,\n" +
            "        \"sendOrderId\": null,\n" +
            "        \"sendOrderStatus\": 0,\n" +
            "        \"sendOrderUid\": null\n" +
            "      },\n" +
            "      \"padcType\": 1,\n" +
            "      \"partsTotalAmount\": 0.0,\n" +
            "      \"payMethod\": \"2\",\n" +
            "      \"payTime\": null,\n" +
            "      \"postage\": \"0.0\",\n" +
            "      \"projectTime\": null,\n" +
            "      \"reservationDate\": \"2020-08-18\",\n" +
            "      \"reservationPeriod\": \"13:00-13:30\",\n" +
            "      \"reservationServiceItemDtos\": null,\n" +
            "      \"reservationServiceType\": \"维修\",\n" +
            "      \"reservationType\": 1,\n" +
            "      \"serviceCostDtos\": null,\n" +
            "      \"startTime\": \"1597248000000\",\n" +
            "      \"tel\": \"13800000004\",\n" +
            "      \"totalAmount\": 0.0,\n" +
            "      \"uniOrderId\": \"743503923263967232\",\n" +
            "      \"vehicleDto\": null,\n" +
            "      \"vinNo\": \"TESTVIN0000000001\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"actualTotalAmount\": 0.0,\n" +
            "      \"addComment\": null,\n" +
            "      \"asType\": \"1\",\n" +
            "      \"bookingOrderId\": \"9162600007\",\n" +
            "      \"confirmTime\": null,\n" +
            "      \"couponAmount\": 0.0,\n" +
            "      \"couponCode\": null,\n" +
            "      \"createDate\": 1597307019000,\n" +
            "      \"dealerCode\": \"2100396\",\n" +
            "      \"dealerInfoDto\": {\n" +
            "        \"ascCode\": \"2100396\",\n" +
            "        \"ascFullname\": \"示例经销商乙有限公司\",\n" +
            "        \"ascMailbox\": \"dealer2@mail.example\",\n" +
            "        \"ascName\": \"示例乙\",\n" +
            "        \"ascStatus\": 1.0,\n" +
            "        \"businessHour\": \"09:00-17:30\",\n" +
            "        \"businessPhone\": \"0512-00000002\",\n" +
            "        \"businessScope\": null,\n" +
            "        \"button\": null,\n" +
            "        \"city\": \"苏州市\",\n" +
            "        \"cityCode\": null,\n" +
            "        \"companyAddress\": \"示例省示例市示例路2号\",\n" +
            "        \"dealerBrand\": \"A\",\n" +
            "        \"distance\": null,\n" +
            "        \"hotLine\": \"0512-00000002\",\n" +
            "        \"icon\": null,\n" +
            "        \"id\": 18514,\n" +
            "        \"introduce\": null,\n" +
            "        \"lat\": 31.65953827674108,\n" +
            "        \"lng\": 120.75949588665195,\n" +
            "        \"logo\": null,\n" +
            "        \"maintenanceBooking\": 0,\n" +
            "        \"managerName\": \"赵六\",\n" +
            "        \"managerTel\": \"13800000002\",\n" +
            "        \"poi_pic\": null,\n" +
            "        \"province\": \"江苏省\",\n" +
            "        \"region\": \"CN\",\n" +
            "        \"serviceTypeTag\": null,\n" +
            "        \"sort\": 101.0,\n" +
            "        \"starLevel\": null,\n" +
            "        \"supplierCode\": \"210079\",\n" +
            "        \"supportBrand\": \"A\",\n" +
            "        \"supportPayOnline\": \"null\",\n" +
            "        \"totalCount\": null,\n" +
            "        \"weight\": null\n" +
            "      },\n" +
            "      \"discount\": 0.0,\n" +
            "      \"finishTime\": null,\n" +
            "      \"id\": 38408,\n" +
            "      \"installType\": null,\n" +
            "      \"invoice\": \"null\",\n" +
            "      \"isVip\": 0,\n" +
            "      \"laborCost\": 0.0,\n" +
            "      \"licenseNo\": \"京A00001\",\n" +
            "      \"managerName\": null,\n" +
            "      \"managerPhone\": null,\n" +
            "      \"mileage\": 0,\n" +
            "      \"model\": \"荣威i5\",\n" +
            "      \"name\": \"荣威集中式已完工锁定\",\n" +
            "      \"orderStatus\": \"12\",\n" +
            "      \"owner\": null,\n" +
            "      \"padcOrder\": {\n" +
            "        \"getOrderId\": null,\n" +
            "        \"getOrderStatus\": 0,\n" +
            "        \"getOrderUid\": null,\n" +
            "        \"isWhole\": 0,\n" +
            "        \"maintenanceBookingOrderId\": null,\n" +
            "        \"sendOrderId\": null,\n" +
            "        \"sendOrderStatus\": 0,\n" +
            "        \"sendOrderUid\": null\n" +
            "      },\n" +
            "      \"padcType\": 1,\n" +
            "      \"partsTotalAmount\": 0.0,\n" +
            "      \"payMethod\": \"2\",\n" +
            "      \"payTime\": null,\n" +
            "      \"postage\": \"0.0\",\n" +
            "      \"projectTime\": null,\n" +
            "      \"reservationDate\": \"2020-08-18\",\n" +
            "      \"reservationPeriod\": \"14:00-14:30\",\n" +
            "      \"reservationServiceItemDtos\": null,\n" +
            "      \"reservationServiceType\": \"维修\",\n" +
            "      \"reservationType\": 1,\n" +
            "      \"serviceCostDtos\": null,\n" +
            "      \"startTime\": null,\n" +
            "      \"tel\": \"13800000004\",\n" +
            "      \"totalAmount\": 0.0,\n" +
            "      \"uniOrderId\": \"743505065012236288\",\n" +
            "      \"vehicleDto\": null,\n" +
            "      \"vinNo\": \"TESTVIN0000000001\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"actualTotalAmount\": 0.0,\n" +
            "      \"addComment\": null,\n" +
            "      \"asType\": \"1\",\n" +
            "      \"bookingOrderId\": \"9162600008\",\n" +
            "      \"confirmTime\": null,\n" +
            "      \"couponAmount\": 0.0,\n" +
            "      \"couponCode\": null,\n" +
            "      \"createDate\": 1597307177000,\n" +
            "      \"dealerCode\": \"2100396\",\n" +
            "      \"dealerInfoDto\": {\n" +
            "        \"ascCode\": \"2100396\",\n" +
            "        \"ascFullname\": \"示例经销商乙有限公司\",\n" +
            "        \"ascMailbox\": \"dealer2@mail.example\",\n" +
            "        \"ascName\": \"示例乙\",\n" +
            "        \"ascStatus\": 1.0,\n" +
            "        \"businessHour\": \"09:00-17:30\",\n" +
            "        \"businessPhone\": \"0512-00000002\",\n" +
            "        \"businessScope\": null,\n" +
            "        \"button\": null,\n" +
            "        \"city\": \"苏州市\",\n" +
            "        \"cityCode\": null,\n" +
            "        \"companyAddress\": \"示例省示例市示例路2号\",\n" +
            "        \"dealerBrand\": \"A\",\n" +
            "        \"distance\": null,\n" +
            "        \"hotLine\": \"0512-00000002\",\n" +
            "        \"icon\": null,\n" +
            "        \"id\": 18514,\n" +
            "        \"introduce\": null,\n" +
            "        \"lat\": 31.65953827674108,\n" +
            "        \"lng\": 120.75949588665195,\n" +
            "        \"logo\": null,\n" +
            "        \"maintenanceBooking\": 0,\n" +
            "        \"managerName\": \"赵六\",\n" +
            "        \"managerTel\": \"13800000002\",\n" +
            "        \"poi_pic\": null,\n" +
            "        \"province\": \"江苏省\",\n" +
            "        \"region\": \"CN\",\n" +
            "        \"serviceTypeTag\": null,\n" +
            "        \"sort\": 101.0,\n" +
            "        \"starLevel\": null,\n" +
            "        \"supplierCode\": \"210079\",\n" +
            "        \"supportBrand\": \"A\",\n" +
            "        \"supportPayOnline\": \"null\",\n" +
            "        \"totalCount\": null,\n" +
            "        \"weight\": null\n" +
            "      },\n" +
            "      \"discount\": 0.0,\n" +
            "      \"finishTime\": null,\n" +
            "      \"id\": 38409,\n" +
            "      \"installType\": null,\n" +
            "      \"invoice\": \"null\",\n" +
            "      \"isVip\": 0,\n" +
            "      \"laborCost\": 0.0,\n" +
            "      \"licenseNo\": \"京A00001\",\n" +
            "      \"managerName\": null,\n" +
            "      \"managerPhone\": null,\n" +
            "      \"mileage\": 0,\n" +
            "      \"model\": \"荣威i5\",\n" +
            "      \"name\": \"荣威集中式已评价锁定\",\n" +
            "      \"orderStatus\": \"6\",\n" +
            "      \"owner\": null,\n" +
            "      \"padcOrder\": {\n" +
            "        \"getOrderId\": null,\n" +
            "        \"getOrderStatus\": 0,\n" +
            "        \"getOrderUid\": null,\n" +
            "        \"isWhole\": 0,\n" +
            "        \"maintenanceBookingOrderId\": null,\n" +
            "        \"sendOrderId\": null,\n" +
            "        \"sendOrderStatus\": 0,\n" +
            "        \"sendOrderUid\": null\n" +
            "      },\n" +
            "      \"padcType\": 1,\n" +
            "      \"partsTotalAmount\": 0.0,\n" +
            "      \"payMethod\": \"2\",\n" +
            "      \"payTime\": null,\n" +
            "      \"postage\": \"0.0\",\n" +
            "      \"projectTime\": null,\n" +
            "      \"reservationDate\": \"2020-08-18\",\n" +
            "      \"reservationPeriod\": \"15:00-15:30\",\n" +
            "      \"reservationServiceItemDtos\": null,\n" +
            "      \"reservationServiceType\": \"维修\",\n" +
            "      \"reservationType\": 1,\n" +
            "      \"serviceCostDtos\": null,\n" +
            "      \"startTime\": null,\n" +
            "      \"tel\": \"13800000004\",\n" +
            "      \"totalAmount\": 0.0,\n" +
            "      \"uniOrderId\": \"743505726978265088\",\n" +
            "      \"vehicleDto\": null,\n" +
            "      \"vinNo\": \"TESTVIN0000000001\"\n" +
            "    }\n" +
            "  ]\n" +
            "}";
}
