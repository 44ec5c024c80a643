package com.welreria.supervipservice.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.activity.ServiceAuthorizationActivity;
import com.welreria.supervipservice.bean.bo.ThirdOauthLoginResponseBean;
import com.welreria.supervipservice.bean.vo.OauthSucessViewData;
import com.welreria.supervipservice.constant.ServiceConstant;
import com.welreria.supervipservice.model.OauthRepository;
import com.welreria.supervipservice.model.ServiceRepository;
import com.welreria.supervipservice.mvp.contract.ServiceOauthContract;
import com.welreria.supervipservice.util.ThirdServiceType;
import com.welreria.supervipservice.util.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Opens a partner service (rescue, car wash, car rental, designated driver) for the user. The
 * user's consent is asked once per partner on ServiceAuthorizationActivity and kept in the
 * preferences under the partner's authorizationType; with consent, the app logs the user in to
 * the partner (thirdua LoginAuth) and opens the page the partner answers with.
 * Works without a view too (called from RServiceImpl): errors are then shown as a toast.
 */
public class ServiceOauthPresenter implements ServiceOauthContract.ServiceOauthPresenter {

    private static final int CODE_SUCCESS = 200;

    private final DataManager dataManager;
    private final OauthRepository repository;
    private final ServiceRepository serviceRepository;
    private final SharePreferenceHelper sharePreferenceHelper;
    private ServiceOauthContract.ServiceOauthView view;

    @Inject
    public ServiceOauthPresenter(DataManager dataManager, OauthRepository repository,
                                 ServiceRepository serviceRepository, SharePreferenceHelper sharePreferenceHelper) {
        this.dataManager = dataManager;
        this.repository = repository;
        this.serviceRepository = serviceRepository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    /**
     * Opens the partner service when the user has consented to it; otherwise opens the consent
     * screen for it, which calls agree. params[0], when given, is the partner page to open after
     * login (e.g. a car-wash coupon).
     */
    @Override
    public void startAuthorizeStatus(ThirdServiceType type, String... params) {
        if (type == null) {
            return;
        }
        if (isAuthorized(type)) {
            startRescueService(type, params);
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ServiceAuthorizationActivity.class);
        intent.putExtra(ServiceConstant.AUTHORIZATION_TYPE, type);
        String pageUrl = firstParam(params);
        if (!TextUtils.isEmpty(pageUrl)) {
            intent.putExtra("couponDetailUrl", pageUrl);
        }
        activity.startActivity(intent);
    }

    /**
     * The user consented: remember it and open the service.
     */
    @Override
    public void agree(ThirdServiceType type, String... params) {
        if (type == null) {
            return;
        }
        if (sharePreferenceHelper != null) {
            sharePreferenceHelper.putBoolean(type.authorizationType, true);
        }
        startRescueService(type, params);
    }

    /**
     * The user declined: forget any earlier consent and close the consent screen.
     */
    @Override
    public void refuse(ThirdServiceType type) {
        if (type != null && sharePreferenceHelper != null) {
            sharePreferenceHelper.putBoolean(type.authorizationType, false);
        }
        if (view != null) {
            view.finishActivity();
        }
    }

    /**
     * Logs the user in to the partner and opens the partner's page; the consent screen, if open,
     * is closed on success and offers a retry on failure.
     */
    @Override
    public void startRescueService(ThirdServiceType type, String... params) {
        if (type == null || repository == null) {
            return;
        }
        String data = GsonUtils.toJson(loginParams(type));
        String title = StringUtils.getString(type.serviceName);
        if (type == ThirdServiceType.TU_TAI) {
            repository.getWashCarAuth(data).subscribe(new ResultObserver<OauthSucessViewData>() {
                @Override
                public void onLoading(OauthSucessViewData result) {
                    Loading.show(ActivityUtils.getTopActivity());
                }

                @Override
                public void onSuccess(OauthSucessViewData result) {
                    Loading.dismiss(ActivityUtils.getTopActivity());
                    if (result == null || result.getCode() != CODE_SUCCESS || TextUtils.isEmpty(result.getUrl())) {
                        onLoginFailed(result == null ? null : result.getMessage());
                        return;
                    }
                    String pageUrl = firstParam(params);
                    if (!TextUtils.isEmpty(pageUrl) && !TextUtils.isEmpty(result.getPidToken())) {
                        // The coupon page of the partner takes the user's partner token.
                        pageUrl = pageUrl + (pageUrl.contains("?") ? "&" : "?") + "pid_token=" + result.getPidToken();
                    } else {
                        pageUrl = result.getUrl();
                    }
                    onLoginSucceeded(pageUrl, title);
                }

                @Override
                public void onFailed(OauthSucessViewData result, Throwable e) {
                    Loading.dismiss(ActivityUtils.getTopActivity());
                    onLoginFailed(null);
                }
            });
        } else {
            repository.thirdOauthLogin(data).subscribe(new ResultObserver<ThirdOauthLoginResponseBean>() {
                @Override
                public void onLoading(ThirdOauthLoginResponseBean result) {
                    Loading.show(ActivityUtils.getTopActivity());
                }

                @Override
                public void onSuccess(ThirdOauthLoginResponseBean result) {
                    Loading.dismiss(ActivityUtils.getTopActivity());
                    // content is the partner page, already carrying the login.
                    if (result == null || !String.valueOf(CODE_SUCCESS).equals(result.getRtnCode())
                            || TextUtils.isEmpty(result.getContent())) {
                        onLoginFailed(null);
                        return;
                    }
                    onLoginSucceeded(result.getContent(), title);
                }

                @Override
                public void onFailed(ThirdOauthLoginResponseBean result, Throwable e) {
                    Loading.dismiss(ActivityUtils.getTopActivity());
                    onLoginFailed(null);
                }
            });
        }
    }

    @Override
    public void onSubscribe(ServiceOauthContract.ServiceOauthView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    private boolean isAuthorized(ThirdServiceType type) {
        return sharePreferenceHelper != null && sharePreferenceHelper.getBoolean(type.authorizationType, false);
    }

    private void onLoginSucceeded(String url, String title) {
        Utils.goWebViewPage(url, true, title);
        if (view != null) {
            view.finishActivity();
        }
    }

    private void onLoginFailed(String message) {
        if (view != null) {
            view.openError();
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(message)
                    ? StringUtils.getString(R.string.service_net_error_info) : message);
        }
    }

    /**
     * The LoginAuth body: the user's token, the partner's service code and its login type.
     */
    private static Map<String, String> loginParams(ThirdServiceType type) {
        Map<String, String> params = new LinkedHashMap<>();
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            params.put("token", loginService.getUserToken());
        }
        params.put("type", type.type);
        String loginType = loginType(type);
        if (loginType != null) {
            params.put("loginType", loginType);
        }
        return params;
    }

    private static String loginType(ThirdServiceType type) {
        switch (type) {
            case TAI_BAO:
                return ServiceConstant.TAIBAO_OAUTH_LOGIN_TYPE;
            case PING_AN:
                return ServiceConstant.PINGAN_OAUTH_LOGIN_TYPE;
            case FRIEND_HELP:
                return ServiceConstant.CHEYOU_OAUTH_LOGIN_TYPE;
            case TU_TAI:
                return ServiceConstant.WASHCAR_OAUTH_LOGIN_TYPE;
            case DI_DI:
                return ServiceConstant.DIDI_OAUTH_LOGIN_TYPE;
            default:
                return null;
        }
    }

    private static String firstParam(String... params) {
        return params != null && params.length > 0 ? params[0] : null;
    }
}
