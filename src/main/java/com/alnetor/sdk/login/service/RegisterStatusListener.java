/*
 * Notified through ILoginService's notifyOnRegister when a registration event is broadcast.
 */
package com.alnetor.sdk.login.service;

public interface RegisterStatusListener {
  void onRegister();
}
