/*
 * Router paths of the login pages, plus the intent keys for an intercepted path, a phone number
 * and the mvCode value.
 */
package com.alnetor.sdk.login.router;

public interface ILoginRouter {
  String LOGIN_ACTIVITY_QUICK_LOGIN = "/RLogin/quickLogin";
  String LOGIN_ACTIVITY_RESET_PASSWORD = "/RLogin/resetPassword";
  String LOGIN_ACTIVITY_RETRIEVE_PASSWORD = "/RLogin/retrievePassword";
  String LOGIN_ACTIVITY_INSERT_USER = "/RLogin/insertUser";
  String LOGIN_ACTIVITY_FORGET_PASSWORD = "/RLogin/forgetPassword";
  String INTERCEPTED_PATH = "intercepted_path";
  String EXTRA_PHONE = "phone";
  String EXTRA_MV_CODE = "mvCode";
}
