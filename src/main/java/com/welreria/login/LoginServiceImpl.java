/*
 * Implements the login service. Profile getters read stored values from LxPreferenceCenter, and
 * two listener lists record login-state and register-status observers. Network calls report the
 * push device id and fetch the point total. The repository is not injected when the object is
 * built: injectRepository fills it lazily from BusinessProvider's component before each use, and
 * each network method gives up if it is still null. registerDeviceId runs only when a user token
 * is stored, and saveTouristDevice runs only when none is. One-key login asks for phone-state
 * permission and falls back to the quick-login route on denial or error.
 */
package com.welreria.login;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.netease.mobsec.rjsb.RequestCallback;
import com.netease.mobsec.rjsb.watchman;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.WatchManSdk;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.interfaces.RegisterStatusListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.PushEventHandlerService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.login.bean.bo.RegistDeviceIdResponse;
import com.welreria.login.bean.dto.RegistDeviceIdRequest;
import com.welreria.login.bean.dto.SaveTouristDeviceRequest;
import com.welreria.login.constants.Constants;
import com.welreria.login.di.component.DaggerLoginPageComponent;
import com.welreria.login.model.LoginRepository;
import com.welreria.login.util.LoginRegisterUtils;
import com.welreria.login.util.LxPreferenceCenter;
import com.welreria.login.util.ROneKeyLoginManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @description  登录组件服务提供者实现类
 */
public class LoginServiceImpl implements ILoginService {

    private static final String TAG = "LoginServiceImpl";

    /**
     * Null until injectRepository succeeds; it is set by LoginServiceImpl_MembersInjector through
     * the page component.
     */
    @Inject
    LoginRepository repository;

    /**
     * clearLogin notifies every entry with onLogout. The add method rejects null and duplicate
     * entries, and the getter hands out this same list.
     */
    private List<LoginStateChangeListener> loginStateChangeListeners = new ArrayList<>();
    /**
     * Only stored and exposed here; nothing in this class notifies these listeners.
     */
    private List<RegisterStatusListener> registerStateListeners = new ArrayList<>();

    @Override
    public void init(Context context) {

    }

    @Override
    public String getUserToken() {
        return LxPreferenceCenter.getUserToken();
    }

    @Override
    public String getUserId() {
        return LxPreferenceCenter.getUserId();
    }

    @Override
    public String getPhoneNum() {
        return LxPreferenceCenter.getMobile();
    }

    @Override
    public String getNickName() {
        return LxPreferenceCenter.getNickname();
    }

    @Override
    public String getUserName() {
        return LxPreferenceCenter.getUsername();
    }

    @Override
    public String getPhotoUrl() {
        return LxPreferenceCenter.getPhotoUrl();
    }

    @Override
    public String getWatchManToken() {
        // Returns the token synchronously for the fixed business id; the callback only logs the
        // result code and message.
        return watchman.getToken("watchManSocialApi", new RequestCallback() {
            @Override
            public void onResult(int code, String msg) {
                Log.d(WatchManSdk.TAG, "getToken-->onResult-->code:" + code + ",msg:" + msg);
            }
        });
    }

    /**
     * Stored user data is cleared before the listeners run, so each listener already sees the
     * logged-out state in onLogout.
     */
    @Override
    public void clearLogin() {
        LoginRegisterUtils.clearLoginUserInfo();
        if (loginStateChangeListeners == null || loginStateChangeListeners.size() == 0) {
            return;
        }
        for (LoginStateChangeListener loginStateChangeListener : loginStateChangeListeners) {
            loginStateChangeListener.onLogout();
        }
    }

    @Override
    public void setLoginStateChangeListener(LoginStateChangeListener loginStateChangeListener) {
        // The contains check keeps each listener registered once, so it gets exactly one onLogout
        // per clearLogin.
        if (loginStateChangeListener == null || loginStateChangeListeners.contains(loginStateChangeListener)) {
            return;
        }
        loginStateChangeListeners.add(loginStateChangeListener);
    }

    @Override
    public void addRegisterListener(RegisterStatusListener registerStateChangeListener) {
        if (registerStateChangeListener == null || registerStateListeners.contains(registerStateChangeListener)) {
            return;
        }
        this.registerStateListeners.add(registerStateChangeListener);
    }

    @Override
    public void removeLoginStateChangeListener(LoginStateChangeListener loginStateChangeListener) {
        // Removing null or an unregistered listener is silently ignored.
        if (loginStateChangeListener == null || !loginStateChangeListeners.contains(loginStateChangeListener)) {
            return;
        }
        loginStateChangeListeners.remove(loginStateChangeListener);
    }

