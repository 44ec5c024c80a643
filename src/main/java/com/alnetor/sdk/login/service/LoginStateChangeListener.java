/*
 * Notified through ILoginService when the user logs in or out.
 */
package com.alnetor.sdk.login.service;

public interface LoginStateChangeListener {
  void onLogin();

  void onLogout();
}
