package com.rm.module.advertisement.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.rm.module.advertisement.bean.bo.AppBootstrapAdvertiseResponse;
import com.rm.module.advertisement.bean.bo.SplashAdAndIconsBo;
import com.rm.module.advertisement.constants.UrlConstants;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Launch-ad calls on the social host (UrlConstants.BASE_URL).
 */
public interface AdApi {

    /**
     * 查询开屏广告和首页图标: appType, resolutionRatio, iconVersion and advertVersion as query
     * parameters; the reply is in the banma shape (data or err_resp).
     */
    @GET(UrlConstants.GET_SPLASH_AD_AND_ICON)
    Observable<BaseBanmaResponse<SplashAdAndIconsBo>> getSplashAdAndICon(@QueryMap Map<String, String> param);

    /**
     * 查询广告: the launch ads of the brand, in the BaseResponse shape.
     */
    @POST(UrlConstants.POST_QUERY_AD)
    Observable<BaseResponse<AppBootstrapAdvertiseResponse>> postQueryAd();
}
