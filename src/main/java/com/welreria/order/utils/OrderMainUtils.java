/*
 * Static helpers for brand checks, current vehicle and user lookups, order-number classification
 * and web page URLs for the order module. Services are fetched from RouterManager on each call,
 * with defaults where the service may be missing. The URL builders combine the brand check with
 * the build environment to pick a path under the supply host.
 */
package com.welreria.order.utils;

import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.IOrderService;
import com.rm.lib.res.r.provider.SwitcherService;

public class OrderMainUtils {

    /**
     * True only when SwitcherService is registered and its brand code equals "4"; a missing
     * service counts as false.
     */
    public static boolean isRBrand() {
        if (RouterManager.getInstance().getService(SwitcherService.class) == null) {
            return false;
        } else {
            return "4".equals(RouterManager.getInstance().getService(SwitcherService.class).getBrandCode());
        }
    }

    /**
     * Falls back to "1" when the service is missing or reports an empty code.
     */
    public static String getCurrentBrande() {
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService != null && !TextUtils.isEmpty(switcherService.getBrandCode())) {
            return switcherService.getBrandCode();
        } else {
            return "1";
        }
    }

    /**
     * Returns "" when no CarService is registered.
     */
    public static String getSelectVin() {
        CarService service = RouterManager.getInstance().getService(CarService.class);
        if (service != null) {
            return service.getSelectVin();
        }
        return "";
    }

    /**
     * Requires ILoginService to be registered; unlike getSelectVin there is no fallback.
     */
    public static String getUserId() {
        return RouterManager.getInstance().getService(ILoginService.class).getUserId();
    }

    /**
     * Same requirement as getUserId.
     */
    public static String getUserToken() {
        return RouterManager.getInstance().getService(ILoginService.class).getUserToken();
    }


    /**
     * 根据订单号前缀得出订单业务类型，无法识别时返回 0
     */
    public static int orderIdFilter(String orderNum) {
        // Only the first two characters pick the branch. For example, "1203..." has prefix "12"
        // and middle "03", so it gives 1; "0510..." has prefix "05" and third character "1", so it
        // gives 9; "13..." gives 8. Unknown prefixes stay 0.
        String subStr;
        int type = 0;
        // Requires at least four characters because the "12", "01" and "11" branches read
        // characters 2 and 3; strings of length 3 or 1 return 0.
        if (orderNum != null && orderNum.length() > 3) {
            String preSubStr = orderNum.substring(0, 2);
            if (TextUtils.equals("12", preSubStr) || TextUtils.equals("01", preSubStr)) {
                subStr = orderNum.substring(2, 4);
                if (TextUtils.equals("01", subStr) || TextUtils.equals("03", subStr)) {
                    type = 1;
                } else if (TextUtils.equals("02", subStr) || TextUtils.equals("04", subStr)) {
                    type = 2;
                }
            } else if (TextUtils.equals("03", preSubStr)) {
                type = 3;
            } else if (TextUtils.equals("05", preSubStr)) {
                subStr = orderNum.substring(2, 3);
                //05前缀再按订单号第三位区分
                if (TextUtils.equals("0", subStr)) {
                    type = 5;
                } else if (TextUtils.equals("1", subStr)) {
                     type = 9;
                }
            } else if (TextUtils.equals("06", preSubStr)) {
                type = 6;
            } else if (TextUtils.equals("07", preSubStr)) {
                type = 7;
            } else if (TextUtils.equals("11", preSubStr)) {
                String subPreStr = orderNum.substring(2, 4);
                if(TextUtils.equals("10", subPreStr)){
                    type = 10;
                }else if(TextUtils.equals("11", subPreStr)){
                    type = 11;
                }
            } else if(TextUtils.equals("13", preSubStr)){
                type = 8;
            }
        } else if (orderNum != null && orderNum.length() == 2) {
            // A two-character number yields its second digit, so "07" gives 7; a non-digit there
            // makes Integer.valueOf throw NumberFormatException.
            type = Integer.valueOf(orderNum.substring(1, 2));
        }
        return type;
    }

    public static String getTutaiPidToken(){
        // Delegates to whichever IOrderService is registered, and returns "" when none is.
        IOrderService orderService = RouterManager.getInstance().getService(IOrderService.class);
        if(orderService!=null){
            return  orderService.getTutaiPidToken();
        }
        return "";
    }

    public static String getPrivatePileDetailUrl(){
        // The brand-"4" branch uses paths with an "-r" suffix. Environments "pp" and "p" share the
        // same path, and any other environment value returns "".
        if(isRBrand()){
            if("qa".equals(BaseUrlConfig.getBuildEnv())){
                return BaseUrlConfig.getEsupplyHost() + "/pcp-r/#/orderDetails";
            }else if("pp".equals(BaseUrlConfig.getBuildEnv())){
                return BaseUrlConfig.getEsupplyHost() + "/h5/saicpcp-r/#/orderDetails";
            }else if ("p".equals(BaseUrlConfig.getBuildEnv())) {
                return BaseUrlConfig.getEsupplyHost() + "/h5/saicpcp-r/#/orderDetails";
            }
        }else{
            if("qa".equals(BaseUrlConfig.getBuildEnv())){
                return BaseUrlConfig.getEsupplyHost() + "/pcp/#/orderDetails";
            }else if("pp".equals(BaseUrlConfig.getBuildEnv())){
                return BaseUrlConfig.getEsupplyHost() + "/h5/saicpcp/#/orderDetails";
            }else if ("p".equals(BaseUrlConfig.getBuildEnv())) {
                return BaseUrlConfig.getEsupplyHost() + "/h5/saicpcp/#/orderDetails";
            }
        }
        return "";
    }

    public static String getPrivatePileEvaluate(){
        // Same environment and brand selection as getPrivatePileDetailUrl, ending in "/evaluate"
        // instead of "/orderDetails".
        if(isRBrand()){
            if("qa".equals(BaseUrlConfig.getBuildEnv())){
                return BaseUrlConfig.getEsupplyHost() + "/pcp-r/#/evaluate";
            }else if("pp".equals(BaseUrlConfig.getBuildEnv())){
                return BaseUrlConfig.getEsupplyHost() + "/h5/saicpcp-r/#/evaluate";
            }else if ("p".equals(BaseUrlConfig.getBuildEnv())) {
                return BaseUrlConfig.getEsupplyHost() + "/h5/saicpcp-r/#/evaluate";
            }
        }else{
            if("qa".equals(BaseUrlConfig.getBuildEnv())){
                return BaseUrlConfig.getEsupplyHost() + "/pcp/#/evaluate";
            }else if("pp".equals(BaseUrlConfig.getBuildEnv())){
                return BaseUrlConfig.getEsupplyHost() + "/h5/saicpcp/#/evaluate";
            }else if ("p".equals(BaseUrlConfig.getBuildEnv())) {
                return BaseUrlConfig.getEsupplyHost() + "/h5/saicpcp/#/evaluate";
            }
        }
        return "";
    }
}
