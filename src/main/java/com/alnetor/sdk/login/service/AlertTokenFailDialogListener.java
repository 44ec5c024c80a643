/*
 * Callback pair for the two buttons of the token-failure dialog.
 */
package com.alnetor.sdk.login.service;

public interface AlertTokenFailDialogListener {
  void onLoginClick();

  void onOkClick();
}
