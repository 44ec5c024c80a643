/*
 * Builds analytics attribute maps for the settings screens and hands them to the IGioService found
 * through RouterManager. Event methods record page and position names, and page methods record a
 * page name and type against an Activity or Fragment. Both kinds of call add the same fixed
 * application value and a username value, which is the login service's user id or a fixed
 * placeholder. If no IGioService is registered, nothing is sent and nothing fails.
 */
package com.welreria.setting.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;

import java.util.HashMap;
import java.util.Map;

public class SettingGioUtils {

  /**
   * Uses a fixed settings page name, so callers pass only the action and the position.
   */
  public static void onSettingEventGio(String eventName, String pitname) {
    onSettingEventGio("设置", eventName, pitname);
  }

  public static void onSettingEventGio(String pagename, String eventAction, String pitname) {
    // Page name and action are required. The position name may be null or empty and is still
    // stored as given.
    if (TextUtils.isEmpty(pagename) || TextUtils.isEmpty(eventAction)) {
      return;
    }
    Map<String, String> attributes = new HashMap<>();
    attributes.put("pagename_var", pagename);
    attributes.put("pitname_var", pitname);

    addCommonParams(attributes);

    IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
    if (gioService != null) {
      gioService.onEvent(eventAction, attributes);
    }
  }

  /**
   * The caller's map is filled in place, so after this call it also holds the application and
   * username entries.
   */
  public static void onSettingEventGio(String eventAction, Map<String, String> attributes) {
    if (TextUtils.isEmpty(eventAction)) {
      return;
    }

    addCommonParams(attributes);

    IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
    if (gioService != null) {
      gioService.onEvent(eventAction, attributes);
    }
  }

  /**
   * 增加通用参数
   */
  private static void addCommonParams(Map<String, String> attributes) {
    // The username falls back to the placeholder when there is no login service or its user id is
    // empty.
    if (attributes == null) {
      attributes = new HashMap<>();
    }
    attributes.put("application_var", "安卓");
    ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
    attributes.put("username_var", iLoginService == null || TextUtils.isEmpty(iLoginService.getUserId()) ? "未登录用户" : iLoginService.getUserId());
  }

  /**
   * Null or empty name and title are stored as empty strings, so both keys are always present.
   */
  public static void onActivityPageGio(Activity activity, String name, String title) {
    if (activity == null) {
      return;
    }
    Map<String, String> attributes = new HashMap<>();
    attributes.put("page_pvar", TextUtils.isEmpty(name) ? "" : name);
    attributes.put("pageType_pvar", TextUtils.isEmpty(title) ? "" : title);

    addCommonPageParams(attributes);

    IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
    if (gioService != null) {
      gioService.onPage(activity, attributes);
    }
  }

  public static void onFragmentPageGio(Fragment fragment, String name, String title) {
    if (fragment == null) {
      return;
    }

    Map<String, String> attributes = new HashMap<>();
    attributes.put("page_pvar", TextUtils.isEmpty(name) ? "" : name);
    attributes.put("pageType_pvar", TextUtils.isEmpty(title) ? "" : title);

    addCommonPageParams(attributes);

    IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
    if (gioService != null) {
      gioService.onPage(fragment, attributes);
    }
  }

  /**
   * 增加通用页面参数
   */
  private static void addCommonPageParams(Map<String, String> attributes) {
    // Adds the same two common keys as addCommonParams, so page and event data carry matching user
    // fields.
    if (attributes == null) {
      attributes = new HashMap<>();
    }
    attributes.put("application_var", "安卓");
    ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
    attributes.put("username_var", iLoginService == null || TextUtils.isEmpty(iLoginService.getUserId()) ? "未登录用户" : iLoginService.getUserId());
  }
}
