/*
 * Fills the caller's route map with the benefits group: two provider routes and five activity
 * routes, all sharing the group name "rbenefitsmodule". Each call to loadInto adds these seven
 * entries under distinct keys, so their order does not matter, and a second call only overwrites
 * the same entries. Two of the activity routes carry a parameter map naming the extras their pages
 * take, with a numeric code for each.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.benefits.provider.BenefitsInit;
import com.welreria.benefits.provider.BenefitsRouteImpl;
import com.welreria.benefits.rapp.ui.activity.BenefitsBatteryCardActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsDrivingLicenseMatchActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsFreeCardActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsUploadDrivingLicenseActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsWarrantyCardActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RBenefitsModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both providers sit in this group: BenefitsRouteImpl under BenefitsConstant and, on the next
    // line, BenefitsInit under BenefitsProvider.
    atlas.put("/RBenefitsModule/BenefitsConstant", RouteMeta.build(RouteType.PROVIDER, BenefitsRouteImpl.class, "/rbenefitsmodule/benefitsconstant", "rbenefitsmodule", null, -1, -2147483648));
    atlas.put("/RBenefitsModule/BenefitsProvider", RouteMeta.build(RouteType.PROVIDER, BenefitsInit.class, "/rbenefitsmodule/benefitsprovider", "rbenefitsmodule", null, -1, -2147483648));
    atlas.put("/RBenefitsModule/batteryCardPage", RouteMeta.build(RouteType.ACTIVITY, BenefitsBatteryCardActivity.class, "/rbenefitsmodule/batterycardpage", "rbenefitsmodule", null, -1, -2147483648));
    // Double-brace initialisation builds an anonymous HashMap subclass whose instance initializer
    // puts three names, each with code 8.
    atlas.put("/RBenefitsModule/freeCardPage", RouteMeta.build(RouteType.ACTIVITY, BenefitsFreeCardActivity.class, "/rbenefitsmodule/freecardpage", "rbenefitsmodule", new HashMap<String, Integer>() {{put("appAccount", 8); put("vin", 8); put("parameters", 8); }}, -1, -2147483648));
    // Here auth_result is recorded with code 9 while parameters uses 8, so the two extras carry
    // different codes.
    atlas.put("/RBenefitsModule/matchDrivingLicensePage", RouteMeta.build(RouteType.ACTIVITY, BenefitsDrivingLicenseMatchActivity.class, "/rbenefitsmodule/matchdrivinglicensepage", "rbenefitsmodule", new HashMap<String, Integer>() {{put("auth_result", 9); put("parameters", 8); }}, -1, -2147483648));
    atlas.put("/RBenefitsModule/uploadDrivinglicensePage", RouteMeta.build(RouteType.ACTIVITY, BenefitsUploadDrivingLicenseActivity.class, "/rbenefitsmodule/uploaddrivinglicensepage", "rbenefitsmodule", null, -1, -2147483648));
    atlas.put("/RBenefitsModule/warrantyCardPage", RouteMeta.build(RouteType.ACTIVITY, BenefitsWarrantyCardActivity.class, "/rbenefitsmodule/warrantycardpage", "rbenefitsmodule", null, -1, -2147483648));
  }
}
