/*
 * Gives the repair and maintenance screens access to RepairApi. Most methods wrap one endpoint in
 * an anonymous NetworkBoundResource. Its createCall turns the request into JSON with GsonUtils,
 * calls the endpoint and sends the reply through BaseResponseConvert. Its dataTransform then maps
 * the payload to the type exposed inside Resource, and most methods leave the payload unchanged.
 * getBadDesc and getBadParts skip that wrapper and return raw service responses. They keep
 * non-empty results in two maps owned by this instance, keyed by the id as a string.
 */
package com.welreria.appointrepair.model;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.appointrepair.api.RepairApi;
import com.welreria.appointrepair.base.BaseRequestBean;
import com.welreria.appointrepair.base.BaseResponseConvert;
import com.welreria.appointrepair.base.BaseServiceResponse;
import com.welreria.appointrepair.base.BaseServicesBean;
import com.welreria.appointrepair.bean.bo.AllBranchCityResponseBean;
import com.welreria.appointrepair.bean.bo.AllCarListResponseBean;
import com.welreria.appointrepair.bean.bo.ArriveTimeResponseBean;
import com.welreria.appointrepair.bean.bo.CancelBookOrderResponseBean;
import com.welreria.appointrepair.bean.bo.CancelOrderResponseBean;
import com.welreria.appointrepair.bean.bo.CancelReasonResponseBean;
import com.welreria.appointrepair.bean.bo.CreateOrderResponseBean;
import com.welreria.appointrepair.bean.bo.EvaluateLabelResponseBean;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;
import com.welreria.appointrepair.bean.bo.OrderDetailResponseBean;
import com.welreria.appointrepair.bean.bo.RepairEvaluteUrlBean;
import com.welreria.appointrepair.bean.bo.SelectDealerResponseBean;
import com.welreria.appointrepair.bean.dto.BadDescRequestBean;
import com.welreria.appointrepair.bean.dto.BadPartRequestBean;
import com.welreria.appointrepair.bean.dto.CommentLabelRequestBean;
import com.welreria.appointrepair.bean.dto.CreateOrderRequestBean;
import com.welreria.appointrepair.bean.dto.RepairOrderEvaRequestBean;
import com.welreria.appointrepair.bean.entity.BadPartBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * BusinessScope makes this a Dagger-scoped object, so every consumer injected within one scope
 * shares the same instance and therefore the same two caches.
 */
@BusinessScope
public class RepairRepository {
    /**
     * The only data source: each request method below calls exactly one RepairApi endpoint.
     */
    private RepairApi mApi;
    /**
     * Responses from getBadDesc keyed by the part id as a decimal string, so part 12 is stored
     * under "12". This class only adds entries and never removes them.
     */
    private Map<String, BaseServiceResponse<BaseServicesBean<List<BadPartBean>>>> badDescCache = new HashMap<>();
    /**
     * Same scheme for getBadParts, keyed by description id. It is kept apart from badDescCache so
     * a part id and a description id with the same number never overwrite each other.
     */
    private Map<String, BaseServiceResponse<BaseServicesBean<List<BadPartBean>>>> badPartsCache = new HashMap<>();


    @Inject
    public RepairRepository(RepairApi mApi) {
        this.mApi = mApi;
    }

