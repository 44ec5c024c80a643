/*
 * Fetches branch-city and branch-search data through DealerApi, and forwards arbitrary requests
 * through IMDelegateApi. Each call is wrapped in an anonymous NetworkBoundResource and exposed as
 * an Observable of Resource. Each resource's createCall builds the network Observable, and the
 * dealer calls unwrap BaseResponse through BaseResponseConvert. Its dataTransform then maps the
 * network bean to a view bean with the private translate helpers. The city list uses one
 * SharePreferenceHelper entry under "location_city_data_key": shouldFetch reads it,
 * getDiskCacheKey names it and dataTransform writes the converted result into it.
 */
package com.welreria.im.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.im.api.BaseResponseConvert;
import com.welreria.im.api.DealerApi;
import com.welreria.im.api.IMDelegateApi;
import com.welreria.im.bean.bo.AllBranchCityResponse;
import com.welreria.im.bean.bo.SearchBranchInfoListResponse;
import com.welreria.im.bean.dto.GetBranchCityRequest;
import com.welreria.im.bean.vo.AllBranchCityResponseBean;
import com.welreria.im.bean.vo.SearchBranchInfoListResponseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RMIMRepository {

    private DealerApi dealerService;

    private IMDelegateApi imDelegateApi;
    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public RMIMRepository(DealerApi dealerService, IMDelegateApi imDelegateApi, SharePreferenceHelper sharePreferenceHelper) {
        this.dealerService = dealerService;
        this.imDelegateApi = imDelegateApi;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    //getAllBranchCity
    public Observable<Resource<AllBranchCityResponseBean>> getAllBranchCity() {
        return new NetworkBoundResource<AllBranchCityResponseBean, AllBranchCityResponse>() {

            @Override
            protected boolean shouldFetch() {
                // A network fetch happens only while nothing is stored under this key. Once
                // dataTransform has written the converted bean, later calls see a non-empty string
                // and return false.
                String getAllBranchCity = sharePreferenceHelper.getSafeString("location_city_data_key", false);
                return TextUtils.isEmpty(getAllBranchCity);
            }

            @Override
            protected Observable<BaseResponse<AllBranchCityResponse>> createCall() {
                // The request object is sent as a JSON string, not as a typed body.
                // GetBranchCityRequest is created with its defaults, and nothing is set on it.
                GetBranchCityRequest request = new GetBranchCityRequest();
                return dealerService.getAllBranchCity(GsonUtils.toJson(request))
                        .flatMap(new BaseResponseConvert<AllBranchCityResponse>());
            }

            @Override
            protected String getDiskCacheKey() {
                // Must match the key read in shouldFetch and written in dataTransform, so that the
                // resource's cache lookup refers to the same stored entry.
                return "location_city_data_key";
            }

            @Override
            protected AllBranchCityResponseBean dataTransform(AllBranchCityResponse data) {
                // A null network payload yields a null result and writes nothing to the cache, so
                // shouldFetch still returns true on the next call.
                if(data == null){
                    return null;
                }
                AllBranchCityResponseBean allBranchCityResponseBean = new AllBranchCityResponseBean();
                translateToCityVo(allBranchCityResponseBean,data);
                // Writing the converted bean here is what makes shouldFetch return false
                // afterwards. What is stored is the view bean, not the raw response.
                sharePreferenceHelper.putSafeString("location_city_data_key",
                        GsonUtils.toJson(allBranchCityResponseBean),false);
                return allBranchCityResponseBean;
            }

        }.asObservable();
    }

    public Observable<Resource<SearchBranchInfoListResponseBean>> searchBranchInfoList(String request) {
        return new NetworkBoundResource<SearchBranchInfoListResponseBean, SearchBranchInfoListResponse>() {

            @Override
            protected Observable<BaseResponse<SearchBranchInfoListResponse>> createCall() {
                // The query string is passed through as given. This resource overrides neither
                // shouldFetch nor getDiskCacheKey, so caching is left to the base class.
                return dealerService.searchBranchInfoList(request)
                        .flatMap(new BaseResponseConvert<SearchBranchInfoListResponse>());
            }

            @Override
            protected SearchBranchInfoListResponseBean dataTransform(SearchBranchInfoListResponse data) {
                if(data == null){
                    return null;
                }
                SearchBranchInfoListResponseBean searchBranchInfoListResponseBean = new SearchBranchInfoListResponseBean();
                translateBranchInfoToVo(searchBranchInfoListResponseBean,data);
                return searchBranchInfoListResponseBean;
            }
        }.asObservable();
    }

    /**
     * Copies both city maps from the response bean into the view bean, setting code, displayName,
     * name and areaCode on each CityBean. Key order is kept because source and target are both
     * LinkedHashMaps. A key whose list is null or empty is still kept, with an empty list, e.g.
     * {"A":[x,y],"B":null} becomes {"A":[x',y'],"B":[]}. A null argument makes the method do
     * nothing.
     */
    private void translateToCityVo(AllBranchCityResponseBean allBranchCityResponseBean,AllBranchCityResponse allBranchCityResponse){
        if(allBranchCityResponse == null ||allBranchCityResponseBean == null){
            return;
        }

        LinkedHashMap<String, ArrayList<AllBranchCityResponse.CityBean>> branchInfos = allBranchCityResponse.getCityLists();
        LinkedHashMap<String,ArrayList<AllBranchCityResponseBean.CityBean>> temp = new LinkedHashMap<>();
        for (Map.Entry<String,ArrayList<AllBranchCityResponse.CityBean>> entry:branchInfos.entrySet()){
            ArrayList<AllBranchCityResponse.CityBean> curCity = entry.getValue();

            ArrayList<AllBranchCityResponseBean.CityBean> list = new ArrayList<>();
            if(curCity != null && curCity.size() != 0){
                for (AllBranchCityResponse.CityBean value: curCity){

                    AllBranchCityResponseBean.CityBean cityBean = new AllBranchCityResponseBean.CityBean();
                    cityBean.setCode(value.getCode());
                    cityBean.setDisplayName(value.getDisplayName());
                    cityBean.setName(value.getName());
                    cityBean.setAreaCode(value.getAreaCode());
                    list.add(cityBean);
                }
            }
            temp.put(entry.getKey(),list);
        }
        allBranchCityResponseBean.setCityLists(temp);

        // Hot cities go through the same per-entry copy as the full list and are set as a separate
        // map.
        LinkedHashMap<String,ArrayList<AllBranchCityResponse.CityBean>> hotCitys = allBranchCityResponse.getHotCity();
        LinkedHashMap<String,ArrayList<AllBranchCityResponseBean.CityBean>> vo = new LinkedHashMap<>();
        for (Map.Entry<String,ArrayList<AllBranchCityResponse.CityBean>> entry:hotCitys.entrySet()){
            ArrayList<AllBranchCityResponse.CityBean> curCity = entry.getValue();

            ArrayList<AllBranchCityResponseBean.CityBean> list = new ArrayList<>();
            if(curCity != null && curCity.size() != 0){
                for (AllBranchCityResponse.CityBean value: curCity){

                    AllBranchCityResponseBean.CityBean cityBean = new AllBranchCityResponseBean.CityBean();
                    cityBean.setCode(value.getCode());
                    cityBean.setDisplayName(value.getDisplayName());
                    cityBean.setName(value.getName());
                    cityBean.setAreaCode(value.getAreaCode());
                    list.add(cityBean);
                }
            }
            vo.put(entry.getKey(),list);
        }
        allBranchCityResponseBean.setHotCity(vo);

    }

    /**
     * Copies each branch entry into a new view bean. A null or empty source list results in an
     * empty list being set rather than null.
     */
    private void translateBranchInfoToVo(SearchBranchInfoListResponseBean allBranchCityResponseBean, SearchBranchInfoListResponse data) {
        if(allBranchCityResponseBean == null || data == null){
            return;
        }
        List<SearchBranchInfoListResponse.BranchInfosBean> branchInfosBeans = data.getBranchInfos();
        List<SearchBranchInfoListResponseBean.BranchInfosBean> returnList = new ArrayList<>();
        if(branchInfosBeans != null && branchInfosBeans.size() != 0){
            for (SearchBranchInfoListResponse.BranchInfosBean branchInfosBean:branchInfosBeans){
                SearchBranchInfoListResponseBean.BranchInfosBean bean = new SearchBranchInfoListResponseBean.BranchInfosBean();
                bean.setPreAddress(branchInfosBean.getPreAddress());
                bean.setBusinessStartHour(branchInfosBean.getBusinessStartHour());
                bean.setBusinessEndHour(branchInfosBean.getBusinessEndHour());
                bean.setDistance(branchInfosBean.getDistance());
                bean.setPreAddress(branchInfosBean.getPreAddress());
                bean.setPreLat(branchInfosBean.getPreLat());
                bean.setPreLng(branchInfosBean.getPreLng());
                bean.setPreAscCode(branchInfosBean.getPreAscCode());
                bean.setPreAscFullname(branchInfosBean.getPreAscFullname());
                // The source getter is getR_name and the target setter is setrName; the value is
                // copied unchanged.
                bean.setrName(branchInfosBean.getR_name());
                // A null or empty allNum becomes "0", e.g. "" gives "0" while "12" stays "12", so
                // the view never receives an empty count.
                bean.setAllNum(TextUtils.isEmpty(branchInfosBean.getAllNum())?"0":branchInfosBean.getAllNum());
                returnList.add(bean);
            }
        }
        allBranchCityResponseBean.setBranchInfos(returnList);

    }

    /**
     * Sends a request to any url with the given headers and params, and returns the body as a JSON
     * string. The raw body has no BaseResponse envelope, so createCall builds one around it, and
     * dataTransform passes the string through unchanged.
     */
    public Observable<Resource<String>> doNetWork(String url,
                                                  Map<String, String> headers,
                                                  Map<String, Object> retrofit_params) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return imDelegateApi.doNetWork(url,headers,retrofit_params).flatMap(new Function<JsonObject, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(JsonObject jsonObject) throws Exception {
                        // wrap the raw JSON body as a successful response
                        return Observable.just(new BaseResponse(200,0, jsonObject.toString(),"",true));
                    }
                });
            }

            @Override
            protected String dataTransform(String data) {
                return data;
            }
        }.asObservable();
    }
}
