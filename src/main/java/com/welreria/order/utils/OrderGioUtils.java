/*
 * Builds event and page-view tracking maps for the order screens and hands them to IGioService
 * when that service is registered. Each method fills its own keys, and the page-view methods share
 * addCommonPageParams for the platform label and user id. If the tracking service is absent, every
 * method quietly sends nothing.
 */
package com.welreria.order.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;

import java.util.HashMap;
import java.util.Map;

public class OrderGioUtils {

	/**
	 * Maps tab index 0 to 4 to an event name and label; any other index leaves nameID null and
	 * sends nothing. For example, index 1 sends "R_orderPendingpayment_Click".
	 */
	public static void onTabGio(int index) {

		String pitnameVar = null;
		String nameID = null;

		switch (index) {
			case 0:
				nameID = "R_orderall_Click";
				pitnameVar = "【我的订单】全部按钮点击";
				break;
			case 1:
				nameID = "R_orderPendingpayment_Click";
				pitnameVar = "【我的订单】待付款按钮点击";
				break;
			case 2:
				nameID = "R_orderPending_Click";
				pitnameVar = "【我的订单】待处理按钮点击";
				break;
			case 3:
				nameID = "R_orderevaluated_Click";
				pitnameVar = "【我的订单】待评价按钮点击";
				break;
			case 4:
				nameID = "R_orderReturn_Click";
				pitnameVar = "【我的订单】退换货按钮点击";
				break;
		}

		if (TextUtils.isEmpty(nameID)) {
			return;
		}

		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("pagename_var", "我的订单");
		dataMap.put("application_var", "安卓");
		ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
		String userID;
		// A missing login service or empty user id both fall back to a fixed not-logged-in label,
		// so username_var is never empty.
		if (null == iLoginService || TextUtils.isEmpty(iLoginService.getUserId())) {
			userID = "未登录用户";
		} else {
			userID = iLoginService.getUserId();
		}
		dataMap.put("username_var", userID);
		dataMap.put("pitname_var", pitnameVar);

		IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
		if (gioService != null) {
			gioService.onEvent(nameID, dataMap);
		}
	}

	/**
	 * Empty page and type values are stored as "" so the map never holds null values.
	 */
	public static void onActivityPageGio(Activity activity, String page_pvar, String pageType_pvar) {
		if (activity == null) {
			return;
		}

		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("page_pvar", TextUtils.isEmpty(page_pvar) ? "" : page_pvar);
		dataMap.put("pageType_pvar", TextUtils.isEmpty(pageType_pvar) ? "" : pageType_pvar);

		addCommonPageParams(dataMap);

		IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
		if (gioService != null) {
			gioService.onPage(activity, dataMap);
		}
	}

	/**
	 * Same map as the Activity overload, but reported through onPageIgnoreFragment together with
	 * the given fragment.
	 */
	public static void onActivityPageGio(Activity activity, Fragment fragment,String page_pvar, String pageType_pvar) {
		if (activity == null) {
			return;
		}
		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("page_pvar", TextUtils.isEmpty(page_pvar) ? "" : page_pvar);
		dataMap.put("pageType_pvar", TextUtils.isEmpty(pageType_pvar) ? "" : pageType_pvar);

		addCommonPageParams(dataMap);

		IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
		if (gioService != null) {
			gioService.onPageIgnoreFragment(activity,fragment,dataMap);
		}
	}

	/**
	 * Fragment variant; a null fragment sends nothing.
	 */
	public static void onFragmentPageGio(Fragment fragment, String page_pvar, String pageType_pvar) {
		if (fragment == null) {
			return;
		}

		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("page_pvar", TextUtils.isEmpty(page_pvar) ? "" : page_pvar);
		dataMap.put("pageType_pvar", TextUtils.isEmpty(pageType_pvar) ? "" : pageType_pvar);

		addCommonPageParams(dataMap);

		IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
		if (gioService != null) {
			gioService.onPage(fragment, dataMap);
		}
	}

	/**
	 * Adds the platform label and user id to the caller's map in place, using the same
	 * not-logged-in fallback as onTabGio.
	 */
	private static void addCommonPageParams(Map<String, String> dataMap) {
		if (dataMap == null) {
			dataMap = new HashMap<>();
		}

		dataMap.put("application_var", "安卓");

		ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
		String userNameStr;
		if (null == iLoginService || TextUtils.isEmpty(iLoginService.getUserId())) {
			userNameStr = "未登录用户";
		} else {
			userNameStr = iLoginService.getUserId();
		}
		dataMap.put("username_var", userNameStr);
	}

	/**
	 * Uses its own keys, "source" and "Pagename_pvar", instead of the shared page parameters, and
	 * does not add the user id.
	 */
	public static void gioClickTrakEvent(String eventName) {
		IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);
		if (iGioService != null) {
			Map<String, String> dataMap = new HashMap<>();
			dataMap.put("source", "android");
			dataMap.put("Pagename_pvar", "我的订单");
			iGioService.onEvent(eventName, dataMap);
		}
	}
}
