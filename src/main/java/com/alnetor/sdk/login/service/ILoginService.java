/*
 * Login service contract whose default methods keep listener and whitelist registries in interface
 * constants, so all implementations share them. Listeners are stored by string key, and the notify
 * methods walk the matching map to fire onLogin, onLogout or onRegister on each entry; clearAll
 * empties all three. Implementations supply the user fields, the login state and the token-failure
 * dialog.
 */
package com.alnetor.sdk.login.service;

import android.app.Activity;
import android.util.ArrayMap;

import androidx.collection.ArraySet;

import com.blankj.utilcode.util.MapUtils;

import io.reactivex.Observable;

public interface ILoginService {
  /**
   * Interface fields are implicitly public static final, so these collections are global and
   * outlive any single implementation.
   */
  ArrayMap<String, LoginStateChangeListener> mLoginStateChangeListeners = new ArrayMap<>();
  ArrayMap<String, RegisterStatusListener> mRegisterStatusListeners = new ArrayMap<>();
  ArraySet<String> mAlertTokenFailDialogWhiteActivity = new ArraySet<>();

  public default void clearAll() {
    mLoginStateChangeListeners.clear();
    mRegisterStatusListeners.clear();
    mAlertTokenFailDialogWhiteActivity.clear();
  }

  default Observable<String> getTotalPoint() {
    // 默认值为0
    return Observable.just("0");
  }

  String getUserId();

  String getUserToken();

  String getNickName();

  String getPhotoUrl();

  String getPhoneNum();

  void clearLogin();

  boolean isLogin();

  default String getWatchManToken() {
    return "";
  }

  /**
   * A second put under the same key replaces the earlier listener, so keys must be unique per
   * subscriber.
   */
  default void addLoginStateChangeListener(String key, LoginStateChangeListener listener) {
    mLoginStateChangeListeners.put(key, listener);
  }

  default void addRegisterListener(String key, RegisterStatusListener listener) {
    mRegisterStatusListeners.put(key, listener);
  }

  default void removeLoginStateChangeListener(String key) {
    mLoginStateChangeListeners.remove(key);
  }

  default void removeRegisterListener(String key) {
    mRegisterStatusListeners.remove(key);
  }

  default void notifyOnLogin() {
    MapUtils.forAllDo(mLoginStateChangeListeners,(key, listener) -> listener.onLogin());
  }

  default void notifyOnLogout() {
    MapUtils.forAllDo(mLoginStateChangeListeners,(key, listener) -> listener.onLogout());
  }

  default void notifyOnRegister() {
    MapUtils.forAllDo(mRegisterStatusListeners, (key, listener) -> listener.onRegister());
  }

  /*
   * 一键登录相关接口
   * */
  default boolean supportOneKeyLogin() {
    return true;
  }

  default boolean isInterceptOneKeyLogin() {
    return false;
  }

  default void goOneKeyLogin() {
  }

  default void gotoPrefetchMobileNumber() {
  }

  /*
   * 以下为弹出Token失效Dialog的处理
   * */
  boolean showAlertTokenFailDialog(String message, AlertTokenFailDialogListener alertTokenFailDialogListener);

  /**
   * Stores the class name rather than the instance, so all activities of one class share one
   * entry; the activity must not be null, or getClass throws.
   */
  default void registerAlertTokenFailDialogWhiteActivity(Activity activity) {
    mAlertTokenFailDialogWhiteActivity.add(activity.getClass().getName());
  }

  default void unRegisterAlertTokenFailDialogWhiteActivity(Activity activity) {
    mAlertTokenFailDialogWhiteActivity.remove(activity.getClass().getName());
  }
}
