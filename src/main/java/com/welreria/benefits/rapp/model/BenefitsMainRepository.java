/*
 * Fetches benefits data from the server and uploads a driving-licence image to object storage,
 * each exposed as an RxJava Observable. The two lookups wrap the injected BenefitsMainApi in an
 * anonymous NetworkBoundResource: the request bean is serialized to JSON, the reply passes through
 * BaseResponseConvert into a BaseResponse, and the body is copied into a view-data object. The
 * upload fetches a storage token, maps it to upload parameters, then sends the file.
 */
package com.welreria.benefits.rapp.model;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.OssRequestUtils;
import com.obnonex.ossv2.request.Request;
import com.welreria.benefits.api.BenefitsApiConstant;
import com.welreria.benefits.api.BenefitsMainApi;
import com.welreria.benefits.api.OssApi;
import com.welreria.benefits.rapp.bean.bo.BenefitsDrivingLicenseAuthResponseBean;
import com.welreria.benefits.rapp.bean.bo.BenefitsFreeCardResponseBean;
import com.welreria.benefits.rapp.bean.dto.BenefitsDrivingLicenseAuthRequestBean;
import com.welreria.benefits.rapp.bean.dto.BenefitsMasterRequestBean;
import com.welreria.benefits.rapp.bean.vo.BenefitsDrivingLicenseAuthViewData;
import com.welreria.benefits.rapp.bean.vo.BenefitsFreeCardViewData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

@BusinessScope
public class BenefitsMainRepository {
    /**
     * Set once by the injected constructor and shared by both network lookups.
     */
    private BenefitsMainApi mBenefitsMainApi;

    @Inject
    public BenefitsMainRepository(BenefitsMainApi wUApi) {
        mBenefitsMainApi = wUApi;
    }

    /**
     * 匹配车主身份信息
     */
    public Observable<Resource<BenefitsDrivingLicenseAuthViewData>> matchDrivingLicense(BenefitsDrivingLicenseAuthRequestBean requestBean) {
        // The anonymous subclass supplies the request in createCall and the body mapping in
        // dataTransform; asObservable turns it into the Resource stream handed to the caller.
        return new NetworkBoundResource<BenefitsDrivingLicenseAuthViewData, BenefitsDrivingLicenseAuthResponseBean>() {

            @Override
            protected BenefitsDrivingLicenseAuthViewData dataTransform(BenefitsDrivingLicenseAuthResponseBean bo) {
                // Copies each field one-to-one, from snake_case getters on the response bean to
                // camelCase setters on the view object.
                BenefitsDrivingLicenseAuthViewData dto = new BenefitsDrivingLicenseAuthViewData();
                dto.setDownpayment(bo.getDownpayment());
                dto.setDrivingLicensePhoto(bo.getDriving_license_photo());
                dto.setEditRealName(bo.getEdit_real_name());
                dto.setMatched(bo.getMatched());
                dto.setRealName(bo.getReal_name());
                dto.setUserId(bo.getUserId());
                dto.setVin(bo.getVin());
                dto.setVinExistence(bo.getVinExistence());
                return dto;
            }

            @Override
            protected Observable<BaseResponse<BenefitsDrivingLicenseAuthResponseBean>> createCall() {
                String url = "saicas/1.0/uploadDrivingLicenseInfo"; //其他车型上传行驶证号识别接口
                // A null request bean keeps the default path, and the null check keeps
                // getVehicleModel from being called on it; only the exact string "903" switches to
                // the alternate endpoint.
                if (requestBean != null && "903".equals(requestBean.getVehicleModel())) {
                    url = "saicas/1.0/uploadDrivingLicenseInfoByR"; //R车型上传行驶证号识别接口
                }
                // The chosen path and the JSON form of the bean go to the same API method, so only
                // the endpoint differs between vehicle models.
                return mBenefitsMainApi.matchDrivingLicense(url, GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 上传行驶证到OSS
     */
    public Observable<OssStatus> uploadDrivingLicense2Oss(Context context, File file) {
        // The storage token is requested through OssApi at the same HOST_URL used by the benefits
        // API, and transformat turns that token reply into the upload parameters.
        return OssClient.upload(Request.newUploadBuilder(context,
                OssRequestUtils.getInstance().createApi(OssApi.class, BenefitsApiConstant.HOST_URL).getToken())
                .transformat(bean -> {
                    OssParameter ossParameter = new OssParameter();
                    ossParameter.setSecurityToken(bean.getData().getSecurityToken());
                    ossParameter.setAccessKeyId(bean.getData().getAccessKeyId());
                    ossParameter.setAccessKeySecret(bean.getData().getAccessKeySecret());
                    ossParameter.setBucketName(bean.getData().getBucketName());
                    ossParameter.setStatusCode(bean.getData().getStatusCode());
                    ossParameter.setDomainName("http://" + bean.getData().getBucketName() + "." + bean.getData().getEndpoint());
                    ossParameter.setExpiration(bean.getData().getExpiration());
                    ossParameter.setEndpoint(bean.getData().getEndpoint());
                    return ossParameter;
                })
                .file(file)
                .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取保养免费卡主数据
     */
    public Observable<Resource<BenefitsFreeCardViewData>> getMaintenanceMasterData(BenefitsMasterRequestBean masterRequestBean) {
        return new NetworkBoundResource<BenefitsFreeCardViewData, BenefitsFreeCardResponseBean>() {

            @Override
            protected BenefitsFreeCardViewData dataTransform(BenefitsFreeCardResponseBean bo) {
                BenefitsFreeCardViewData dto = new BenefitsFreeCardViewData();
                // The data payload may be absent; in that case an empty view object with no fields
                // set is returned instead of null.
                BenefitsFreeCardResponseBean.DataBean freeCardData = bo.getData();
                if (freeCardData != null) {
                    dto.setAppAccount(freeCardData.getAppAccount());
                    dto.setCouponCode(freeCardData.getCouponCode());
                    dto.setCouponState(freeCardData.getCouponState());
                    dto.setNextUseMileage(freeCardData.getNextUseMileage());
                    dto.setNextUseTime(freeCardData.getNextUseTime());
                    dto.setVin(freeCardData.getVin());
                    dto.setUserName(freeCardData.getUserName());
                }
                return dto;
            }

            @Override
            protected Observable<BaseResponse<BenefitsFreeCardResponseBean>> createCall() {
                // Same path as the licence match, but with one fixed endpoint and no vehicle-model
                // branch.
                return mBenefitsMainApi.getMaintainMasterData(GsonUtils.toJson(masterRequestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }
}
