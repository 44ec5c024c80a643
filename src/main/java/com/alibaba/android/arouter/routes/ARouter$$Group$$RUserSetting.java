/*
 * Registers the user-settings group into the caller's map. It adds eight routes in group
 * "rusersetting": six ACTIVITY entries for settings screens and two PROVIDER entries for settings
 * services. Only the add-or-edit address screen declares parameters; the rest pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.setting.activity.AboutWelreriaActivity;
import com.welreria.setting.activity.AccountSafeSettingActivity;
import com.welreria.setting.activity.AddOrEditReceiptAddressActivity;
import com.welreria.setting.activity.AppSettingActivity;
import com.welreria.setting.activity.MyReceiptAddressActivity;
import com.welreria.setting.activity.VersionIntroductionActivity;
import com.welreria.setting.provider.SettingProviderImpl;
import com.welreria.setting.provider.SettingRouterProviderImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no state, so repeated calls to loadInto put the same eight keys again.
 */
public class ARouter$$Group$$RUserSetting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RUserSetting/aboutWelreria", RouteMeta.build(RouteType.ACTIVITY, AboutWelreriaActivity.class, "/rusersetting/aboutsaicmotor", "rusersetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/RUserSetting/accountSafety", RouteMeta.build(RouteType.ACTIVITY, AccountSafeSettingActivity.class, "/rusersetting/accountsafety", "rusersetting", null, -1, Integer.MIN_VALUE));
    // The add-or-edit address screen declares two parameters, data and title, each mapped to 8.
    // The anonymous HashMap subclass that holds them also keeps a reference to this group
    // instance.
    atlas.put("/RUserSetting/addOrEditAddress", RouteMeta.build(RouteType.ACTIVITY, AddOrEditReceiptAddressActivity.class, "/rusersetting/addoreditaddress", "rusersetting", new HashMap<String, Integer>() {{put("data", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/RUserSetting/appSetting", RouteMeta.build(RouteType.ACTIVITY, AppSettingActivity.class, "/rusersetting/appsetting", "rusersetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/RUserSetting/receiptAddress", RouteMeta.build(RouteType.ACTIVITY, MyReceiptAddressActivity.class, "/rusersetting/receiptaddress", "rusersetting", null, -1, Integer.MIN_VALUE));
    // The two providers sit between activity entries. The order of put calls matters only when
    // keys repeat, and none repeat here.
    atlas.put("/RUserSetting/settingConstants", RouteMeta.build(RouteType.PROVIDER, SettingRouterProviderImpl.class, "/rusersetting/settingconstants", "rusersetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/RUserSetting/settingService", RouteMeta.build(RouteType.PROVIDER, SettingProviderImpl.class, "/rusersetting/settingservice", "rusersetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/RUserSetting/versionIntroduction", RouteMeta.build(RouteType.ACTIVITY, VersionIntroductionActivity.class, "/rusersetting/versionintroduction", "rusersetting", null, -1, Integer.MIN_VALUE));
  }
}
