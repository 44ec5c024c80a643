/*
 * Wraps the benefits HTTP API in RxJava streams for driving-license and maintenance-coupon data.
 * Each public method except the upload builds an anonymous NetworkBoundResource. Its createCall
 * sends one BenefitsMainApi request, flat-mapped through BaseResponseConvert, and its
 * dataTransform maps the response bean into a view-data object; asObservable exposes the result
 * wrapped in Resource. The injected API is the only shared state. The upload method instead gets
 * OSS credentials from a separate OssApi and hands the file to OssClient, subscribing on the io
 * scheduler and observing on the Android main thread.
 */
package com.welreria.benefits.rwapp.model;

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
import com.welreria.benefits.rapp.bean.dto.BaseRequestBean;
import com.welreria.benefits.rapp.model.BaseResponseConvert;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsCardServiceResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsCheckResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsDrivingLicenseResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsDrivingListResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsFreeCardResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsMaintainListResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsSaveCardServiceResponseBean;
import com.welreria.benefits.rwapp.bean.dto.RWBenefitsMaintainCardsRequestBean;
import com.welreria.benefits.rwapp.bean.dto.RWCardServiceRuleRequestBean;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingInfoListViewData;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingLicenseViewData;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsFreeCardViewData;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsMaintainCardsListViewData;
import com.welreria.benefits.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

@BusinessScope
public class RWBenefitsMainRepository {

    /**
     * Set once by the constructor. Every request method uses it except uploadDrivingLicense2Oss,
     * which creates its own OssApi.
     */
    private BenefitsMainApi mBenefitsMainApi;

    /**
     * Marked for injection so the generated factory can build the repository from a provided
     * BenefitsMainApi.
     */
    @Inject
    public RWBenefitsMainRepository(BenefitsMainApi benefitsMainApi) {
        mBenefitsMainApi = benefitsMainApi;
    }

