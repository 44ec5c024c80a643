package com.welreria.appointmaintain.model;

import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssResponseBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * OSS upload authorisation of the evaluation media: a temporary key and token for the bucket.
 * Resolves against ApiConstant.BASE_URL; the same path as the repair module's getOssToken.
 */
public interface Api {

    @POST("saicvi/1.0/getOssToken")
    Observable<OssResponseBean<OssParameter>> getToken();
}
