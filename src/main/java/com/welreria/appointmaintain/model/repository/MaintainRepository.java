/*
 * Wraps the maintenance-booking endpoints of MaintainApi as RxJava streams that emit
 * Resource-wrapped view data. Each public method builds an anonymous NetworkBoundResource and
 * returns its asObservable(). In each one, createCall serializes a request bean or a small map to
 * JSON with Gson, calls the matching MaintainApi method and flatMaps the reply through
 * BaseResponseConvert. Its dataTransform then copies the response bean into view objects, filling
 * display defaults along the way. The only state kept between calls is the injected MaintainApi.
 * getPreferredBranchWithLocation is the one chained flow: requestLocation asks for the location
 * permissions and takes one AMap fix, the result fills the request's city and coordinates and is
 * saved to shared preferences, and only then is the dealer search sent.
 */
package com.welreria.appointmaintain.model.repository;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.kit.requestpermission.RxPermissionUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.base.BaseRequestBean;
import com.welreria.appointmaintain.base.BaseResponseConvert;
import com.welreria.appointmaintain.bean.bo.AllCarListResponseBean;
import com.welreria.appointrepair.bean.bo.ArriveTimeResponseBean;
import com.welreria.appointrepair.bean.bo.CancelBookOrderResponseBean;
import com.welreria.appointmaintain.bean.bo.CarLastStatusResponseBean;
import com.welreria.appointmaintain.bean.bo.CreateMaintainOrderResponseBean;
import com.welreria.appointrepair.bean.bo.CreateOrderResponseBean;
import com.welreria.appointmaintain.bean.bo.GetAllBranchCityResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainAfterSaleResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainCouponListResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainCreateRecordResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainDealerListResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainDetailResponBean;
import com.welreria.appointmaintain.bean.bo.MaintainEvaluteLabelResponBean;
import com.welreria.appointmaintain.bean.bo.MaintainEvaluteUrlBean;
import com.welreria.appointmaintain.bean.bo.MaintainLabourCostResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainPartsBean;
import com.welreria.appointmaintain.bean.bo.MaintainPriceResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainRecordListResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainServiceListResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintianAllItemResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintianRecordDetailResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintianRecordEditResponseBean;
import com.welreria.appointmaintain.bean.dto.CalcLabourCostRequestBean;
import com.welreria.appointmaintain.bean.dto.CouponListRequestBean;
import com.welreria.appointmaintain.bean.dto.CreateMaintainOrderRequestBean;
import com.welreria.appointmaintain.bean.dto.CreateMaintainRecordRequestBean;
import com.welreria.appointmaintain.bean.dto.EvaluteLabelRequestBean;
import com.welreria.appointmaintain.bean.dto.GetAllBranchCityRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainBookTimeRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainCalTotalAmountReqBean;
import com.welreria.appointmaintain.bean.dto.MaintainCancelOrderRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainDetailRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainOrderEvaRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainReasonRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainRecordRequestBean;
import com.welreria.appointmaintain.bean.dto.RecordDetailRequestBean;
import com.welreria.appointmaintain.bean.dto.RepairTimeRequestBean;
import com.welreria.appointmaintain.bean.dto.SearchBranchInfoListRequestBean;
import com.welreria.appointmaintain.bean.dto.ServiceItemListRequestBean;
import com.welreria.appointmaintain.bean.dto.UpdateRecordRequestBean;
import com.welreria.appointmaintain.bean.entity.MaintainDealerCityEntity;
import com.welreria.appointmaintain.bean.entity.MaintainPartEntity;
import com.welreria.appointmaintain.bean.vo.AllBranchCityViewData;
import com.welreria.appointmaintain.bean.vo.BindDtosViewData;
import com.welreria.appointmaintain.bean.vo.CityViewData;
import com.welreria.appointmaintain.bean.vo.CreateMaintainOrderViewData;
import com.welreria.appointmaintain.bean.vo.MainArrivalTimeListViewData;
import com.welreria.appointmaintain.bean.vo.MainArrivalTimeViewData;
import com.welreria.appointmaintain.bean.vo.MaintainAfterSaleViewData;
import com.welreria.appointmaintain.bean.vo.MaintainCouponItemViewData;
import com.welreria.appointmaintain.bean.vo.MaintainCouponViewData;
import com.welreria.appointmaintain.bean.vo.MaintainDetailViewData;
import com.welreria.appointmaintain.bean.vo.MaintainLabourCostViewData;
import com.welreria.appointmaintain.bean.vo.MaintainLevel0ViewData;
import com.welreria.appointmaintain.bean.vo.MaintainLevel1ViewData;
import com.welreria.appointmaintain.bean.vo.MaintainPriceViewData;
import com.welreria.appointmaintain.bean.vo.MaintainRecordListViewData;
import com.welreria.appointmaintain.bean.vo.MaintainRequestResultViewData;
import com.welreria.appointmaintain.bean.vo.MaintenanceSaicHistoryesViewData;
import com.welreria.appointmaintain.bean.vo.MaintianAllItemViewData;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;
import com.welreria.appointmaintain.bean.vo.MaintianRecordDetailViewData;
import com.welreria.appointmaintain.bean.vo.PartsViewData;
import com.welreria.appointmaintain.bean.vo.PreferredBranchViewData;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.appointmaintain.model.MaintainApi;
import com.welreria.appointmaintain.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维修预约
 *
 */
@BusinessScope
public class MaintainRepository {


    @Inject
    public MaintainRepository(MaintainApi maintainApi) {
        this.maintainApi = maintainApi;
    }

    /**
     * Assigned only in the constructor and read by every createCall below, which makes it the
     * single path from this repository to the network.
     */
    private MaintainApi maintainApi;

