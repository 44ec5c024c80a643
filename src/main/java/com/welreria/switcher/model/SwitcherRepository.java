/*
 * Wraps each remote call in an anonymous NetworkBoundResource: createCall issues the request
 * through SwitcherApi or ThemeApi, dataTransform maps the response to the view bean, and
 * asObservable exposes the result as an Observable of Resource. The two APIs are the only state.
 * Each public method builds a new resource on every call, so results are not shared between calls.
 */
package com.welreria.switcher.model;

import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.switcher.api.BaseResponseConvert;
import com.welreria.switcher.api.BaseThemeResponseConvert;
import com.welreria.switcher.api.SwitcherApi;
import com.welreria.switcher.api.ThemeApi;
import com.welreria.switcher.bean.bo.AppStartIntentResponseBean;
import com.welreria.switcher.bean.bo.ChangeTokenResponse;
import com.welreria.switcher.bean.bo.ThemeConvertResponse;
import com.welreria.switcher.bean.vo.ChangeTokenResponseBean;
import com.welreria.switcher.bean.vo.ThemeResponseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SwitcherRepository {
    private SwitcherApi         switcherApi;

    private ThemeApi themeApi;

    @Inject
    public SwitcherRepository(SwitcherApi switcherApi, ThemeApi themeApi) {
        this.switcherApi = switcherApi;
        this.themeApi = themeApi;
    }


    public Observable<Resource<ChangeTokenResponseBean>> changeToken(String data) {
        return new NetworkBoundResource<ChangeTokenResponseBean, ChangeTokenResponse>() {

            @Override
            protected Observable<BaseResponse<ChangeTokenResponse>> createCall() {
                // BaseResponseConvert turns the raw API stream into the
                // BaseResponse<ChangeTokenResponse> stream that createCall must return.
                return switcherApi.changeToken(data).flatMap(new BaseResponseConvert<ChangeTokenResponse>());

            }

            @Override
            protected ChangeTokenResponseBean dataTransform(ChangeTokenResponse response) {
                // A null response gives a null bean rather than a bean with empty fields.
                if (response == null) {
                    return null;
                }

                ChangeTokenResponseBean result = new ChangeTokenResponseBean();
                // authCode, acl and args are turned into strings with toString and become "" when
                // null, so the bean never holds null for these three. The other fields are copied
                // as they are and may be null.
                result.setAuthCode(response.getAuthCode() != null ? response.getAuthCode().toString() : "");
                result.setNickName(response.getNickName());
                result.setMobile(response.getMobile());
                result.setAcl(response.getAcl() != null ? response.getAcl().toString() : "");
                result.setUserName(response.getUserName());
                result.setUploadDtRequired(response.isUploadDtRequired());
                result.setToken(response.getToken());
                result.setArgs(response.getArgs() != null ? response.getArgs().toString() : "");
                result.setPhotoUrl(response.getPhotoUrl());
                result.setUserId(response.getUserId());
                result.setHasVehicle(response.isHasVehicle());
                result.setExpiryTime(response.getExpiryTime());

                return result;
            }
        }.asObservable();
    }

    /**
     * 获取启动活动信息
     *
     * @param map 请求参数
     */
    public Observable<Resource<AppStartIntentResponseBean>> getActivityInfo(Map map) {
        return new NetworkBoundResource<AppStartIntentResponseBean, AppStartIntentResponseBean>() {
            @Override
            protected Observable<BaseResponse<AppStartIntentResponseBean>> createCall() {
                // The API already returns BaseResponse, so no converter is needed here.
                return switcherApi.getActivityInfo(map);
            }

            @Override
            protected AppStartIntentResponseBean dataTransform(AppStartIntentResponseBean appStartIntentResponseBean) {
                return null;
            }
        }.asObservable();
    }


    /**
     * 未登录状态下获取对应的主题
     */
    public Observable<Resource<ThemeResponseBean>> getUnLoginTheme() {
        return new NetworkBoundResource<ThemeResponseBean, ThemeConvertResponse>() {

            @Override
            protected ThemeResponseBean dataTransform(ThemeConvertResponse response) {
                // The response goes straight to the bean constructor; unlike changeToken there is
                // no null check here.
                return new ThemeResponseBean(response);
            }

            @Override
            protected Observable<BaseResponse<ThemeConvertResponse>> createCall() {
                // The query map is rebuilt by getParams on every call, and
                // BaseThemeResponseConvert adapts the stream to
                // BaseResponse<ThemeConvertResponse>.
                return themeApi.getUnLoginSkinTheme(getParams()).flatMap(new BaseThemeResponseConvert());
            }
        }.asObservable();
    }

    /**
     * Returns a new mutable map on each call with the single brandCode entry, so a caller that
     * changes it cannot affect later requests.
     */
    private Map<String, Object> getParams() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("brandCode", "4");
        return hashMap;
    }
}