    /**
     * 驾驶证绑定车辆列表数据获取
     *
     * @return Observable<Resource<ArrayList<RWBenefitsDrivingInfoListViewData>>>
     */
    public Observable<Resource<ArrayList<RWBenefitsDrivingInfoListViewData>>> getDrivingLicenseListData() {
        // Sends no parameters beyond a fresh BaseRequestBean and turns each returned DataBean into
        // exactly one list item, keeping the server's order.
        return new NetworkBoundResource<ArrayList<RWBenefitsDrivingInfoListViewData>, RWBenefitsDrivingListResponseBean>() {

            @Override
            protected ArrayList<RWBenefitsDrivingInfoListViewData> dataTransform(RWBenefitsDrivingListResponseBean responseBean) {
                ArrayList<RWBenefitsDrivingInfoListViewData> list = new ArrayList<>();

                // If any guard fails, the loop is skipped and an empty list is returned rather
                // than null, so callers never need a null check on the emitted data.
                if (responseBean != null && responseBean.getData() != null && Utils.NotEmptyList(responseBean.getData())) {
                    for (RWBenefitsDrivingListResponseBean.DataBean bean : responseBean.getData()) {

                        // Nine fields are copied one by one. A field added to the view class stays
                        // unset until a setter call is added here.
                        RWBenefitsDrivingInfoListViewData item = new RWBenefitsDrivingInfoListViewData();
                        item.setBrandCode(bean.getBrandCode());
                        item.setMatched(bean.getMatched());
                        item.setVehicleModel(bean.getVehicleModel());
                        item.setVehicleModelName(bean.getVehicleModelName());
                        item.setVin(bean.getVin());
                        item.setDrivingLicensePhoto(bean.getDrivingLicensePhoto());
                        item.setVinExistence(bean.getVinExistence());
                        item.setRealName(bean.getRealName());
                        item.setEditRealName(bean.getEditRealName());

                        list.add(item);
                    }
                }

                return list;
            }

            @Override
            protected Observable<BaseResponse<RWBenefitsDrivingListResponseBean>> createCall() {
                // The body is the JSON of a new BaseRequestBean. flatMap through
                // BaseResponseConvert turns the API stream into the BaseResponse stream that
                // createCall must return.
                return mBenefitsMainApi.getDrivingLicenseListInfo(GsonUtils.toJson(new BaseRequestBean()))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 判断驾驶证是否已绑定车辆
     *
     * @return Observable<Resource<Integer>>
     */
    public Observable<Resource<Integer>> getCheckIsMatchData() {
        return new NetworkBoundResource<Integer, RWBenefitsCheckResponseBean>() {

            @Override
            protected Integer dataTransform(RWBenefitsCheckResponseBean responseBean) {

                // When a response bean is present, its matched value passes through unchanged.
                if (responseBean != null) {
                    return responseBean.getMatched();
                }

                // -1 is what callers receive when no response bean reached the transform.
                return -1;
            }

            @Override
            protected Observable<BaseResponse<RWBenefitsCheckResponseBean>> createCall() {
                return mBenefitsMainApi.checkIsMatch(GsonUtils.toJson(new BaseRequestBean()))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 上传驾驶证照片至OSS
     *
     * @return Observable<OssStatus>
     */
    public Observable<OssStatus> uploadDrivingLicense2Oss(Context context, File file) {
        // Builds the upload request. The OssApi getToken call at HOST_URL supplies credentials,
        // transformat maps that response into an OssParameter, and file names the local file;
        // OssClient.upload then emits status updates.
        return OssClient.upload(Request.newUploadBuilder(context, OssRequestUtils.getInstance().createApi(OssApi.class, BenefitsApiConstant.HOST_URL)
                .getToken())
                .transformat(baseResponse -> {

                    // A new OssParameter is filled field by field from the token response data,
                    // which is cast to OssParameter at each access.
                    OssParameter ossParameter = new OssParameter();
                    ossParameter.setSecurityToken(((OssParameter) baseResponse.getData()).getSecurityToken());
                    ossParameter.setAccessKeyId(((OssParameter) baseResponse.getData()).getAccessKeyId());
                    ossParameter.setAccessKeySecret(((OssParameter) baseResponse.getData()).getAccessKeySecret());
                    ossParameter.setBucketName(((OssParameter) baseResponse.getData()).getBucketName());
                    ossParameter.setStatusCode(((OssParameter) baseResponse.getData()).getStatusCode());
                    ossParameter.setDomainName("http://" + ((OssParameter) baseResponse.getData()).getBucketName() + "." + ((OssParameter) baseResponse.getData()).getEndpoint());
                    ossParameter.setExpiration(((OssParameter) baseResponse.getData()).getExpiration());
                    ossParameter.setEndpoint(((OssParameter) baseResponse.getData()).getEndpoint());
                    return ossParameter;
                }).file(file)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 驾驶证绑定车辆
     *
     * @return Observable<Resource<RWBenefitsDrivingLicenseViewData>>
     */
    public Observable<Resource<RWBenefitsDrivingLicenseViewData>> matchDrivingLicense(String json) {
        // The caller supplies the complete request JSON, and it is sent unchanged. The mapping
        // returns an empty view object, not null, when the response or its data is missing.
        return new NetworkBoundResource<RWBenefitsDrivingLicenseViewData, RWBenefitsDrivingLicenseResponseBean>() {

            @Override
            protected RWBenefitsDrivingLicenseViewData dataTransform(RWBenefitsDrivingLicenseResponseBean responseBean) {

                RWBenefitsDrivingLicenseViewData viewData = new RWBenefitsDrivingLicenseViewData();

                if (responseBean != null && responseBean.getData() != null) {

                    RWBenefitsDrivingLicenseResponseBean.DataBean bean = responseBean.getData();
                    viewData.setVin(bean.getVin());
                    viewData.setDrivingLicensePhoto(bean.getDrivingLicensePhoto());
                    viewData.setEditRealName(bean.getEditRealName());
                    viewData.setRealName(bean.getRealName());
                    viewData.setMatched(bean.getMatched());
                    viewData.setVehicleModel(bean.getVehicleModel());
                    viewData.setVinExistence(bean.getVinExistence());
                    viewData.setBrandCode(bean.getBrandCode());
                }

                return viewData;
            }

            @Override
            protected Observable<BaseResponse<RWBenefitsDrivingLicenseResponseBean>> createCall() {
                // Same conversion as the other calls: the API stream is flat-mapped through
                // BaseResponseConvert before NetworkBoundResource consumes it.
                return mBenefitsMainApi.matchDrivingLicenseV2(json).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 保养券列表数据获取
     *
     * @return Observable<Resource<ArrayList<RWBenefitsMaintainCardsListViewData>>>
     */
    public Observable<Resource<ArrayList<RWBenefitsMaintainCardsListViewData>>> getMaintainCardsListData(String vehicleModel, String vin) {

        // Built once per call and captured by the anonymous resource, so createCall serializes the
        // vehicleModel and vin passed to this method.
        RWBenefitsMaintainCardsRequestBean mRequestBean = new RWBenefitsMaintainCardsRequestBean();
        mRequestBean.setVehicleModel(vehicleModel);
        mRequestBean.setVin(vin);

        return new NetworkBoundResource<ArrayList<RWBenefitsMaintainCardsListViewData>, RWBenefitsMaintainListResponseBean>() {

            @Override
            protected ArrayList<RWBenefitsMaintainCardsListViewData> dataTransform(RWBenefitsMaintainListResponseBean responseBean) {

                ArrayList<RWBenefitsMaintainCardsListViewData> list = new ArrayList<>();

                // Any failed guard leaves the list empty, so an absent or empty server list emits
                // an empty, non-null list.
                if (responseBean != null && responseBean.getData() != null && Utils.NotEmptyList(responseBean.getData())) {
                    for (RWBenefitsMaintainListResponseBean.DataBean bean : responseBean.getData()) {

                        RWBenefitsMaintainCardsListViewData item = new RWBenefitsMaintainCardsListViewData();
                        // The id is converted with String.valueOf, so an id of 42 becomes "42".
                        // That matches the String cardId parameter that
                        // getMaintenanceCardServiceRule accepts.
                        item.setCardId(String.valueOf(bean.getId()));
                        item.setVin(bean.getVin());
                        item.setCardName(bean.getCardName());
                        item.setTermValidity(bean.getTermValidity());
                        item.setVehicleModelName(bean.getVehicleModelName());
                        item.setVehicleModel(bean.getVehicleModel());
                        item.setCardInstructions(bean.getCardInstructions());
                        item.setSkipTreaty(bean.getSkipTreaty());
                        item.setServiceRule(bean.getServiceRule());
                        item.setCardTips(bean.getCardTips());
                        item.setCardBottomDescription(bean.getCardBottomDescription());
                        // The two boolean flags are read through is-getters and copied as they
                        // are.
                        item.setUserConsent(bean.isUserConsent());
                        item.setMaintenanceCoupon(bean.isMaintenanceCoupon());

                        list.add(item);
                    }
                }

                return list;
            }

            @Override
            protected Observable<BaseResponse<RWBenefitsMaintainListResponseBean>> createCall() {
                return mBenefitsMainApi.getMaintainCardsListInfo(GsonUtils.toJson(mRequestBean))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 保养券获取服务规则数据
     *
     * @return Observable<Resource<Boolean>>
     */
    public Observable<Resource<Boolean>> getMaintenanceCardServiceRule(String vehicleModel, String cardId) {

        // Carries vehicleModel and cardId. It is captured by the resource below and serialized to
        // JSON inside createCall.
        RWCardServiceRuleRequestBean mBean = new RWCardServiceRuleRequestBean();
        mBean.setVehicleModel(vehicleModel);
        mBean.setCardId(cardId);

        return new NetworkBoundResource<Boolean, RWBenefitsCardServiceResponseBean>() {

            @Override
            protected Boolean dataTransform(RWBenefitsCardServiceResponseBean responseBean) {
                // The server's result flag becomes the emitted Boolean without further checks.
                return responseBean.isResult();
            }

            @Override
            protected Observable<BaseResponse<RWBenefitsCardServiceResponseBean>> createCall() {
                return mBenefitsMainApi.getMaintenanceCardServiceRule(GsonUtils.toJson(mBean))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 保养券保存服务规则数据
     *
     * @return Observable<Resource<Boolean>>
     */
    public Observable<Resource<Boolean>> saveMaintenanceCardServiceRule(String cardServiceRuleJson) {
        // The caller-built JSON is posted unchanged. Only the response code decides the emitted
        // value.
        return new NetworkBoundResource<Boolean, RWBenefitsSaveCardServiceResponseBean>() {

            @Override
            protected Boolean dataTransform(RWBenefitsSaveCardServiceResponseBean responseBean) {

                // Success requires the code string to equal exactly "200". A code of "201" or "OK"
                // yields false.
                return responseBean.getCode().equals("200");
            }

            @Override
            protected Observable<BaseResponse<RWBenefitsSaveCardServiceResponseBean>> createCall() {
                return mBenefitsMainApi.saveMaintenanceCardServiceRule(cardServiceRuleJson)
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 获取保养免费卡数据
     *
     * @return Observable<Resource<RWBenefitsFreeCardViewData>>
     */
    public Observable<Resource<RWBenefitsFreeCardViewData>> getMaintainFreeCardInfo(String vehicleModel, String vin) {

        // Same request shape as getMaintainCardsListData, built from the vehicleModel and vin
        // given here.
        RWBenefitsMaintainCardsRequestBean mRequestBean = new RWBenefitsMaintainCardsRequestBean();
        mRequestBean.setVehicleModel(vehicleModel);
        mRequestBean.setVin(vin);

        return new NetworkBoundResource<RWBenefitsFreeCardViewData, RWBenefitsFreeCardResponseBean>() {

            @Override
            protected RWBenefitsFreeCardViewData dataTransform(RWBenefitsFreeCardResponseBean responseBean) {

                RWBenefitsFreeCardViewData viewData = new RWBenefitsFreeCardViewData();
                // Detail fields are filled only when data is present and the code is exactly
                // "200". Otherwise the view object carries just the code and the message.
                if (responseBean.getData()!= null && responseBean.getCode().equals("200")) {
                    RWBenefitsFreeCardResponseBean.DataBean bean = responseBean.getData();
                    viewData.setCode(responseBean.getCode());
                    viewData.setMaintenanceCoupon(bean.isMaintenanceCoupon());
                    viewData.setNextUseTime(bean.getNextUseTime());
                    // nextUseMileage is preferred, and nextUseMileageStr is used only when it is
                    // null. For example, null and "5000" give "5000".
                    viewData.setNextUseMileage(bean.getNextUseMileage() != null ? bean.getNextUseMileage() : bean.getNextUseMileageStr());
                    viewData.setCouponCode(bean.getCouponCode());
                    viewData.setCouponState(bean.getCouponState());
                    viewData.setCouponCardInstructions(bean.getCouponCardInstructions());
                    viewData.setCouponCardTips(bean.getCouponCardTips());
                    viewData.setBottomDescription(bean.getBottomDescription());
                    viewData.setSkipTreaty(bean.getSkipTreaty());
                    viewData.setServiceRule(bean.getServiceRule());
                    viewData.setNextTimeMileage(bean.getNextTimeMileage());
                } else {
                    viewData.setCode(responseBean.getCode());
                }
                // The message is copied in both branches, so a non-200 result still carries the
                // server's text.
                viewData.setMsg(responseBean.getMsg());
                return viewData;
            }

            @Override
            protected Observable<BaseResponse<RWBenefitsFreeCardResponseBean>> createCall() {
                return mBenefitsMainApi.getMaintainFreeCardInfo(GsonUtils.toJson(mRequestBean))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }
}
