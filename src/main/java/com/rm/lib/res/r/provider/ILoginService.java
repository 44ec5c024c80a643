/*
 * ARouter provider for the signed-in user: getters for identity and token, login clearing and
 * token change, and add/remove registries for login-state and register listeners whose current
 * lists can be read back.
 */
package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.interfaces.RegisterStatusListener;

import io.reactivex.Observable;

import java.util.List;

public interface ILoginService extends IProvider {
    String getUserId();

    String getUserToken();

    String getUserName();

    void registerDeviceId();

    void clearLogin();

    String getPhoneNum();

    String getNickName();

    String getPhotoUrl();

    void saveTouristDevice();

    void changeToken();

    void setLoginStateChangeListener(LoginStateChangeListener listener);

    void removeLoginStateChangeListener(LoginStateChangeListener listener);

    void addRegisterListener(RegisterStatusListener registerStatusListener);

    void removeRegisterListener(RegisterStatusListener registerStatusListener);

    List<RegisterStatusListener> getRegisterStatusListener();

    List<LoginStateChangeListener> getLoginStateChangeListener();

    /**
     * One-key login defaults: both actions do nothing, interception is off, and support is
     * reported as true.
     */
    default void gotoPrefetchMobileNumber() {
    }

    default void goOneKeyLogin() {
    }

    default boolean isInterceptOneKeyLogin() {
        return false;
    }

    default boolean supportOneKeyLogin(){
        return true;
    }

    /**
     * Defaults give an empty token and a point stream that emits the single string "0" and
     * completes.
     */
    default String getWatchManToken(){
        return "";
    }

    default Observable<String> getTotalPoint() {
        return Observable.just("0");
    }
}
