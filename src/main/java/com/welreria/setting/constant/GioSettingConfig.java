/*
 * Groups the strings used for analytics event tracking on the settings screens into nested
 * interfaces: page type, page variables, event attribute keys with page and pit names, and click
 * event ids. Nested interface fields are implicitly public static final, and these are
 * compile-time constants, so callers hold copies of the values and must be recompiled when a value
 * changes.
 */
package com.welreria.setting.constant;

/**
 * 数据埋点配置：设置
 */
public interface GioSettingConfig {

	/**
	 * Page type value shared by the settings pages.
	 */
	interface GioEventPageTypeVar {

		String PAGE_TYPE_SETUP = "设置";
	}
	
	interface GioEventPageVar {
		
		/** 设置页面 **/
		String PAGE_PVAR_SETUP =  "设置页面";
		/** 设置-关于飞凡页面 **/
		String PAGE_PVAR_SETUP_ABOUT =  "设置-关于飞凡页面";
		/** 设置-账户与安全页面 **/
		String PAGE_PVAR_SETUP_ACCOUNT = "设置-账户与安全页面";
		/** 设置-地址管理页面 **/
		String PAGE_PVAR_SETUP_ADDRESS_MANAGEMENT = "设置-地址管理页面";
		
	}

	/**
	 * Holds both attribute key strings (the _var and _pvar names) and the values placed under them
	 * (PAGE_NAME_* and PIT_NAME_*).
	 */
	interface GioEventVar {
		
		/**
		 * These key strings are sent as they stand, so changing their text changes the attribute
		 * names in recorded events.
		 */
		String PAGE_PVAR = "page_pvar";
		String PAGE_TYPE_PVAR = "pageType_pvar";
		String PAGE_NAME_VAR = "pagename_var";
		
		String PIT_NAME_VAR = "pitname_var";
		/** 用户上下文，具体的个人信息中的字段 **/
		String APPLICATION_VAR = "application_var";
		/**
		 * Unlike the other keys, the name and mobile keys have no _var suffix.
		 */
		String NAME_VAR = "name";
		String MOBILE_VAR = "mobile";
		String AREA_VAR = "area_var";
		String USERNAME_VAR = "username_var";
		
		/** 设置页面 **/
		String PAGE_NAME_SETTING = "设置";
		/** 建立收货地址页面 **/
		String PAGE_NAME_ADDRESS = "新建收货地址";
		/** 关于飞凡页面 **/
		String PAGE_NAME_ABOUT = "关于飞凡";
		
		
		/** 【设置】退出登录按钮点击 **/
		String PIT_NAME_EXIT_CLICK = "【设置】退出登录按钮点击";
		/** 【设置】清除缓存按钮点击 **/
		String PIT_NAME_CLEAR_CACHE_CLICK = "【设置】清除缓存按钮点击";
		/** 【关于飞凡】版本更新按钮点击 **/
		String PIT_NAME_VERSION_UPDATE_CLICK = "【关于飞凡】版本更新按钮点击";
		/** 【关于飞凡】为我们评分版本按钮点击 **/
		String PIT_NAME_VERSION_SCORE_CLICK = "【关于飞凡】为我们评分版本按钮点击";
		/** 【设置】隐私政策按钮点击 **/
		String PIT_NAME_PRIVACY_CLICK = "【设置】隐私政策按钮点击";
		/** 【设置】黑名单按钮点击 **/
		String PIT_NAME_BLACKLIST_CLICK = "【设置】黑名单按钮点击";
		/** 【设置】用户协议与条款按钮点击 **/
		String PIT_NAME_AGREEMENT_CLICK = "【设置】用户协议与条款按钮点击";
		/** 【设置】关于飞凡按钮点击 **/
		String PIT_NAME_RCAR_CLICK = "【设置】关于飞凡按钮点击";
		/** 【设置】账户与安全按钮点击 **/
		String PIT_NAME_ACCOUNT_SECURITY_CLICK = "【设置】账户与安全按钮点击";
		/** 【设置】地址管理按钮点击 **/
		String PIT_NAME_ADDRESS_CLICK = "【设置】地址管理按钮点击";
		/** 【新建收货地址】保存收货地址点击 **/
		String PIT_NAME_ADDRESS_SAVE_CLICK = "【新建收货地址】保存收货地址点击";
	}
	
	/**
	 * Click event ids, eleven in all; by their comments each matches one of the eleven PIT_NAME_*
	 * entries in GioEventVar. For example, R_EXIT_CLICK and PIT_NAME_EXIT_CLICK are both for the
	 * logout button.
	 */
	interface GioSettingVar {
		
		/** 退出登录按钮 **/
		String R_EXIT_CLICK = "R_exit_Click";
		/** 清除缓存按钮 **/
		String CLEAR_CACHE_CLICK = "Clear_cache_click";
		/** 版本更新按钮 **/
		String VERSION_UPDATE_CLICK = "Version_update_click";
		/** 为我们评分版本按钮 **/
		String VERSION_SCORE_CLICK = "Version_score_click";
		/** 隐私政策按钮 **/
		String R_PRIVACYPOLICY_CLICK = "R_Privacypolicy_Click";
		/** 黑名单按钮 **/
		String R_BLACKLIST_CLICK = "R_blacklist_Click";
		/** 用户协议与条款按钮 **/
		String R_AGREEMENT_CLICK = "R_agreement_Click";
		/** 关于飞凡按钮 **/
		String R_RCAR_CLICK = "R_rcar_Click";
		/** 账户与安全按钮 **/
		String R_ACCOUNTSECURITY_CLICK = "R_accountsecurity_Click";
		/** 地址管理按钮 **/
		String R_ADDRESS_CLICK = "R_address_Click";
		/** 保存收货地址按钮 **/
		String R_SAVEADDRESS_CLICK = "R_saveaddress_Click";
	}
}
