/*
 * Router path of the web-view page and the string keys for passing its title, URL, navigation-bar,
 * landscape, swipe-back and back-key options.
 */
package com.alnetor.sdk.browser.route;

public interface IBrowserRoute {
  String BROWSER_ACTIVITY_DEFAULT = "/RWebView/showWebViewPage";
  String KEY_DS_TITLE = "key_ds_title";
  String KEY_DS_SWIPE_BACK = "key_ds_swipe_back";
  String KEY_DS_BACK_SHORTCUT_ENABLE = "key_ds_return_key";
  String KEY_DS_URL = "key_ds_url";
  String KEY_DS_NAVIGATION_BAR = "key_ds_navigation_bar";
  String KEY_DS_NAVIGATION_BAR_COMPAT = "NAVIGATIONBAR";
  String KEY_DS_LANDSCAPE = "key_ds_landscape";
  String KEY_DS_USE_H5_TITLE = "key_ds_use_h5_title";
}