    @Override
    public void removeRegisterListener(RegisterStatusListener registerStateChangeListener) {
        if (registerStateChangeListener == null || !registerStateListeners.contains(registerStateChangeListener)) {
            return;
        }
        registerStateListeners.remove(registerStateChangeListener);
    }

    @Override
    public List<LoginStateChangeListener> getLoginStateChangeListener() {
        // Returns the live list rather than a copy, so changes the caller makes affect later
        // notifications.
        return this.loginStateChangeListeners;
    }

    @Override
    public List<RegisterStatusListener> getRegisterStatusListener() {
        return this.registerStateListeners;
    }

    @Override
    public void changeToken() {

    }

    @Override
    public void registerDeviceId() {

        // Injection may still leave repository null, so the null check must follow it.
        injectRepository();

        if (repository == null) {
            return;
        }
        // Device registration is for logged-in users only; guests are handled by
        // saveTouristDevice.
        if (TextUtils.isEmpty(LxPreferenceCenter.getUserToken())) {
            return;
        }

        RegistDeviceIdRequest registDeviceIdRequest = new RegistDeviceIdRequest();
        RegistDeviceIdRequest.RegisterMobileDeviceDtoBean registerMobileDeviceDtoBean = new RegistDeviceIdRequest.RegisterMobileDeviceDtoBean();
        SwitcherService service = RouterManager.getInstance().getService(SwitcherService.class);
        // A missing switcher service counts as no match. For example, brand code "4" gives
        // brandCode "4" and R_APP_TYPE, while brand code "1" or no service omits brandCode and
        // uses the default app type.
        boolean isRBrand = (service != null && "4".equalsIgnoreCase(service.getBrandCode()));
        if (isRBrand) {
            registerMobileDeviceDtoBean.setBrandCode(service.getBrandCode());
        }

        if (isRBrand) {
            registerMobileDeviceDtoBean.setApp_type(Constants.R_APP_TYPE);
        } else {
            registerMobileDeviceDtoBean.setApp_type("mp4roeweapp");
        }

        registerMobileDeviceDtoBean.setUserId(LxPreferenceCenter.getUserId());
        // The timestamp is the current epoch time in milliseconds, sent as a string.
        registerMobileDeviceDtoBean.setTimestamp(String.valueOf(System.currentTimeMillis()));
        PushEventHandlerService pushService = RouterManager.getInstance().getService(PushEventHandlerService.class);
        // If no push service is registered, an empty device id is still logged and sent.
        String deviceId = pushService != null ? pushService.getDeviceId() : "";
        LogUtils.dTag(TAG, deviceId);
        registerMobileDeviceDtoBean.setDevice_id(deviceId);
        registerMobileDeviceDtoBean.setPlatform_type("Android");
        registerMobileDeviceDtoBean.setChannel_type("1");
        registDeviceIdRequest.setRegisterMobileDeviceDtoBean(registerMobileDeviceDtoBean);

        // The user token travels inside the JSON body rather than as a separate argument.
        registDeviceIdRequest.setToken(LxPreferenceCenter.getUserToken());
        // The request is serialized with Gson. The result is only logged, and the subscription is
        // not kept, so it cannot be cancelled.
        repository.registDeviceId(GsonUtils.toJson(registDeviceIdRequest)).subscribe(new ResultObserver<RegistDeviceIdResponse>() {
            @Override
            public void onLoading(RegistDeviceIdResponse response) {

            }

            @Override
            public void onSuccess(RegistDeviceIdResponse response) {
                LogUtils.dTag(TAG, "register deviceId success");
            }

            @Override
            public void onFailed(RegistDeviceIdResponse response, Throwable throwable) {
                LogUtils.dTag(TAG, "register deviceId failed:" + response);
            }
        });

    }

