/*
 * Fetches temporary OSS upload credentials with a bodyless POST to a relative path; the call sends
 * no form fields.
 */
package com.welreria.benefits.api;

import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssResponseBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * <pre>
 *     @describe 行驶证照片上传OSS前获取临时凭证（bucket、key、token）
 * </pre>
 */
public interface OssApi {

    @POST(BenefitsApiConstant.OSS_TOKEN)
    Observable<OssResponseBean<OssParameter>> getToken();
}
