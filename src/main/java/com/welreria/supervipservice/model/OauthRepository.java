/*
 * Exposes the third-party OAuth login calls as observable Resource streams. Each method wraps a
 * ServiceMainApi request in an anonymous NetworkBoundResource. createCall issues the request and
 * maps it through BaseResponseConvert, dataTransform shapes the payload, and asObservable returns
 * the resulting stream. Both calls post to the same endpoint and differ only in the response bean
 * they decode and in how that bean is transformed.
 */
package com.welreria.supervipservice.model;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.supervipservice.bean.bo.ThirdOauthLoginResponseBean;
import com.welreria.supervipservice.bean.bo.WashCarOauthLoginBean;
import com.welreria.supervipservice.bean.vo.OauthSucessViewData;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @Description: 鉴权
 */
@BusinessScope
public class OauthRepository {

    private ServiceMainApi serviceMainApi;
    private OauthApi oauthApi;

    @Inject
    public OauthRepository(ServiceMainApi serviceMainApi, OauthApi oauthApi) {
        this.serviceMainApi = serviceMainApi;
        this.oauthApi = oauthApi;
    }

    /**
     * The data string is sent unchanged as the form field "data". Each call builds its own
     * NetworkBoundResource instance.
     */
    public Observable<Resource<OauthSucessViewData>> getWashCarAuth(String data) {
        return new NetworkBoundResource<OauthSucessViewData, WashCarOauthLoginBean>() {
            @Override
            protected Observable<BaseResponse<WashCarOauthLoginBean>> createCall() {
                return serviceMainApi.getWashCarAuth(data)
                        .flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected OauthSucessViewData dataTransform(WashCarOauthLoginBean data) {
                // This never returns null. With null data every field keeps its default. With null
                // content only the code and message are filled, and url and pidToken stay unset.
                OauthSucessViewData washFirstClass = new OauthSucessViewData();
                if (data != null) {
                    washFirstClass.setCode(data.getRtnCode());
                    washFirstClass.setMessage(data.getRtnMsg());
                    if (data.getContent() != null) {
                        washFirstClass.setUrl(data.getContent().getUrl());
                        washFirstClass.setPidToken(data.getContent().getPid_token());
                    }
                }
                return washFirstClass;
            }
        }.asObservable();
    }

    public Observable<Resource<ThirdOauthLoginResponseBean>> thirdOauthLogin(String data) {
        return new NetworkBoundResource<ThirdOauthLoginResponseBean,
                ThirdOauthLoginResponseBean>() {

            @Override
            protected Observable<BaseResponse<ThirdOauthLoginResponseBean>> createCall() {
                return serviceMainApi.thirdOauthLogin(data)
                        .flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected ThirdOauthLoginResponseBean dataTransform(ThirdOauthLoginResponseBean data) {
                // The network bean is already the type callers receive, so it is passed through as
                // is.
                return data;
            }
        }.asObservable();
    }
}