    @Override
    public void saveTouristDevice() {
        injectRepository();

        if (repository == null) {
            return;
        }
        // This is the inverse of registerDeviceId: it runs only while no user token is stored.
        if (!TextUtils.isEmpty(LxPreferenceCenter.getUserToken())) {
            return;
        }

        SaveTouristDeviceRequest saveTouristDeviceRequest = new SaveTouristDeviceRequest();
        SwitcherService service = RouterManager.getInstance().getService(SwitcherService.class);
        boolean isRBrand = false;
        // If the switcher service exists but reports a null or empty brand code, nothing is sent.
        // If the service is absent, the request goes ahead with the default app type. For example,
        // brand code "" returns early, while no service at all sends the default app type.
        if (service != null) {
            if (service.getBrandCode() == null || TextUtils.isEmpty(service.getBrandCode())){
                return;
            }
            isRBrand =  "4".equalsIgnoreCase(service.getBrandCode());
        }
        SaveTouristDeviceRequest.TouristDeviceDtoBean touristDeviceDtoBean = new SaveTouristDeviceRequest.TouristDeviceDtoBean();
        if (isRBrand) {
            touristDeviceDtoBean.setAppType(Constants.R_APP_TYPE);
        } else {
            touristDeviceDtoBean.setAppType("mp4roeweapp");
        }
        PushEventHandlerService pushService = RouterManager.getInstance().getService(PushEventHandlerService.class);
        String deviceId = pushService != null ? pushService.getDeviceId() : "";
        LogUtils.dTag(TAG, deviceId);
        touristDeviceDtoBean.setDeviceId(deviceId);
        touristDeviceDtoBean.setPlatformType("Android");
        saveTouristDeviceRequest.setTouristDeviceDto(touristDeviceDtoBean);
        repository.saveTouristDevice(GsonUtils.toJson(saveTouristDeviceRequest)).subscribe(new ResultObserver<String>() {
            @Override
            public void onLoading(String response) {

            }

            @Override
            public void onSuccess(String response) {
                LogUtils.dTag(TAG, "save deviceId success");
            }

            @Override
            public void onFailed(String response, Throwable throwable) {
                LogUtils.dTag(TAG, "save deviceId failed:" + response);
            }
        });
    }

    /**
     * Builds a page component on top of the business component and injects this object. It does
     * nothing once repository is set, but rebuilds on every call while repository is null.
     */
    private void injectRepository() {
        if (repository == null) {
            DaggerLoginPageComponent.builder()
                    .loginBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
                    .build().inject(this);
        }
    }

    @Override
    public Observable<String> getTotalPoint() {
        // Emits the point total as a string, one onNext per subscription, and never calls
        // onComplete. A missing repository or a failed request emits "0". For example, a success
        // with 120 emits "120", and a success with null emits "0".
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                injectRepository();
                if (repository == null) {
                    emitter.onNext("0");
                    return;
                }
                repository.getTotalPoint("").subscribe(new ResultObserver<Integer>() {
                    @Override
                    public void onLoading(Integer totalPoint) {

                    }

                    @Override
                    public void onSuccess(Integer totalPoint) {
                        if (totalPoint != null) {
                            emitter.onNext(String.valueOf(totalPoint));
                        } else {
                            emitter.onNext("0");
                        }
                    }

                    @Override
                    public void onFailed(Integer totalPoint, Throwable throwable) {
                        // The failure is only logged as a warning; subscribers still receive "0"
                        // rather than an error.
                        LogUtils.wTag(TAG, throwable.getMessage());
                        emitter.onNext("0");
                    }
                });
            }
        });
    }

    @Override
    public void goOneKeyLogin() {
        // Asks for READ_PHONE_STATE on the current top activity, which one-key login needs to read
        // the SIM number.
        PermissionsUtil.requestPermissionIsShowSetting(ActivityUtils.getTopActivity(), false, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                try {
                    ROneKeyLoginManager.getInstance().oneKeyLogin();
                } catch (Exception e) {
                    // If oneKeyLogin throws, the code sets the intercept flag and opens the
                    // quick-login page, exactly as on permission denial.
                    ROneKeyLoginManager.getInstance().setIsInterceptOneKeyLogin(true);
                    RouterManager.getInstance().navigation("/RLogin/quickLogin");
                }
            }

            @Override
            public void permissionDenied(String[] permission) {
                ROneKeyLoginManager.getInstance().setIsInterceptOneKeyLogin(true);
                RouterManager.getInstance().navigation("/RLogin/quickLogin");
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public boolean supportOneKeyLogin() {
        return ROneKeyLoginManager.getInstance().supportOneKeyLogin();
    }

    @Override
    public boolean isInterceptOneKeyLogin() {
        return ROneKeyLoginManager.getInstance().isInterceptOneKeyLogin();
    }

    /**
     * Prefetching only runs when a user token is already stored.
     */
    @Override
    public void gotoPrefetchMobileNumber() {
        if (!TextUtils.isEmpty(getUserToken())) {
            ROneKeyLoginManager.getInstance().prefetchMobileNumber();
        }
    }
}
