package com.welreria.benefits.api;

import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.welreria.benefits.rapp.bean.bo.BenefitsDrivingLicenseAuthResponseBean;
import com.welreria.benefits.rapp.bean.bo.BenefitsFreeCardResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsCardServiceResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsCheckResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsDrivingLicenseResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsDrivingListResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsFreeCardResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsMaintainListResponseBean;
import com.welreria.benefits.rwapp.bean.bo.RWBenefitsSaveCardServiceResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * <pre>
 *     @describe 权益模块接口。每个请求体都以 JSON 字符串放在表单字段 "data" 中。
 * </pre>
 */
public interface BenefitsMainApi {

    /**
     * 上传行驶证信息匹配车主身份；url 按车型在 uploadDrivingLicenseInfo 与 uploadDrivingLicenseInfoByR 之间选择
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBanmaResponse<BenefitsDrivingLicenseAuthResponseBean>> matchDrivingLicense(@Url String url, @Field("data") String data);

    /**
     * 保养免费卡主数据
     */
    @FormUrlEncoded
    @POST(BenefitsApiConstant.MAINTENANCE_MASTER_DATA)
    Observable<BaseBanmaResponse<BenefitsFreeCardResponseBean>> getMaintainMasterData(@Field("data") String data);

    /**
     * 驾驶证绑定车辆列表
     */
    @FormUrlEncoded
    @POST(BenefitsApiConstant.DRIVING_LICENSE_LIST)
    Observable<BaseBanmaResponse<RWBenefitsDrivingListResponseBean>> getDrivingLicenseListInfo(@Field("data") String data);

    /**
     * 驾驶证是否已绑定车辆
     */
    @FormUrlEncoded
    @POST(BenefitsApiConstant.CHECK_IS_MATCH)
    Observable<BaseBanmaResponse<RWBenefitsCheckResponseBean>> checkIsMatch(@Field("data") String data);

    /**
     * 驾驶证绑定车辆
     */
    @FormUrlEncoded
    @POST(BenefitsApiConstant.MATCH_DRIVING_LICENSE_V2)
    Observable<BaseBanmaResponse<RWBenefitsDrivingLicenseResponseBean>> matchDrivingLicenseV2(@Field("data") String data);

    /**
     * 保养券列表
     */
    @FormUrlEncoded
    @POST(BenefitsApiConstant.MAINTENANCE_CARDS_LIST)
    Observable<BaseBanmaResponse<RWBenefitsMaintainListResponseBean>> getMaintainCardsListInfo(@Field("data") String data);

    /**
     * 保养券服务规则
     */
    @FormUrlEncoded
    @POST(BenefitsApiConstant.GET_CARD_SERVICE_RULE)
    Observable<BaseBanmaResponse<RWBenefitsCardServiceResponseBean>> getMaintenanceCardServiceRule(@Field("data") String data);

    /**
     * 保存保养券服务规则
     */
    @FormUrlEncoded
    @POST(BenefitsApiConstant.SAVE_CARD_SERVICE_RULE)
    Observable<BaseBanmaResponse<RWBenefitsSaveCardServiceResponseBean>> saveMaintenanceCardServiceRule(@Field("data") String data);

    /**
     * 保养免费卡
     */
    @FormUrlEncoded
    @POST(BenefitsApiConstant.MAINTENANCE_FREE_CARD)
    Observable<BaseBanmaResponse<RWBenefitsFreeCardResponseBean>> getMaintainFreeCardInfo(@Field("data") String data);
}
