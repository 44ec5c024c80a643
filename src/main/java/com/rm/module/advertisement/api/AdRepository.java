/*
 * Exposes the advertisement HTTP calls as RxJava Observables of Resource, each wrapped in an
 * anonymous NetworkBoundResource. Per call, createCall supplies the network Observable and
 * dataTransform maps the response body to the value the caller receives. The splash call first
 * passes the server envelope through BaseResponseConvert and then copies the business object into
 * a SplashAdAndIconsBean. postQueryAd uses the API's BaseResponse directly and hands its data
 * through unchanged. Every request goes through the single adApi built in the constructor.
 */
package com.rm.module.advertisement.api;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.rm.kit.http.HttpHelper;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.module.advertisement.bean.bo.AppBootstrapAdvertiseResponse;
import com.rm.module.advertisement.bean.bo.SplashAdAndIconsBo;
import com.rm.module.advertisement.bean.vo.SplashAdAndIconsBean;
import com.rm.module.advertisement.constants.UrlConstants;

import io.reactivex.Observable;

import java.util.Map;

public class AdRepository {

    private AdApi adApi;

    /**
     * The HTTP client's debug flag follows AppUtils.isAppDebug(). initRetrofitClient runs before
     * createApi, which binds AdApi to UrlConstants.BASE_URL.
     */
    public AdRepository(Context context) {
        HttpHelper httpHelper = new HttpHelper(context, null, AppUtils.isAppDebug());
        httpHelper.initRetrofitClient(context);
        adApi = httpHelper.createApi(AdApi.class, UrlConstants.BASE_URL);
    }

    /**
     * The param map is passed to the API call as given; nothing here adds or checks keys.
     */
    public Observable<Resource<SplashAdAndIconsBean>> getSplashAdAndICon(Map<String, String> param) {
        return new NetworkBoundResource<SplashAdAndIconsBean, SplashAdAndIconsBo>() {

            @Override
            protected SplashAdAndIconsBean dataTransform(SplashAdAndIconsBo splashAdAndIconsBo) {

                final SplashAdAndIconsBo.AdvertismentDtoBean advertismentDto = splashAdAndIconsBo.getAdvertismentDto();

                final SplashAdAndIconsBo.IconDtoBean iconDto = splashAdAndIconsBo.getIconDto();
                // Both the ad and the icon part must be present, otherwise the transform yields
                // null. For example, a body with an advertismentDto but no iconDto gives null
                // rather than a half-filled bean.
                if (advertismentDto != null && iconDto != null) {
                    final SplashAdAndIconsBean splashAdAndIconsBean = new SplashAdAndIconsBean();
                    // Only isValid, expireTime, downloadAdImageName, the two effect times,
                    // imgVideoUrl, advertType and advertVersion are copied. advertCode, advertName
                    // and advertUrl stay null, and emptyData stays false.
                    final SplashAdAndIconsBean.AdvertisementBean advertisementBean = new SplashAdAndIconsBean.AdvertisementBean();
                    advertisementBean.setIsValid(advertismentDto.getIsValid());
                    advertisementBean.setExpireTime(advertismentDto.getExpireTime());
                    advertisementBean.setDownloadAdImageName(advertismentDto.getDownloadAdImageName());

                    advertisementBean.setEffectTimeStart(advertismentDto.getEffectTimeStart());
                    advertisementBean.setEffectTimeEnd(advertismentDto.getEffectTimeEnd());
                    advertisementBean.setImgVideoUrl(advertismentDto.getImgVideoUrl());
                    advertisementBean.setAdvertType(advertismentDto.getAdvertType());
                    advertisementBean.setAdvertVersion(advertismentDto.getAdvertVersion());
                    final SplashAdAndIconsBean.IconBean iconBean = new SplashAdAndIconsBean.IconBean();
                    iconBean.setIsValid(iconDto.getIsValid());
                    iconBean.setIconMessageUrl(iconDto.getIconMessageUrl());
                    iconBean.setVersion(iconDto.getVersion());
                    splashAdAndIconsBean.setAdvertisementBean(advertisementBean);
                    splashAdAndIconsBean.setIconBean(iconBean);

                    return splashAdAndIconsBean;
                } else {
                    return null;
                }
            }

            @Override
            protected Observable<BaseResponse<SplashAdAndIconsBo>> createCall() {
                // flatMap turns the server's envelope into a BaseResponse via BaseResponseConvert,
                // so error codes in err_resp become result codes before NetworkBoundResource sees
                // them.
                return adApi.getSplashAdAndICon(param).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    public Observable<Resource<AppBootstrapAdvertiseResponse>> postQueryAd(){
        return new NetworkBoundResource<AppBootstrapAdvertiseResponse, AppBootstrapAdvertiseResponse>() {

            @Override
            protected Observable<BaseResponse<AppBootstrapAdvertiseResponse>> createCall() {
                // No conversion step here, unlike the splash call, because this API method already
                // returns BaseResponse.
                return adApi.postQueryAd();
            }

            @Override
            protected AppBootstrapAdvertiseResponse dataTransform(AppBootstrapAdvertiseResponse appBootstrapAdvertiseResponse) {
                // Identity transform: the data type and the result type are the same class.
                return appBootstrapAdvertiseResponse;
            }
        }.asObservable();
    }
}
