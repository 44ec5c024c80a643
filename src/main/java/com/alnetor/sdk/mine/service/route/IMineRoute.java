/*
 * Router paths and extra keys for the mine module's pages, including the member-level pages and
 * their tab index.
 */
package com.alnetor.sdk.mine.service.route;

public interface IMineRoute {
  String MINE_TAB_PAGE = "/RMineModule/MineService";
  String ACTIVITY_MY_WONDERFUL_PAGE = "/RMineModule/showEditPersonalInfoPage";
  String ACTIVITY_MY_QR_CODE = "/RMineModule/mpQrCodePage";
  String ACTIVITY_MY_SIGN_CALENDAR = "/RMineModule/showSignCalendarPage";
  String ACTIVITY_VIP_LEVEL = "/RMemberCenter/MainPage";
  /**
   * Built by concatenation, so it resolves to /RMemberCenter/MainPage/Detail.
   */
  String ACTIVITY_VIP_LEVEL_DETAIL = ACTIVITY_VIP_LEVEL + "/Detail";
  String KEY_VIP_TAB_INDEX = "vipIndex";
  String ACTIVITY_TYPE = "activityType";
  String KEY_VIP_RECORD = "vipRecord";
}