    /**
     * This shows the pattern the NetworkBoundResource methods share. The captured request bean is
     * turned into JSON inside createCall, so its fields are read when the base class runs
     * createCall, not when this method returns. dataTransform passes the converted payload through
     * unchanged.
     */
    public Observable<Resource<CreateOrderResponseBean>> requestCreateOrder(CreateOrderRequestBean requestBean) {
        return new NetworkBoundResource<CreateOrderResponseBean, CreateOrderResponseBean>() {

            @Override
            protected CreateOrderResponseBean dataTransform(CreateOrderResponseBean data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<CreateOrderResponseBean>> createCall() {
                // The flatMap through BaseResponseConvert produces the BaseResponse stream that
                // NetworkBoundResource expects from createCall.
                return mApi.createOrder(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();

    }

    /**
     * Fetches the vehicle model list in the same shape as requestCreateOrder, with no mapping.
     */
    public Observable<Resource<AllCarListResponseBean>> requestModelInfoList(BaseRequestBean requestBean) {
        return new NetworkBoundResource<AllCarListResponseBean, AllCarListResponseBean>() {

            @Override
            protected AllCarListResponseBean dataTransform(AllCarListResponseBean data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<AllCarListResponseBean>> createCall() {
                return mApi.getModelInfoList(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }


    /**
     * The member info payload stays an unparsed String; the explicit type argument pins
     * BaseResponseConvert to String.
     */
    public Observable<Resource<String>> requestUserInfo(BaseRequestBean requestBean) {
        return new NetworkBoundResource<String, String>() {

            @Override
            protected String dataTransform(String data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return mApi.getMemberInfo(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<String>());
            }
        }.asObservable();
    }

    public Observable<Resource<ArriveTimeResponseBean>> requestArriveTime(BaseRequestBean requestBean) {
        return new NetworkBoundResource<ArriveTimeResponseBean, ArriveTimeResponseBean>() {

            @Override
            protected ArriveTimeResponseBean dataTransform(ArriveTimeResponseBean data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<ArriveTimeResponseBean>> createCall() {
                return mApi.getArriveTime(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Same shape as requestUserInfo but calls the super-member endpoint; the String payload is
     * returned as is.
     */
    public Observable<Resource<String>> requestSuperMemberInfo(BaseRequestBean requestBean) {
        return new NetworkBoundResource<String, String>() {

            @Override
            protected String dataTransform(String data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return mApi.getSuperMemberInfo(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * On a cache hit, returns the stored response through Observable.just, so it arrives without a
     * network call. On a miss, it requests the descriptions for the part. Unlike the Resource
     * methods, errors and empty payloads reach the caller unchanged.
     */
    public Observable<BaseServiceResponse<BaseServicesBean<List<BadPartBean>>>> getBadDesc(int partId) {
        String key = String.valueOf(partId);

        if (badDescCache.containsKey(key)) {
            BaseServiceResponse<BaseServicesBean<List<BadPartBean>>> response = badDescCache.get(key);
            // Observable.just rejects null, so a key that maps to null falls through to the
            // network request instead.
            if (response != null) {
                return Observable.just(response);
            }
        }
        BadDescRequestBean requestBean = new BadDescRequestBean();
        requestBean.setPartsId(partId);
        // doOnNext writes the cache only when a response is emitted, so two calls made before the
        // first reply both hit the network. A reply whose list is null or has size 0 is not
        // stored, and the next call for that id asks again.
        return mApi.getBadDesc(GsonUtils.toJson(requestBean)).doOnNext(new Consumer<BaseServiceResponse<BaseServicesBean<List<BadPartBean>>>>() {
            @Override
            public void accept(BaseServiceResponse<BaseServicesBean<List<BadPartBean>>> data) throws Exception {
                // only non-empty results are cached
                if (data != null && data.data != null &&
                        data.data.getData() != null &&
                        data.data.getData().size() > 0) {
                    badDescCache.put(String.valueOf(partId), data);
                }
            }
        });
    }

    /**
     * Works like getBadDesc but is keyed by description id and returns the parts linked to that
     * description; the hit, miss and caching rules are the same.
     */
    public Observable<BaseServiceResponse<BaseServicesBean<List<BadPartBean>>>> getBadParts(int descId) {
        String key = String.valueOf(descId);

        if (badPartsCache.containsKey(key)) {
            BaseServiceResponse<BaseServicesBean<List<BadPartBean>>> response = badPartsCache.get(key);
            if (response != null) {
                return Observable.just(response);
            }
        }
        BadPartRequestBean requestBean = new BadPartRequestBean();
        requestBean.setDescId(descId);
        return mApi.getBadParts(GsonUtils.toJson(requestBean)).doOnNext(new Consumer<BaseServiceResponse<BaseServicesBean<List<BadPartBean>>>>() {
            @Override
            public void accept(BaseServiceResponse<BaseServicesBean<List<BadPartBean>>> data) throws Exception {
                // only non-empty results are cached
                if (data != null && data.data != null &&
                        data.data.getData() != null &&
                        data.data.getData().size() > 0) {
                    // Stored under the descId string, the same key checked at the top of this
                    // method.
                    badPartsCache.put(String.valueOf(descId), data);
                }
            }
        });
    }

    public Observable<Resource<SelectDealerResponseBean>> requestDealerAfterSaleList(BaseRequestBean requestBean) {
        return new NetworkBoundResource<SelectDealerResponseBean, SelectDealerResponseBean>() {

            @Override
            protected SelectDealerResponseBean dataTransform(SelectDealerResponseBean data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<SelectDealerResponseBean>> createCall() {
                return mApi.getDealerInfoAfterSaleList(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Calls the V2 branch-city endpoint and passes its payload through.
     */
    public Observable<Resource<AllBranchCityResponseBean>> requestAllBranchCity(BaseRequestBean requestBean) {
        return new NetworkBoundResource<AllBranchCityResponseBean, AllBranchCityResponseBean>() {

            @Override
            protected AllBranchCityResponseBean dataTransform(AllBranchCityResponseBean data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<AllBranchCityResponseBean>> createCall() {
                return mApi.getAllBranchCityV2(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    public Observable<Resource<OrderDetailResponseBean>> getOrderDetail(BaseRequestBean requestBean) {
        return new NetworkBoundResource<OrderDetailResponseBean, OrderDetailResponseBean>() {

            @Override
            protected OrderDetailResponseBean dataTransform(OrderDetailResponseBean data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<OrderDetailResponseBean>> createCall() {
                return mApi.getOrderDetail(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Builds its own BaseRequestBean and sets no fields on it, so callers pass nothing. The
     * reasons are fetched on every call because nothing here caches them.
     */
    public Observable<Resource<CancelReasonResponseBean>> getCancelReason() {
        BaseRequestBean requestBean = new BaseRequestBean();
        return new NetworkBoundResource<CancelReasonResponseBean, CancelReasonResponseBean>() {

            @Override
            protected CancelReasonResponseBean dataTransform(CancelReasonResponseBean data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<CancelReasonResponseBean>> createCall() {
                return mApi.getCancelReason(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    public Observable<Resource<CancelOrderResponseBean>> cancelOrder(BaseRequestBean requestBean) {
        return new NetworkBoundResource<CancelOrderResponseBean, CancelOrderResponseBean>() {

            @Override
            protected CancelOrderResponseBean dataTransform(CancelOrderResponseBean data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<CancelOrderResponseBean>> createCall() {
                return mApi.cancelOrder(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Packs orderNo and evaluateType into a CommentLabelRequestBean; the list payload is returned
     * without mapping.
     */
    public Observable<Resource<List<EvaluateLabelResponseBean>>> getRepairEvaluateLabel(String orderNo, String evaluateType) {
        CommentLabelRequestBean requestBean = new CommentLabelRequestBean(orderNo, evaluateType);
        return new NetworkBoundResource<List<EvaluateLabelResponseBean>, List<EvaluateLabelResponseBean>>() {

            @Override
            protected List<EvaluateLabelResponseBean> dataTransform(List<EvaluateLabelResponseBean> data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<List<EvaluateLabelResponseBean>>> createCall() {
                return mApi.getRepairEvaluateLabel(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Reuses CommentLabelRequestBean with an empty evaluation type and reads the answer as a
     * CreateOrderResponseBean.
     */
    public Observable<Resource<CreateOrderResponseBean>> hasAnswerQuestion(String orderNo) {
        CommentLabelRequestBean requestBean = new CommentLabelRequestBean(orderNo, "");
        return new NetworkBoundResource<CreateOrderResponseBean, CreateOrderResponseBean>() {

            @Override
            protected CreateOrderResponseBean dataTransform(CreateOrderResponseBean data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<CreateOrderResponseBean>> createCall() {
                return mApi.hasAnswerQuestion(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    public Observable<Resource<CreateOrderResponseBean>> repairEvaluateOrder(RepairOrderEvaRequestBean requestBean) {
        return new NetworkBoundResource<CreateOrderResponseBean, CreateOrderResponseBean>() {

            @Override
            protected CreateOrderResponseBean dataTransform(CreateOrderResponseBean data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<CreateOrderResponseBean>> createCall() {
                return mApi.repairEvaluateOrder(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Takes a plain BaseRequestBean and exposes the reply typed as CancelBookOrderResponseBean.
     */
    public Observable<Resource<CancelBookOrderResponseBean>> maintainEvaluateOrder(BaseRequestBean requestBean) {
        return new NetworkBoundResource<CancelBookOrderResponseBean, CancelBookOrderResponseBean>() {

            @Override
            protected CancelBookOrderResponseBean dataTransform(CancelBookOrderResponseBean data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<CancelBookOrderResponseBean>> createCall() {
                return mApi.maintainEvaluateOrder(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Exposes MaintianEvaluteDetailViewData from the appointmaintain package directly as the
     * endpoint's payload type, with no conversion step.
     */
    public Observable<Resource<MaintianEvaluteDetailViewData>> fetchOrderCommentDetail(String orderId, String evaluateType) {
        CommentLabelRequestBean requestBean = new CommentLabelRequestBean(orderId, evaluateType);
        return new NetworkBoundResource<MaintianEvaluteDetailViewData, MaintianEvaluteDetailViewData>() {
            @Override
            protected MaintianEvaluteDetailViewData dataTransform(MaintianEvaluteDetailViewData data) {
                return data;
            }

            @Override
            protected Observable<BaseResponse<MaintianEvaluteDetailViewData>> createCall() {
                return mApi.fetchOrderCommentDetail(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    public Observable<Resource<String>> querySysUrlConfig(String repairOrderNo) {
        // The exposed type is String while the endpoint returns RepairEvaluteUrlBean, so
        // dataTransform reduces the bean to a single URL.
        return new NetworkBoundResource<String, RepairEvaluteUrlBean>() {

            @Override
            protected String dataTransform(RepairEvaluteUrlBean data) {
                // the url is only used when the flag is not set
                if (data != null && data.getData() != null) {
                    if (!data.getData().isFlag()) {
                        return data.getData().getUrl();
                    }
                }
                return null;
            }

            @Override
            protected Observable<BaseResponse<RepairEvaluteUrlBean>> createCall() {
                // A raw map replaces a request bean here; evaluateSceneId is put in as the string
                // "4", so it goes out as a JSON string, not a number.
                Map map = new HashMap(2);
                map.put("orderId", repairOrderNo);
                map.put("evaluateSceneId", "4");
                return mApi.querySysUrlConfig(GsonUtils.toJson(map)).flatMap(new BaseResponseConvert<>());
            }

            // Returns false for every message and code, which opts this lookup out of the base
            // class's error toast.
            @Override
            protected boolean isNeedShowErrorToast(String msg, String code) {
                return false;
            }

        }.asObservable();
    }

    /**
     * Sends the phone number under the "plaintext" key and exposes the String held in the
     * response's data field.
     */
    public Observable<Resource<String>> encryptPlaintext(String phoneNum) {
        return new NetworkBoundResource<String, CreateOrderResponseBean>() {
            @Override
            protected String dataTransform(CreateOrderResponseBean data) {
                // A null response becomes an empty string here, while querySysUrlConfig yields
                // null when it has no URL.
                if (data != null) {
                    return data.getData();
                }
                return "";
            }

            @Override
            protected Observable<BaseResponse<CreateOrderResponseBean>> createCall() {
                Map<String, String> map = new HashMap<>();
                map.put("plaintext", phoneNum);
                return mApi.encryptPlaintext(GsonUtils.toJson(map)).flatMap(new BaseResponseConvert<>());
            }

        }.asObservable();

    }
}