    /**
     * Requests the bound vehicles with a default BaseRequestBean and merges both binding groups
     * into one list. Strong-bound entries come first and weak-bound ones follow. Example: 2 strong
     * and 1 weak entry give a list of 3 with the weak entry last. A null response or a null data
     * part yields an empty list, never null.
     */
    public Observable<Resource<ArrayList<BindDtosViewData>>> getAllModels() {
        return new NetworkBoundResource<ArrayList<BindDtosViewData>, AllCarListResponseBean>() {
            @Override
            protected ArrayList<BindDtosViewData> dataTransform(AllCarListResponseBean response) {
                ArrayList<BindDtosViewData> list = new ArrayList<>();
                if (response != null && response.getDataX() != null){
                    //强绑
                    if (Utils.nonEmptyList(response.getDataX().getStrongBindDtos())){
                        list.addAll(response.getDataX().getStrongBindDtos());
                    }
                    //弱绑
                    if (Utils.nonEmptyList(response.getDataX().getWeakBindUserDtos())){
                        list.addAll(response.getDataX().getWeakBindUserDtos());
                    }
                }
                return list;
            }

            @Override
            protected Observable<BaseResponse<AllCarListResponseBean>> createCall() {
                // The request body is whatever Gson writes for a freshly constructed
                // BaseRequestBean, so its default field values form the entire request.
                BaseRequestBean baseRequestBean = new BaseRequestBean();
                return maintainApi.getAllModels(GsonUtils.toJson(baseRequestBean))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    //查询车辆里程
    public Observable<Resource<String>> getVehicleStatus(String token, String vin) {
        // Sends token and vin as a two-field JSON object and reduces the reply to a single
        // odometer string.
        return new NetworkBoundResource<String, CarLastStatusResponseBean>() {
            @Override
            protected String dataTransform(CarLastStatusResponseBean response) {
                // Three outcomes are possible. It is an empty string when the response or
                // vehicle_value is null. It is "0" when the odometer text is null or empty, since
                // TextUtils.isEmpty treats both alike. Otherwise it is the odometer text
                // unchanged. Example: "12345" stays "12345", while "" becomes "0".
                String odometer="";
                if (response!=null&&response.getVehicle_value()!=null){
                    odometer = TextUtils.isEmpty(response.getVehicle_value().getOdometer())?"0":response.getVehicle_value().getOdometer();
                }
                return odometer;
            }

            @Override
            protected Observable<BaseResponse<CarLastStatusResponseBean>> createCall() {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                map.put("vin", vin);
                return maintainApi.getVehicleStatus(GsonUtils.toJson(map))
                        .flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected void onFetchFailed(BaseResponse<CarLastStatusResponseBean> response) throws BaseResponseException {
                // Before the base failure handling runs, a result code of 14106 is rewritten to 0
                // and its error message cleared; every other code reaches super unchanged. The
                // code is compared as text through String.valueOf, so the check does not depend on
                // the numeric type getResultCode returns.
                if (response!=null&&"14106".equals(String.valueOf(response.getResultCode()))){
                    response.setResultCode(0);
                    response.setErrMsg(null);
                }
                super.onFetchFailed(response);
            }
        }.asObservable();
    }



    //自动绑定售后服务商
    public Observable<Resource<MaintainAfterSaleViewData>> getCustomAfterSaleStore(String custId) {
        // Requests the after-sale store for custId and copies the store, contact, hours and
        // coordinate fields one to one. With a null response or null data part, the returned
        // MaintainAfterSaleViewData is new and empty rather than null.
        return new NetworkBoundResource<MaintainAfterSaleViewData, MaintainAfterSaleResponseBean>() {
            @Override
            protected MaintainAfterSaleViewData dataTransform(MaintainAfterSaleResponseBean response) {
                MaintainAfterSaleViewData maintainAfterSaleViewData = new MaintainAfterSaleViewData();
                if (response!=null&&response.getData()!=null){
                    maintainAfterSaleViewData.setAscAddress(response.getData().getAscAddress());
                    maintainAfterSaleViewData.setAscCode(response.getData().getAscCode());
                    maintainAfterSaleViewData.setAscUserName(response.getData().getAscUserName());
                    maintainAfterSaleViewData.setAscUserSex(response.getData().getAscUserSex());
                    maintainAfterSaleViewData.setAscUserTel(response.getData().getAscUserTel());
                    maintainAfterSaleViewData.setBusinessHours(response.getData().getBusinessHours());
                    maintainAfterSaleViewData.setClosingTime(response.getData().getClosingTime());
                    maintainAfterSaleViewData.setLat(response.getData().getLat());
                    maintainAfterSaleViewData.setLon(response.getData().getLon());
                    maintainAfterSaleViewData.setShotrName(response.getData().getShotrName());
                    maintainAfterSaleViewData.setStoreName(response.getData().getStoreName());
                }
                return maintainAfterSaleViewData;
            }

            @Override
            protected Observable<BaseResponse<MaintainAfterSaleResponseBean>> createCall() {
                Map<String, String> map = new HashMap<>();
                // The map holds only custId, so the JSON body is a one-field object built from the
                // caller's value as given.
                map.put("custId", custId);
                return maintainApi.getCustomAfterSaleStore(GsonUtils.toJson(map))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    //维修服务项目查询(重要的查询页面)
    public Observable<Resource<List<MultiItemEntity>>> getMaintainServiceList(ServiceItemListRequestBean requestBean) {
        // Turns the service combo into a two-level expandable list. Each category becomes one
        // MaintainLevel0ViewData, each service one MaintainLevel1ViewData sub-item, and each part
        // one PartsViewData inside it. A null response or null combo returns an empty list.
        return new NetworkBoundResource<List<MultiItemEntity>, MaintainServiceListResponseBean>() {
            @Override
            protected List<MultiItemEntity> dataTransform(MaintainServiceListResponseBean response) {
                List<MultiItemEntity> entities = new ArrayList<>();
                if(response != null && response.getMaintenanceServiceCombo() != null){
                    for (MaintainServiceListResponseBean.MaintenanceServiceComboBean.CategorysBean category : response.getMaintenanceServiceCombo().getCategorys()) {
                        MaintainLevel0ViewData level0ViewData = new MaintainLevel0ViewData();//筛选类
                        level0ViewData.setTitle(category.getCategoryName());
                        // The total comes from the size of the server's service list, and the loop
                        // below adds one sub-item for every service. The two therefore match: a
                        // category with 4 services gets totalServiceCount 4 and 4 sub-items.
                        level0ViewData.setTotalServiceCount( category.getServices().size() );
                        List<MaintainServiceListResponseBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean> serviceBeans = category.getServices();
                        for(int i = 0; i < serviceBeans.size(); i++){
                            MaintainLevel1ViewData level1ViewData = new MaintainLevel1ViewData();//具体的子项
                            level1ViewData.setServiceName( serviceBeans.get(i).getService() );
                            level1ViewData.setServiceDesc( serviceBeans.get(i).getDesc() );
                            level1ViewData.setServiceStatus( serviceBeans.get(i).getServiceStatus() );
                            level1ViewData.setSelectCount( serviceBeans.get(i).getSelectCount() );
                            level1ViewData.setSelectType( serviceBeans.get(i).getSelectType() );
                            level1ViewData.setGroupType(serviceBeans.get(i).getGroupType());
                            level1ViewData.setGroupMust(serviceBeans.get(i).getGroupMust());
                            level1ViewData.setServiceCode( serviceBeans.get(i).getServiceCode() );
                            ArrayList<MaintainPartsBean> maintainPartsBeans = serviceBeans.get(i).getParts();
                            // Only the first part's saleMaxPrice is lifted to the service level. A
                            // service without parts leaves its own saleMaxPrice unset.
                            if (Utils.nonEmptyList(maintainPartsBeans)){
                                level1ViewData.setSaleMaxPrice(maintainPartsBeans.get(0).getSaleMaxPrice());
                            }
                            ArrayList<PartsViewData> partsViewDatas = new ArrayList<>();//每一子项item下的parts、选中的
                            //商品信息
                            for (int j=0;maintainPartsBeans != null && j<maintainPartsBeans.size();j++){
                                PartsViewData partsViewData = new PartsViewData();
                                partsViewData.setAddAllow(maintainPartsBeans.get(j).getAddAllow());
                                partsViewData.setCurrency(maintainPartsBeans.get(j).getCurrency());
                                partsViewData.setDosage(maintainPartsBeans.get(j).getDosage());
                                partsViewData.setMaxCount(maintainPartsBeans.get(j).getMaxCount());
                                partsViewData.setPartCode(maintainPartsBeans.get(j).getPartCode());
                                partsViewData.setPartPicture(maintainPartsBeans.get(j).getPartPicture());
                                partsViewData.setPartName(maintainPartsBeans.get(j).getPartName());
                                partsViewData.setSelectMust(maintainPartsBeans.get(j).getSelectMust());
                                partsViewData.setSaleMaxPrice(maintainPartsBeans.get(j).getSaleMaxPrice());
                                partsViewData.setPrice(maintainPartsBeans.get(j).getPrice());
                                partsViewData.setSelectType(maintainPartsBeans.get(j).getSelectType());
                                partsViewData.setPartRemark(maintainPartsBeans.get(j).getPartRemark());
                                partsViewData.setId(maintainPartsBeans.get(j).getId());
                                partsViewData.setTypeName(maintainPartsBeans.get(j).getTypeName());
                                partsViewData.setCount(maintainPartsBeans.get(j).getCount());
                                // count fills both the working count and defaultCount. Later edits
                                // to count therefore leave defaultCount holding the server's
                                // original value, which is available for comparison or reset.
                                partsViewData.setDefaultCount(maintainPartsBeans.get(j).getCount());
                                // Each part copies its parent service's name and description, so a
                                // PartsViewData taken out of its sub-item still identifies the
                                // service it belongs to.
                                partsViewData.setServiceName(serviceBeans.get(i).getService());
                                partsViewData.setServiceDesc(serviceBeans.get(i).getDesc());
                                partsViewDatas.add(partsViewData);
                            }
                            level1ViewData.setParts(partsViewDatas);
                            // Preselection requires two conditions: serviceStatus equals 1 and
                            // classify is the string "0". Example: status 1 with classify "1", or
                            // status 0 with classify "0", leaves blSelected at its default.
                            if(serviceBeans.get(i).getServiceStatus() == 1 && "0".equals(serviceBeans.get(i).getClassify()) ){
                                //只处理了一级子项的情况
                                level1ViewData.setBlSelected(true);
                            }
                            level0ViewData.addSubItem(level1ViewData);
                        }
                        entities.add(level0ViewData);
                    }
                }
                return entities;
            }

            @Override
            protected Observable<BaseResponse<MaintainServiceListResponseBean>> createCall() {
                // The caller's requestBean is serialized inside createCall, so the body reflects
                // the bean's fields as they are when this call is built.
                return maintainApi.getMaintainServiceList(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }
    //维修记录查询
    public  Observable<Resource<MaintainRecordListViewData>> getMaintainRecord(MaintainRecordRequestBean requestBean) {
        // Maps the recommendation and the service history into MaintainRecordListViewData and
        // substitutes display text for blank values. A null response yields an empty view object.
        return new NetworkBoundResource<MaintainRecordListViewData, MaintainRecordListResponseBean>() {
            @Override
            protected MaintainRecordListViewData dataTransform(MaintainRecordListResponseBean response) {
                MaintainRecordListViewData data = new MaintainRecordListViewData();
                if(response !=null){
                    data.setRecommendTime(response.getRecommendTime());
                    data.setRecommendItems(response.getRecommendItems());
                    // A null or empty recommended mileage shows "无". Otherwise the value is passed
                    // as the format argument of the maintain_item_default_distance string
                    // resource, so "5000" is shown inside that resource's text.
                    data.setRecommendMileage(TextUtils.isEmpty(response.getRecommendMileage())?"无":StringUtils.getString(R.string.maintain_item_default_distance,response.getRecommendMileage()));
                    // A null history is replaced by an empty list, so the loop runs zero times and
                    // the view still receives a non-null, empty history list.
                    List<MaintainRecordListResponseBean.MaintenanceSaicHistoryesBean> responseBeans = response.getMaintenanceSaicHistoryes() != null ? response.getMaintenanceSaicHistoryes() : new ArrayList<MaintainRecordListResponseBean.MaintenanceSaicHistoryesBean>();
                    List<MaintenanceSaicHistoryesViewData> list = new ArrayList<>();
                    for (MaintainRecordListResponseBean.MaintenanceSaicHistoryesBean bean:responseBeans){
                        MaintenanceSaicHistoryesViewData viewData= new MaintenanceSaicHistoryesViewData();
                        viewData.setAscFullName(bean.getAscFullName());
                        viewData.setId(bean.getId());
                        viewData.setServiceTime(bean.getServiceTime());
                        viewData.setServiceCost(bean.getServiceCost());
                        viewData.setServiceItems(bean.getServiceItems());
                        // A blank mileage shows "0.0" and a blank short name shows "无". The id,
                        // time, cost, items and full name are copied unchanged.
                        viewData.setMileage(TextUtils.isEmpty(bean.getMileage())?"0.0":bean.getMileage());
                        viewData.setAscShortName(TextUtils.isEmpty(bean.getAscShortName())?"无":bean.getAscShortName());
                        list.add(viewData);
                    }
                    data.setMaintenanceSaicHistoryes(list);
                }
                return data;
            }

            @Override
            protected Observable<BaseResponse<MaintainRecordListResponseBean>> createCall() {
                return maintainApi.getMaintainRecord(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

        //提车项目
        public Observable<Resource<List<MaintianAllItemViewData>>> getAllproject() {
            // Requests every project with a default BaseRequestBean. The reply is a list that is
            // mapped item by item, keeping project id, project name and the isS flag. A null reply
            // gives an empty list.
            return new NetworkBoundResource<List<MaintianAllItemViewData>, List<MaintianAllItemResponseBean>>() {
                @Override
                protected List<MaintianAllItemViewData> dataTransform(List<MaintianAllItemResponseBean> response) {
                    //维修记录查询页保养项目和提车项目
                    List<MaintianAllItemViewData> list = new ArrayList<>();
                    if(response != null ){
                        for (MaintianAllItemResponseBean bean:response){
                            MaintianAllItemViewData viewData= new MaintianAllItemViewData();
                            viewData.setProjectId(bean.getProject_id());
                            viewData.setProjectName(bean.getProject_name());
                            viewData.setS(bean.isS());
                            list.add(viewData);
                        }
                    }
                    return list;
                }

                @Override
                protected Observable<BaseResponse<List<MaintianAllItemResponseBean>>> createCall() {
                    BaseRequestBean baseRequestBean = new BaseRequestBean();

                    return maintainApi.getAllproject(GsonUtils.toJson(baseRequestBean))
                            .flatMap(new BaseResponseConvert<>());
                }
            }.asObservable();
        }

        //维修记录详情查询
        public Observable<Resource<MaintianRecordDetailViewData>> getMaintianRecordDetail(RecordDetailRequestBean requestBe) {
            // Copies the flag, the history entry, the service codes and the service names into the
            // view. A null response leaves a new, empty MaintianRecordDetailViewData.
            return new NetworkBoundResource<MaintianRecordDetailViewData, MaintianRecordDetailResponseBean>() {
                @Override
                protected MaintianRecordDetailViewData dataTransform(MaintianRecordDetailResponseBean response) {
                    MaintianRecordDetailViewData data = new MaintianRecordDetailViewData();
                    if(response != null ){
                            data.setFlag(response.getFlag());
                            data.setMaintenanceSaicHistory(response.getMaintenanceSaicHistory());
                            data.setServiceCodes(response.getServiceCodes());
                            data.setServiceNames(response.getServiceNames());
                    }
                    return data;
                }
                @Override
                protected Observable<BaseResponse<MaintianRecordDetailResponseBean>> createCall() {

                    return maintainApi.getMaintianRecordDetail(GsonUtils.toJson(requestBe))
                            .flatMap(new BaseResponseConvert<>());
                }
            }.asObservable();
        }

        //删除维修记录
        public Observable<Resource<MaintainRequestResultViewData>> deleteMaintianRecord(RecordDetailRequestBean requestBe) {
            // Deletes the record named by requestBe and reports the outcome. blS is true only when
            // flag equals "Y" exactly, so the check is case-sensitive and "y" counts as failure.
            // msg carries resDesc. When the response or its flag is null, neither field is set.
            return new NetworkBoundResource<MaintainRequestResultViewData, MaintianRecordEditResponseBean>() {
                @Override
                protected MaintainRequestResultViewData dataTransform(MaintianRecordEditResponseBean response) {
                    MaintainRequestResultViewData data = new MaintainRequestResultViewData();
                    if(response != null && response.getFlag() !=null){
                        data.setBlS("Y".equals(response.getFlag()));
                        data.setMsg(response.getResDesc());
                    }
                    return data;
                }
                @Override
                protected Observable<BaseResponse<MaintianRecordEditResponseBean>> createCall() {

                    return maintainApi.deleteMaintianRecord(GsonUtils.toJson(requestBe))
                            .flatMap(new BaseResponseConvert<>());
                }
            }.asObservable();
        }
        // 编辑维保记录
        public Observable<Resource<MaintainRequestResultViewData>> updateMaintainRecord(UpdateRecordRequestBean requestBe) {
            // Uses the same outcome rule as deleteMaintianRecord, where flag "Y" means success and
            // resDesc becomes msg, but it sends an UpdateRecordRequestBean to
            // updateMaintainRecord.
            return new NetworkBoundResource<MaintainRequestResultViewData, MaintianRecordEditResponseBean>() {
                @Override
                protected MaintainRequestResultViewData dataTransform(MaintianRecordEditResponseBean response) {
                    MaintainRequestResultViewData data = new MaintainRequestResultViewData();
                    if(response != null && response.getFlag() !=null){
                        data.setBlS("Y".equals(response.getFlag()));
                        data.setMsg(response.getResDesc());
                    }
                    return data;
                }
                @Override
                protected Observable<BaseResponse<MaintianRecordEditResponseBean>> createCall() {

                    return maintainApi.updateMaintainRecord(GsonUtils.toJson(requestBe))
                            .flatMap(new BaseResponseConvert<>());
                }
            }.asObservable();
        }
        // 新增维保记录
        public Observable<Resource<MaintainRequestResultViewData>> createMaintainRecord(CreateMaintainRecordRequestBean requestBe) {
            // Judges success differently from delete and update. blS is true only when resDesc
            // equals "SUCCESS", and the same resDesc text becomes msg. Example: "SUCCESS" gives
            // blS true and msg "SUCCESS", while any other text gives blS false with that text as
            // msg.
            return new NetworkBoundResource<MaintainRequestResultViewData, MaintainCreateRecordResponseBean>() {
                @Override
                protected MaintainRequestResultViewData dataTransform(MaintainCreateRecordResponseBean response) {
                    MaintainRequestResultViewData data = new MaintainRequestResultViewData();
                    if(response != null && response.getResDesc() !=null){
                        data.setBlS("SUCCESS".equals(response.getResDesc()));
                        data.setMsg(response.getResDesc());
                    }
                    return data;
                }
                @Override
                protected Observable<BaseResponse<MaintainCreateRecordResponseBean>> createCall() {

                    return maintainApi.createMaintainRecord(GsonUtils.toJson(requestBe))
                            .flatMap(new BaseResponseConvert<>());
                }
            }.asObservable();
        }

        //预约取车时间（年月日维度）
        public Observable<Resource<List<String>>> getArriveDate() {
            // Requests the selectable pickup dates with a default BaseRequestBean. When the
            // response is null or Utils.nonEmptyList rejects its data, a fresh empty list is
            // returned, so this transform does not produce null.
            return new NetworkBoundResource<List<String>, ArriveTimeResponseBean>() {
                @Override
                protected List<String> dataTransform(ArriveTimeResponseBean response) {
                    List<String> list = new ArrayList<>();
                    if(response == null || !Utils.nonEmptyList(response.getData()) ){
                        return list;
                    }
                    // The list object held by the response bean is returned itself, not a copy, so
                    // changes made to it downstream also change the bean.
                    return response.getData();
                }

                @Override
                protected Observable<BaseResponse<ArriveTimeResponseBean>> createCall() {
                    BaseRequestBean baseRequestBean = new BaseRequestBean();
                    return maintainApi.getArriveDate(GsonUtils.toJson(baseRequestBean))
                            .flatMap(new BaseResponseConvert<>());
                }
            }.asObservable();
        }

    //取车时间（精确维度）
        public Observable<Resource<MainArrivalTimeListViewData>> getBookingTimeInfo(MaintainBookTimeRequestBean requestBean) {
            // The response type is Object, so the reply is serialized back to JSON with Gson and
            // parsed again as a JSONObject. From it the code reads the "code" string and the
            // "data" array, whose entries are single-key objects mapping a time to its booking
            // value.
            return new NetworkBoundResource<MainArrivalTimeListViewData, Object>() {
                @Override
                protected MainArrivalTimeListViewData dataTransform(Object response) {
                    // The result object is created before the try so that a JSONException still
                    // returns a non-null object. In that case the morning and afternoon lists stay
                    // unassigned, because their setters run only after the whole array has been
                    // read.
                    MainArrivalTimeListViewData arrivalTimeListViewData = new MainArrivalTimeListViewData();
                    try {

                        List<MainArrivalTimeViewData> morning = new ArrayList<>(); //上午
                        List<MainArrivalTimeViewData> afternoon = new ArrayList<>(); //下午
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(GsonUtils.toJson(response));
                        arrivalTimeListViewData.setCode(jsonObject.getString("code"));
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject one = (JSONObject) jsonArray.get(i);
                                // Only the first key of each entry is read, so any further keys in
                                // the same entry are ignored.
                                String t = (String) one.keys().next(); //{"07:00:00":'500'} 获取key:07:00:00
                                MainArrivalTimeViewData mainArrivalTimeViewData = new MainArrivalTimeViewData();
                                // Example: for the key "13:30:00" the last colon is at index 5, so
                                // substring(0, 5) yields "13:30", the hour:minute form used for
                                // matching and splitting below.
                                mainArrivalTimeViewData.time = t.substring(0, t.lastIndexOf(":")); //去掉秒转: 07:00
                                mainArrivalTimeViewData.isBook = one.getString(t);// 获取值('500')

                                // The slot whose trimmed time equals the caller's selected time is
                                // flagged blS. Because the comparison uses the hour:minute form,
                                // the selected time must look like "13:30" rather than "13:30:00"
                                // to match.
                                if (requestBean.getSelectedTime() != null && mainArrivalTimeViewData.time.equals(requestBean.getSelectedTime())) {
                                    mainArrivalTimeViewData.blS = true;
                                }

                                // Slots are split at "12:00" through Utils.getTimeCompareSize. A
                                // result above 2 puts the slot in the afternoon list and any other
                                // result puts it in the morning list. Within each list, slots keep
                                // the order of the data array.
                                if (Utils.getTimeCompareSize("12:00", mainArrivalTimeViewData.time) > 2) {
                                    afternoon.add(mainArrivalTimeViewData);
                                } else {
                                    morning.add(mainArrivalTimeViewData);
                                }
                            }
                        }
                        arrivalTimeListViewData.setMorningList(morning);
                        arrivalTimeListViewData.setAfternoonList(afternoon);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return arrivalTimeListViewData;
                }

                @Override
                protected Observable<BaseResponse<Object>> createCall() {
                    return maintainApi.getBookingTimeInfo(GsonUtils.toJson(requestBean))
                            .flatMap(new BaseResponseConvert<>());
                }
            }.asObservable();
        }

        //查询所有经销商城市
        public Observable<Resource<AllBranchCityViewData>> getAllBranchCity(GetAllBranchCityRequestBean requestBean) {
            // Builds two city views. One is a flat hot-city list. The other is an index list in
            // which each index row is followed by its cities, alongside a separate list of just
            // the index keys used for quick lookup and jumping.
            return new NetworkBoundResource<AllBranchCityViewData, GetAllBranchCityResponseBean>() {
                @Override
                protected AllBranchCityViewData dataTransform(GetAllBranchCityResponseBean response) {
                    AllBranchCityViewData viewData = new AllBranchCityViewData();
                    if (response != null) {
                        // Hot cities are read from the entry named "hotCity" inside the hotCity
                        // map. If the map or that entry is null, setHotCitys is never called and
                        // the view keeps its default.
                        if (response.getHotCity() != null && response.getHotCity().get("hotCity") != null) {
                            List<GetAllBranchCityResponseBean.CityBean> list = response.getHotCity().get("hotCity");
                            List<CityViewData> cityList = new ArrayList<>();
                            for (GetAllBranchCityResponseBean.CityBean bean : list) {
                                CityViewData city = new CityViewData();
                                city.setId(bean.getId());
                                city.setName(bean.getName());
                                cityList.add(city);
                            }
                            viewData.setHotCitys(cityList);
                        }
                        // 所有城市
                        if (response.getCityLists() != null) {
                            // The LinkedHashMap keeps the key order of the JSON, so index rows and
                            // tags appear in the order the server listed them.
                            LinkedHashMap<String, ArrayList<GetAllBranchCityResponseBean.CityBean>> originKeyValue = response.getCityLists();
                            //只有索引和City数据的List
                            List<MaintainDealerCityEntity> indexAndCityList = new ArrayList<>();
                            //只存放索引数据，以做快速查找和跳转
                            List<String> indexList = new ArrayList<>();

                            Set<String> indexs = originKeyValue.keySet();
                            // 遍历所有Map
                            for (String index : indexs) {
                                List<GetAllBranchCityResponseBean.CityBean> cityList = originKeyValue.get(index);
                                // 如果城市列表不为空
                                if (cityList != null && !cityList.isEmpty()) {
                                    indexList.add(index);
                                    // 添加索引数据
                                    indexAndCityList.add(new MaintainDealerCityEntity(true, index));

                                    for (GetAllBranchCityResponseBean.CityBean cityBean : cityList) {
                                        // 添加城市数据
                                        CityViewData city = new CityViewData();
                                        city.setId(cityBean.getId());
                                        city.setName(cityBean.getName());
                                        indexAndCityList.add(new MaintainDealerCityEntity(city));
                                    }
                                }
                            }
                            viewData.setmCitys(indexAndCityList);
                            viewData.setTags(indexList);
                        }
                    }

                    return viewData;
                }

                @Override
                protected Observable<BaseResponse<GetAllBranchCityResponseBean>> createCall() {
                    return maintainApi.getAllBranchCity(GsonUtils.toJson(requestBean))
                            .flatMap(new BaseResponseConvert<>());
                }

                @Override
                protected String getDiskCacheKey() {
                    // getAllBranchCity is the only request in this class that overrides
                    // getDiskCacheKey. It hands the base class the fixed string "KEY_CITY_CACHE_",
                    // which does not vary with the contents of requestBean.
                    return "KEY_CITY_CACHE_";
                }
            }.asObservable();
        }


    //首页的选点列表查询
    public Observable<Resource<List<PreferredBranchViewData>>> getPreferredBranchWithLocation(SearchBranchInfoListRequestBean requestBean,
                                                                                              Context mContext, SharePreferenceHelper mSharePreferenceHelper) {
        // Chains location and dealer search. requestLocation emits one map with LAT, LNG and CITY,
        // further work moves to the io scheduler, and flatMap turns that map into the dealer
        // request. requestLocation emits through onNext without calling onComplete, so the
        // combined stream ends when it is disposed.
        return requestLocation(mContext).observeOn(Schedulers.io())
                .flatMap(new Function<HashMap<String, String>, Observable<Resource<List<PreferredBranchViewData>>>>() {
                    @Override
                    public Observable<Resource<List<PreferredBranchViewData>>> apply(HashMap<String, String> stringMap) throws Exception {
                        // The located city is used only when the caller left the request city
                        // blank, and a city already set is kept. LNG and LAT below are always
                        // overwritten from the map. The passed requestBean is modified in place,
                        // so the caller sees these values afterwards.
                        if(TextUtils.isEmpty(requestBean.getCity())){
                            String city = stringMap.get("CITY");
                            // The location-failed text is what requestLocation emits when
                            // permission is refused, and here it is swapped for the
                            // maintain_default_city string. Any other value goes through
                            // Utils.filterCityName, including the default city emitted after a
                            // failed fix.
                            if(mContext.getString(R.string.maintain_location_failed).equals(city)){
                                //定位失败，拿默认城市请求
                                requestBean.setCity(mContext.getString(R.string.maintain_default_city));
                            } else{
                                requestBean.setCity(Utils.filterCityName(mContext, stringMap.get("CITY")));
                            }
                        }
                        // After a refused permission both values are empty strings, because
                        // requestLocation puts "" under LNG and LAT in that case.
                        requestBean.setLng(stringMap.get("LNG"));
                        requestBean.setLat(stringMap.get("LAT"));

                        mSharePreferenceHelper.putString("SP_LOCATION_DATA_KEY", stringMap.get("SP_LOCATION_DATA_KEY"));
                        // The city is saved after the blank-city fallback is applied, so shared
                        // preferences receive the same city that the dealer search sends.
                        mSharePreferenceHelper.putString("SP_CITY_DATA_KEY", requestBean.getCity());

                        return new NetworkBoundResource<List<PreferredBranchViewData>, MaintainDealerListResponseBean>() {
                            @Override
                            protected List<PreferredBranchViewData> dataTransform(MaintainDealerListResponseBean response) {
                                List<PreferredBranchViewData> list = new ArrayList<>();
                                //经销商列表
                                if (response == null || response.getData() == null || response.getData().getDealerInfoAfterSales() == null || response.getData().getDealerInfoAfterSales().size() == 0) {
                                    // 空数据
                                    return null;
                                }

                                List<MaintainDealerListResponseBean.DataBean.DealerInfoAfterSalesBean> dealerInfoAfterSalesBeans = response.getData().getDealerInfoAfterSales();
                                for (MaintainDealerListResponseBean.DataBean.DealerInfoAfterSalesBean dealerInfoAfterSalesBean : dealerInfoAfterSalesBeans) {
                                    PreferredBranchViewData preferredBranchViewData = new PreferredBranchViewData();
                                    preferredBranchViewData.setBranchAddress(dealerInfoAfterSalesBean.getCompanyAddress());
                                    preferredBranchViewData.setBusinessHour(dealerInfoAfterSalesBean.getBusinessHour());
                                    // The display name prefers rName and falls back to ascFullname
                                    // when rName is null or empty.
                                    preferredBranchViewData.setBranchName(TextUtils.isEmpty(dealerInfoAfterSalesBean.getrName()) ? dealerInfoAfterSalesBean.getAscFullname() : dealerInfoAfterSalesBean.getrName());
                                    preferredBranchViewData.setBranchCode(dealerInfoAfterSalesBean.getAscCode());
                                    preferredBranchViewData.setIsLast(dealerInfoAfterSalesBean.getIsLast());
                                    preferredBranchViewData.setPreLng(dealerInfoAfterSalesBean.getLng());
                                    preferredBranchViewData.setPreLat(dealerInfoAfterSalesBean.getLat());
                                    preferredBranchViewData.setDistance(dealerInfoAfterSalesBean.getDistance());
                                    preferredBranchViewData.setTotalCount(dealerInfoAfterSalesBean.getTotalCount());
                                    list.add(preferredBranchViewData);
                                }
                                return list;
                            }

                            @Override
                            protected Observable<BaseResponse<MaintainDealerListResponseBean>> createCall() {
                                return maintainApi.searchBranchInfoList(GsonUtils.toJson(requestBean))
                                        .flatMap(new BaseResponseConvert<>());
                            }
                        }.asObservable();
                    }
                });

    }

    /**
     * Requests the permissions in Constant.LOCATION_PERMISSIONS and maps each permission result to
     * one map with LAT, LNG and CITY. A successful fix gives real coordinates and the city. A
     * failed fix gives fixed default coordinates and the default city. A refused permission gives
     * empty coordinates and the location-failed text. No path calls onComplete.
     */
    public  Observable<HashMap<String,String>> requestLocation(Context context){

                    return
                    RxPermissionUtils.applyPermissions(context,"app",Constant.LOCATION_PERMISSIONS).flatMap(new Function<Boolean, ObservableSource<HashMap<String,String>>>() {
                        @Override
                        public ObservableSource<HashMap<String,String>> apply(Boolean permission) throws Exception {
                            //权限通过，获取一次当前经纬度
                            if ( permission  ){
                                return  Observable.create(new ObservableOnSubscribe<HashMap<String,String>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<HashMap<String,String>> e) throws Exception {
                                        // A new AMapLocationClient is created for each
                                        // subscription, so every subscriber starts its own
                                        // location request.
                                        AMapLocationClient locationClient = new AMapLocationClient(context);
                                        AMapLocationClientOption locationOption = new AMapLocationClientOption();
                                        //初始化定位参数
                                        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                                        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                                        // 定位时间间隔，默认2000ms,设置为0或者-1的话只会定位一次
                                        locationOption.setInterval(2000);
                                        //设置定位参数
                                        locationOption.setNeedAddress(true);
                                        // The HTTP timeout of 8000 ms bounds the network part of
                                        // an attempt. The 2000 ms interval would repeat fixes, but
                                        // the listener stops the client after the first callback,
                                        // so only one result is ever used.
                                        locationOption.setHttpTimeOut(8000);
                                        locationClient.setLocationOption(locationOption);
                                        // 设置定位监听
                                        locationClient.setLocationListener(new AMapLocationListener() {
                                            @Override
                                            public void onLocationChanged(AMapLocation location) {
                                                // The callback is first passed to
                                                // VdsAgent.onLocationChanged before this handler
                                                // does its own work.
                                                VdsAgent.onLocationChanged(this, location);
                                                // Unregistering and stopping happen on the first
                                                // callback, before the error check. This keeps the
                                                // request one-shot even though an interval is set;
                                                // without it the emitter would receive a new map
                                                // every 2000 ms.
                                                locationClient.unRegisterLocationListener(this);
                                                locationClient.stopLocation();
                                                // An AMap error code of 0 marks a successful fix.
                                                // Any other code takes the fallback branch below.
                                                if (location.getErrorCode() == 0) {
                                                    //定位成功
                                                    HashMap<String,String> map = new HashMap<>(3);
                                                    map.put("LAT", String.valueOf(location.getLatitude()));
                                                    map.put("LNG", String.valueOf(location.getLongitude()));
                                                    // String.valueOf turns a null city into the
                                                    // four-letter text "null", and that text is what
                                                    // reaches Utils.filterCityName in
                                                    // getPreferredBranchWithLocation.
                                                    map.put("CITY", String.valueOf(location.getCity()));
                                                    // The location callback can arrive after the
                                                    // subscriber has disposed, so the emitter is checked
                                                    // before onNext.
                                                    if(!e.isDisposed()){
                                                        e.onNext(map);
                                                    }
                                                } else {
                                                    //定位失败，传默认经纬度去请求
                                                    HashMap<String,String> map = new HashMap<>(3);
                                                    // On a failed fix, fixed default coordinates and the
                                                    // maintain_default_city string are emitted, so the
                                                    // dealer search still receives a position and a
                                                    // city.
                                                    map.put("LAT", "31.294143");
                                                    map.put("LNG", "121.101426");
                                                    map.put("CITY", StringUtils.getString(R.string.maintain_default_city));
                                                    if(!e.isDisposed()){
                                                        e.onNext(map);
                                                    }
                                                }
                                            }
                                        });
                                        locationClient.startLocation();
                                        // The cancellation hook is registered right after
                                        // startLocation. Disposing the subscription calls
                                        // onDestroy on the client, releasing it whether or not a
                                        // fix has arrived.
                                        e.setCancellable(new Cancellable() {
                                            @Override
                                            public void cancel() throws Exception {
                                                locationClient.onDestroy();
                                            }
                                        });
                                    }
                                });
                            }else {
                                //经纬度传空，城市传定位失败
                                return  Observable.create(new ObservableOnSubscribe<HashMap<String,String>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<HashMap<String,String>> emitter) throws Exception {
                                        // A refused permission needs no location client. The map
                                        // is emitted at once on subscribe with empty coordinates
                                        // and the location-failed text, which
                                        // getPreferredBranchWithLocation recognises as its cue to
                                        // use the default city.
                                        HashMap<String,String> map = new HashMap<>(3);
                                        map.put("LAT", "");
                                        map.put("LNG", "");
                                        map.put("CITY", StringUtils.getString(R.string.maintain_location_failed));
                                        if(!emitter.isDisposed()) {
                                            emitter.onNext(map);
                                        }
                                    }
                                });
                                // 权限申请失败 直接传值

                            }
                        }
                    });
    }
        //我的维修列表/详情
        public Observable<Resource<MaintainDetailViewData>> getMaintainDetail(MaintainDetailRequestBean requestBean) {
            // Flattens the order detail and its nested vehicle, dealer, service item and padcOrder
            // parts into one MaintainDetailViewData. Each nested part is copied only when it is
            // present, so its fields stay unset otherwise. A null response gives an empty view
            // object.
            return new NetworkBoundResource<MaintainDetailViewData, MaintainDetailResponBean>() {
                @Override
                protected MaintainDetailViewData dataTransform(MaintainDetailResponBean maintainDetailResponBean) {
                    MaintainDetailViewData viewData = new MaintainDetailViewData();
                    if (maintainDetailResponBean != null) {
                        viewData.setId(maintainDetailResponBean.getId());
                        viewData.setUniOrderId(maintainDetailResponBean.getUniOrderId());
                        viewData.setActualTotalAmount(maintainDetailResponBean.getActualTotalAmount());
                        viewData.setTel(maintainDetailResponBean.getTel());
                        viewData.setName(maintainDetailResponBean.getName());
                        viewData.setCreateDate(maintainDetailResponBean.getCreateDate());
                        viewData.setTotalAmount(maintainDetailResponBean.getTotalAmount());
                        viewData.setPadcType(maintainDetailResponBean.getPadcType());
                        viewData.setPartsTotalAmount(maintainDetailResponBean.getPartsTotalAmount());
                        viewData.setReservationServiceType(maintainDetailResponBean.getReservationServiceType());
                        viewData.setBookingOrderId(maintainDetailResponBean.getBookingOrderId());
                        viewData.setModel(maintainDetailResponBean.getModel());
                        // Only payMethod "1" becomes 在线支付. Every other value, null included,
                        // becomes 到店支付.
                        viewData.setPayMethod("1".equals(maintainDetailResponBean.getPayMethod())?"在线支付":"到店支付");
                        viewData.setOwner(maintainDetailResponBean.getOwner());
                        viewData.setLaborCost(maintainDetailResponBean.getLaborCost());
                        viewData.setCouponAmount(maintainDetailResponBean.getCouponAmount());
                        viewData.setOrderStatus(maintainDetailResponBean.getOrderStatus());
                        viewData.setProjectTime(maintainDetailResponBean.getProjectTime());
                        viewData.setManagerPhone(maintainDetailResponBean.getManagerPhone());
                        viewData.setDealerCode(maintainDetailResponBean.getDealerCode());
                        viewData.setVinNo(maintainDetailResponBean.getVinNo());

                        // When vehicleDto is present, an empty license number falls back to the
                        // VIN. When vehicleDto itself is null, licenseNo is not set at all.
                        if (maintainDetailResponBean.getVehicleDto() != null) {
                            //车牌号为空时用VIN码兜底
                            viewData.setLicenseNo(TextUtils.isEmpty(maintainDetailResponBean.getVehicleDto().getLicenseNo()) ? maintainDetailResponBean.getVinNo() : maintainDetailResponBean.getVehicleDto().getLicenseNo());
                        }
                        viewData.setReservationDate(maintainDetailResponBean.getReservationDate());
                        viewData.setReservationPeriod(maintainDetailResponBean.getReservationPeriod());

                        if (maintainDetailResponBean.getDealerInfoDto() != null) {
                            viewData.setHotLine(maintainDetailResponBean.getDealerInfoDto().getHotLine());
                            viewData.setCompanyAddress(maintainDetailResponBean.getDealerInfoDto().getCompanyAddress());
                            viewData.setAscFullname(maintainDetailResponBean.getDealerInfoDto().getAscFullname());
                            viewData.setLat(maintainDetailResponBean.getDealerInfoDto().getLat());
                            viewData.setLng(maintainDetailResponBean.getDealerInfoDto().getLng());
                            viewData.setManagerName(maintainDetailResponBean.getDealerInfoDto().getManagerName());
                            viewData.setBusinessHour(maintainDetailResponBean.getDealerInfoDto().getBusinessHour());
                            viewData.setManagerTel(maintainDetailResponBean.getDealerInfoDto().getManagerTel());
                            viewData.setAscCode(maintainDetailResponBean.getDealerInfoDto().getAscCode());
                            viewData.setCity(maintainDetailResponBean.getDealerInfoDto().getCity());
                            viewData.setProvince(maintainDetailResponBean.getDealerInfoDto().getProvince());
                            viewData.setrName(maintainDetailResponBean.getDealerInfoDto().getrName());
                        }

                        // Each service item becomes a MaintainPartEntity carrying price, count,
                        // service name, part name, picture and code, in server order. A null item
                        // list leaves the entity list unset rather than empty.
                        if (maintainDetailResponBean.getReservationServiceItemDtos()!=null){
                            List<MaintainDetailResponBean.ReservationServiceItemDtosBean> reservationServiceItemDtos= maintainDetailResponBean.getReservationServiceItemDtos();

                            List<MaintainPartEntity> reservationServiceData= new ArrayList<>();
                            for (MaintainDetailResponBean.ReservationServiceItemDtosBean bean:reservationServiceItemDtos){
                                MaintainPartEntity entity= new MaintainPartEntity();
                                entity.setPartPrice(bean.getPartPrice());
                                entity.setPartCount(bean.getPartCount());
                                entity.setServiceItemName(bean.getServiceItemName());
                                entity.setItemPartName(bean.getItemPartName());
                                entity.setPartPicture(bean.getPartPicture());
                                entity.setPartCode(bean.getPartCode());
                                reservationServiceData.add(entity);
                            }
                            viewData.setMaintainPartEntityList(reservationServiceData);
                        }

                        // The padcOrder fields cover the booking order id, the get and send order
                        // ids, statuses and uids, and isWhole, and they are copied only when
                        // padcOrder is present.
                        if (maintainDetailResponBean.getPadcOrder()!=null){
                            viewData.setMaintenanceBookingOrderId(maintainDetailResponBean.getPadcOrder().getMaintenanceBookingOrderId());
                            viewData.setGetOrderId(maintainDetailResponBean.getPadcOrder().getGetOrderId());
                            viewData.setGetOrderStatus(maintainDetailResponBean.getPadcOrder().getGetOrderStatus());
                            viewData.setGetOrderUid(maintainDetailResponBean.getPadcOrder().getGetOrderUid());
                            viewData.setIsWhole(maintainDetailResponBean.getPadcOrder().getIsWhole());
                            viewData.setSendOrderStatus(maintainDetailResponBean.getPadcOrder().getSendOrderStatus());
                            viewData.setSendOrderStatus(maintainDetailResponBean.getPadcOrder().getSendOrderStatus());
                            viewData.setSendOrderId(maintainDetailResponBean.getPadcOrder().getSendOrderId());
                            viewData.setSendOrderUid(maintainDetailResponBean.getPadcOrder().getSendOrderUid());
                        }

                    }
                    return viewData;
                }

                @Override
                protected Observable<BaseResponse<MaintainDetailResponBean>> createCall() {
                    return maintainApi.getMaintainDetail(GsonUtils.toJson(requestBean))
                            .flatMap(new BaseResponseConvert<>());
                }
            }.asObservable();
        }

        //取消维修预约单原因
        public Observable<Resource<List<String>>> getCancelMaintainReason(MaintainReasonRequestBean requestBean) {
            // Returns the server's list of cancel reasons unchanged. dataTransform hands back the
            // same list object, null included.
            return new NetworkBoundResource<List<String>, List<String>>() {

                @Override
                protected Observable<BaseResponse<List<String>>> createCall() {
                    return maintainApi.getCancelMaintainReason(GsonUtils.toJson(requestBean))
                            .flatMap(new BaseResponseConvert<>());
                }

                @Override
                protected List<String> dataTransform(List<String> cancelBookOrderResponseBean) {
                    return cancelBookOrderResponseBean;
                }
            }.asObservable();

        }

    //取消维修预约单
        public Observable<Resource<MaintainRequestResultViewData>> cancelMaintainOrder(MaintainCancelOrderRequestBean requestBean) {
            // Success here is the return code string "200", compared exactly. returnDesc becomes
            // msg whatever the code is. A null response or null code leaves the view's defaults in
            // place.
            return new NetworkBoundResource<MaintainRequestResultViewData, CancelBookOrderResponseBean>() {

                @Override
                protected MaintainRequestResultViewData dataTransform(CancelBookOrderResponseBean cancelBookOrderResponseBean) {
                    MaintainRequestResultViewData viewData= new MaintainRequestResultViewData();
                    if(cancelBookOrderResponseBean != null && cancelBookOrderResponseBean.getReturnCode() !=null){
                        viewData.setBlS("200".equals(cancelBookOrderResponseBean.getReturnCode()));
                        viewData.setMsg(cancelBookOrderResponseBean.getReturnDesc());
                    }
                    return viewData;
                }

                @Override
                protected Observable<BaseResponse<CancelBookOrderResponseBean>> createCall() {
                    return maintainApi.cancelMaintainOrder(GsonUtils.toJson(requestBean))
                            .flatMap(new BaseResponseConvert<>());
                }
            }.asObservable();

        }

    //维修评价标签
        public Observable<Resource<List<MaintainEvaluteLabelResponBean>>> getMaintainEvaluteLabel(EvaluteLabelRequestBean requestBean) {
            // The endpoint already returns the label bean list, so dataTransform passes it through
            // without copying or filtering.
            return new NetworkBoundResource<List<MaintainEvaluteLabelResponBean>, List<MaintainEvaluteLabelResponBean>>() {
                @Override
                protected Observable<BaseResponse<List<MaintainEvaluteLabelResponBean>>> createCall() {
                    return maintainApi.getMaintainEvaluteLabel(GsonUtils.toJson(requestBean))
                            .flatMap(new BaseResponseConvert<>());
                }

                @Override
                protected List<MaintainEvaluteLabelResponBean> dataTransform(List<MaintainEvaluteLabelResponBean> maintainServiceOrderBean) {

                    return  maintainServiceOrderBean;
                }
            }.asObservable();


        }


    //判断是否答过问卷
    public Observable<Resource<MaintainRequestResultViewData>> hasAnswerQuestion(EvaluteLabelRequestBean requestBean) {
        // Checks whether the questionnaire was answered. msg is copied, code is turned into text
        // by string concatenation (200 becomes "200"), and blS is set when the data string
        // contains "true" anywhere. Example: data "true" gives blS true and data "false" gives blS
        // false.
        return new NetworkBoundResource<MaintainRequestResultViewData, CreateOrderResponseBean>() {
            @Override
            protected MaintainRequestResultViewData dataTransform(CreateOrderResponseBean maintianEvaluteDetailViewData) {
                MaintainRequestResultViewData viewData= new MaintainRequestResultViewData();
                if (null != maintianEvaluteDetailViewData) {
                    viewData.setMsg( maintianEvaluteDetailViewData.getMsg());
                    viewData.setCode( maintianEvaluteDetailViewData.getCode()+"" );
                    viewData.setBlS(maintianEvaluteDetailViewData.getData().contains("true"));
                }
                return viewData ;
            }

            @Override
            protected Observable<BaseResponse<CreateOrderResponseBean>> createCall() {
                return maintainApi.hasAnswerQuestion(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }


    //评价提交接口
        public Observable<Resource<MaintainRequestResultViewData>> maintainEvaluteOrder(MaintainOrderEvaRequestBean requestBean) {
            // Submits the evaluation. It uses the same success rule as cancelMaintainOrder, return
            // code "200", but unlike that method it also copies the return code into the view's
            // code field.
            return new NetworkBoundResource<MaintainRequestResultViewData, CancelBookOrderResponseBean>() {
                @Override
                protected MaintainRequestResultViewData dataTransform(CancelBookOrderResponseBean maintainAfterSaleResponseBean) {
                    MaintainRequestResultViewData viewData= new MaintainRequestResultViewData();
                    if (null != maintainAfterSaleResponseBean) {
                        viewData.setMsg( maintainAfterSaleResponseBean.getReturnDesc() );
                        viewData.setCode( maintainAfterSaleResponseBean.getReturnCode() );
                        viewData.setBlS("200".equals(maintainAfterSaleResponseBean.getReturnCode()));
                    }
                    return viewData ;
                }

                @Override
                protected Observable<BaseResponse<CancelBookOrderResponseBean>> createCall() {
                    return maintainApi.maintainEvaluteOrder(GsonUtils.toJson(requestBean))
                            .flatMap(new BaseResponseConvert<>());
                }
            }.asObservable();


        }


    //评价详情
    public Observable<Resource<MaintianEvaluteDetailViewData>> getEvaluationDetail(EvaluteLabelRequestBean requestBean) {
        // The API already returns MaintianEvaluteDetailViewData, so dataTransform hands the object
        // back as is, null included.
        return new NetworkBoundResource<MaintianEvaluteDetailViewData, MaintianEvaluteDetailViewData>() {
            @Override
            protected Observable<BaseResponse<MaintianEvaluteDetailViewData>> createCall() {
                return maintainApi.getEvaluationDetail(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected MaintianEvaluteDetailViewData dataTransform(MaintianEvaluteDetailViewData maintainEvaluteLabelResponBeans) {
                return  maintainEvaluteLabelResponBeans;
            }



        }.asObservable();


    }


    /**
     * Lists the server's coupons and marks which ones apply to the selected services. list holds
     * the caller's MaintainLevel1ViewData items, and a coupon is usable when its forItem equals
     * the part code of the first part of any of those items.
     */
    public Observable<Resource<MaintainCouponViewData>> getCouponList(CouponListRequestBean requestBean,List<MaintainLevel1ViewData> list) {
        return new NetworkBoundResource<MaintainCouponViewData, MaintainCouponListResponseBean>() {
            @Override
            protected MaintainCouponViewData dataTransform(MaintainCouponListResponseBean maintainCouponViewData) {
                MaintainCouponViewData maintainCouponViewData1= new MaintainCouponViewData();

                List<MaintainCouponItemViewData> mMaintainCouponItemViewData = new ArrayList<>();
                if (null != maintainCouponViewData) {
                    List<MaintainCouponListResponseBean.FindCouponItemCanUseBean>  maintainCouponItemViewData=maintainCouponViewData.getFindCouponItemCanUse();

                    for (MaintainCouponListResponseBean.FindCouponItemCanUseBean maintainPartsBean:maintainCouponItemViewData){
                        MaintainCouponItemViewData couponItemViewData= new MaintainCouponItemViewData();

                        couponItemViewData.setCouponId(maintainPartsBean.getCouponId());
                        couponItemViewData.setCouponItemId(maintainPartsBean.getCouponItemId());
                        couponItemViewData.setForItem(maintainPartsBean.getForItem());
                        couponItemViewData.setCouponCode(maintainPartsBean.getCouponCode());
                        couponItemViewData.setCouponName(maintainPartsBean.getCouponName());
                        couponItemViewData.setCouponType(maintainPartsBean.getCouponType());
                        couponItemViewData.setValidFrom(maintainPartsBean.getValidFrom());
                        couponItemViewData.setValidTo(maintainPartsBean.getValidTo());
                        // The inner loop stops at the first matching service. blAvailable on the
                        // whole view is only ever set to true, so one matching coupon is enough.
                        // Example: first part codes P1 and P2, with coupons for P2 and P9, mark
                        // only the P2 coupon usable and set blAvailable.
                        for (MaintainLevel1ViewData data:list){
                            if (data.getParts().get(0).getPartCode().equals( maintainPartsBean.getForItem())){
                                couponItemViewData.setCanUseFlag(true);
                                maintainCouponViewData1.setBlAvailable(true);
                                break;
                            }
                        }
                        // Coupons that match nothing are still added, just without canUseFlag, so
                        // the list keeps every coupon the server returned in its original order.
                        mMaintainCouponItemViewData.add(couponItemViewData);
                    }
                    maintainCouponViewData1.setMaintainCouponItemViewData(mMaintainCouponItemViewData);

                }

                return maintainCouponViewData1 ;
            }

            @Override
            protected Observable<BaseResponse<MaintainCouponListResponseBean>> createCall() {
                return maintainApi.getCouponList(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();


    }

    //计算工时费
    public Observable<Resource<MaintainLabourCostViewData>> calculateLabourCost(CalcLabourCostRequestBean requestBean) {
        // Copies the labour total and the per-service costs from the nested labour-cost object.
        // They are copied only when the captured requestBean is non-null and that nested object is
        // present; otherwise an empty MaintainLabourCostViewData is returned.
        return new NetworkBoundResource<MaintainLabourCostViewData, MaintainLabourCostResponseBean>() {

            @Override
            protected MaintainLabourCostViewData dataTransform(MaintainLabourCostResponseBean maintainLabourCostResponseBean) {
                MaintainLabourCostViewData maintainLabourCostViewData = new MaintainLabourCostViewData();
                if (requestBean != null && maintainLabourCostResponseBean.getMaintenanceServiceLabourCost()!=null) {
                    maintainLabourCostViewData.setLabourTotalAmount(maintainLabourCostResponseBean.getMaintenanceServiceLabourCost().getLabourCostTotalAmount());
                    maintainLabourCostViewData.setServiceCosts(maintainLabourCostResponseBean.getMaintenanceServiceLabourCost().getServiceCosts());
                }
                return maintainLabourCostViewData;
            }

            @Override
            protected Observable<BaseResponse<MaintainLabourCostResponseBean>> createCall() {
                return maintainApi.calculateLabourCost(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Copies the total, coupon description, coupon price, item price, real price and real labour
     * price unchanged into MaintainPriceViewData. They are copied when the captured requestBean is
     * non-null; no arithmetic is done on the client.
     */
    public Observable<Resource<MaintainPriceViewData>> calculatePrice(MaintainCalTotalAmountReqBean requestBean) {
        return new NetworkBoundResource<MaintainPriceViewData, MaintainPriceResponseBean>() {

            @Override
            protected MaintainPriceViewData dataTransform( MaintainPriceResponseBean maintainPriceResponseBean) {
                MaintainPriceViewData maintainPriceViewData= new MaintainPriceViewData();
                if (requestBean != null ) {
                    maintainPriceViewData.setAllPrice(maintainPriceResponseBean.getAllPrice());
                    maintainPriceViewData.setCoupondesc(maintainPriceResponseBean.getCoupondesc());
                    maintainPriceViewData.setCouponprice(maintainPriceResponseBean.getCouponprice());
                    maintainPriceViewData.setItemPrice(maintainPriceResponseBean.getItemPrice());
                    maintainPriceViewData.setRealprice(maintainPriceResponseBean.getRealprice());
                    maintainPriceViewData.setRealmanHourPrice(maintainPriceResponseBean.getRealmanHourPrice());
                }
                return maintainPriceViewData;
            }

            @Override
            protected Observable<BaseResponse<MaintainPriceResponseBean>> createCall() {
                return maintainApi.calculatePrice(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }


    /**
     * Creates the maintenance order and returns the booking order id, code, UomOrderId and pay
     * order id. A null response gives an empty CreateMaintainOrderViewData.
     */
    public Observable<Resource<CreateMaintainOrderViewData>> createMaintenanceOrder(CreateMaintainOrderRequestBean requestBean) {
        return new NetworkBoundResource<CreateMaintainOrderViewData, CreateMaintainOrderResponseBean>() {
            @Override
            protected CreateMaintainOrderViewData dataTransform(CreateMaintainOrderResponseBean createMaintainOrderResponseBean) {
                CreateMaintainOrderViewData createMaintainOrderViewData= new CreateMaintainOrderViewData();
                if (createMaintainOrderResponseBean != null) {
                    createMaintainOrderViewData.setBookingOrderId(createMaintainOrderResponseBean.getBookingOrderId());
                    createMaintainOrderViewData.setCode(createMaintainOrderResponseBean.getCode());
                    createMaintainOrderViewData.setUomOrderId(createMaintainOrderResponseBean.getUomOrderId());
                    createMaintainOrderViewData.setPayOrderId(createMaintainOrderResponseBean.getPayOrderId());
                }
                return  createMaintainOrderViewData;
            }

            @Override
            protected Observable<BaseResponse<CreateMaintainOrderResponseBean>> createCall() {
                return maintainApi.createMaintenanceOrder(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected void onFetchFailed(BaseResponse<CreateMaintainOrderResponseBean> errorResponse) throws BaseResponseException {
                // For result code 216220 only the error message is cleared before the base failure
                // handling. Unlike getVehicleStatus, the result code itself is left unchanged.
                if (errorResponse!=null&&"216220".equals(String.valueOf(errorResponse.getResultCode()))){
                    errorResponse.setErrMsg(null);
                }
                super.onFetchFailed(errorResponse);
            }

        }.asObservable();
    }

    //时间段
    public Observable<Resource<MainArrivalTimeListViewData>> getSubscribeTime(RepairTimeRequestBean requestBean) {
        // Parses the reply the same way as getBookingTimeInfo, but takes the selected time from a
        // RepairTimeRequestBean and calls getSubscribeTime. Example: the key "08:45:00" is trimmed
        // to "08:45", compared against the selected time, and placed by the same
        // getTimeCompareSize rule.
        return new NetworkBoundResource<MainArrivalTimeListViewData, Object>() {
            @Override
            protected MainArrivalTimeListViewData dataTransform(Object response) {
                MainArrivalTimeListViewData arrivalTimeListViewData = new MainArrivalTimeListViewData();
                try {

                    List<MainArrivalTimeViewData> morning = new ArrayList<>(); //上午
                    List<MainArrivalTimeViewData> afternoon = new ArrayList<>(); //下午
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(GsonUtils.toJson(response));
                    arrivalTimeListViewData.setCode(jsonObject.getString("code"));
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject one = (JSONObject) jsonArray.get(i);
                            String t = (String) one.keys().next(); //{"07:00:00":'500'} 获取key:07:00:00
                            MainArrivalTimeViewData mainArrivalTimeViewData = new MainArrivalTimeViewData();
                            mainArrivalTimeViewData.time = t.substring(0, t.lastIndexOf(":")); //去掉秒转: 07:00
                            mainArrivalTimeViewData.isBook = one.getString(t);// 获取值('500')

                            if (requestBean.getSelectedTime() != null && mainArrivalTimeViewData.time.equals(requestBean.getSelectedTime())) {
                                mainArrivalTimeViewData.blS = true;
                            }

                            if (Utils.getTimeCompareSize("12:00", mainArrivalTimeViewData.time) > 2) {
                                afternoon.add(mainArrivalTimeViewData);
                            } else {
                                morning.add(mainArrivalTimeViewData);
                            }
                        }
                    }
                    arrivalTimeListViewData.setMorningList(morning);
                    arrivalTimeListViewData.setAfternoonList(afternoon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return arrivalTimeListViewData;
            }

            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                return maintainApi.getSubscribeTime(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Sends orderId with evaluateSceneId fixed to "5". The URL is returned only when data is
     * present and its flag is false; a true flag, missing data or a null response gives null.
     */
    public Observable<Resource<String>> querySysUrlConfig(String orderId) {
        return new NetworkBoundResource<String, MaintainEvaluteUrlBean>() {
            @Override
            protected String dataTransform(MaintainEvaluteUrlBean maintainEvaluteUrlBean) {
                if (maintainEvaluteUrlBean!=null && maintainEvaluteUrlBean.getData()!= null && !maintainEvaluteUrlBean.getData().isFlag()) {
                    return  maintainEvaluteUrlBean.getData().getUrl();
                }
                return null;
            }

            @Override
            protected Observable<BaseResponse<MaintainEvaluteUrlBean>> createCall() {
                Map<String, String> map = new HashMap<>();
                map.put("orderId", orderId);
                map.put("evaluateSceneId", "5");

                return maintainApi.querySysUrlConfig(GsonUtils.toJson(map))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Sends phoneNum under the key "plaintext" and returns the reply's data string as given. When
     * the whole response is null it returns an empty string instead.
     */
    public Observable<Resource<String>> encryptPlaintext(String phoneNum) {
        return new NetworkBoundResource<String, CreateOrderResponseBean>() {
            @Override
            protected String dataTransform(CreateOrderResponseBean data) {
                if (data!=null){
                    return  data.getData();
                }
                return "";
            }

            @Override
            protected Observable<BaseResponse<CreateOrderResponseBean>> createCall() {

                Map<String, String> map = new HashMap<>();
                map.put("plaintext", phoneNum);


                return maintainApi.encryptPlaintext(GsonUtils.toJson(map))
                        .flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }
}
