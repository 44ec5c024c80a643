/*
 * Builds requests to the charging service's endpoints and turns each into an Observable of the
 * parsed reply, delivered to subscribers on the Android main thread. Some calls fill the user id
 * from the business cache and SOURCE_APP themselves; others send a request the caller built, and
 * queryDebunks sends a plain map. Each call posts through VehicleBasicDataManager:
 * doPostToBeanData yields the DataBean type it is given, while doPostToBean yields the whole
 * response, from which queryDimensions takes the data list.
 */
package com.welreria.vehicle.charge.api;

import com.welreria.vehicle.chargemap.bean.request.AddParkingFeeAuthInfoReq;
import com.welreria.vehicle.chargemap.bean.request.ChargeAddCommentReq;
import com.welreria.vehicle.chargemap.bean.request.DimensionReq;
import com.welreria.vehicle.chargemap.bean.request.FeedBackInfoReq;
import com.welreria.vehicle.chargemap.bean.request.LikeFeedBackReq;
import com.welreria.vehicle.chargemap.bean.request.ParkingFeeAuthInfoReq;
import com.welreria.vehicle.chargemap.bean.request.QueryCommentReq;
import com.welreria.vehicle.chargemap.bean.request.QueryOrderDiscountReq;
import com.welreria.vehicle.chargemap.bean.response.AddParkingFeeAuthResponseBean;
import com.welreria.vehicle.chargemap.bean.response.CommentRespBean;
import com.welreria.vehicle.chargemap.bean.response.DimensionResp;
import com.welreria.vehicle.chargemap.bean.response.FindCommentResp;
import com.welreria.vehicle.chargemap.bean.response.FindDebunkResp;
import com.welreria.vehicle.chargemap.bean.response.FindVehicleResponseBean;
import com.welreria.vehicle.chargemap.bean.response.OrderDiscountRespBean;
import com.welreria.vehicle.chargemap.bean.response.ParkingFeeAuthInfoResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The charging-map requests of the app's own charging service (comments, complaints, plates,
 * rights, order discounts); results arrive on the main thread.
 */
public final class ChargeMapApi {

    /** The product asking, as the charging service knows it. */
    public static final String SOURCE_APP = "RAPP";

    /**
     * Endpoint paths on the charging service, passed as the first argument of each post.
     */
    static final String LIKE_FEEDBACK = "saicpower/1.0/likeFeedBack";
    static final String FIND_FEEDBACK = "saicpower/1.0/findFeedBack";
    static final String INSERT_FEEDBACK = "saicpower/1.0/insertFeedBack";
    static final String FIND_COMMENT = "saicpower/1.0/findComment";
    static final String ADD_COMMENT = "saicpower/1.0/addComment";
    static final String GET_DIMENSION = "saicpower/1.0/getDimension";
    static final String QUERY_ORDER_DISCOUNT = "saicpower/1.0/queryOrderDiscount";
    static final String FIND_VEHICLE = "saicpower/1.0/findVehicle";
    static final String ADD_PARKING_FEE_AUTH = "saicpower/1.0/addParkingFeeAuthInfo";
    static final String GET_PARKING_FEE_AUTH = "saicpower/1.0/getParkingFeeAuthInfo";

    private ChargeMapApi() {
    }

    /**
     * Likes (1) or unlikes (0) a complaint.
     */
    public static Observable<FindDebunkResp.DataBean> likeDebunk(int debunkId, int likeType) {
        LikeFeedBackReq req = new LikeFeedBackReq();
        req.setFeedBackId(debunkId);
        // likeType goes to the server unchanged; nothing here checks that it is 0 or 1.
        req.setLikeFlag(likeType);
        req.setSourceApp(SOURCE_APP);
        // The user id is read from the business cache at call time, so the request carries
        // whatever id the cache holds at that moment.
        req.setUserId(VehicleBusinessCacheManager.getUserId());
        return VehicleBasicDataManager.doPostToBeanData(LIKE_FEEDBACK, req, FindDebunkResp.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A page (from 1) of the complaints about a station.
     */
    public static Observable<FindDebunkResp.DataBean> queryDebunks(String stationId, int pageNum, int pageSize) {
        // This request is a plain map rather than a bean, so its keys must be the exact field
        // names the server reads; a misspelt key is sent as it is.
        Map<String, Object> req = new HashMap<>();
        req.put("stationId", stationId);
        req.put("pageNum", pageNum);
        req.put("pageSize", pageSize);
        req.put("userId", VehicleBusinessCacheManager.getUserId());
        req.put("sourceApp", SOURCE_APP);
        // observeOn moves only the delivery to the main thread; the thread the post itself runs on
        // is chosen inside VehicleBasicDataManager.
        return VehicleBasicDataManager.doPostToBeanData(FIND_FEEDBACK, req, FindDebunkResp.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the caller's request as given, with nothing added here.
     */
    public static Observable<CommentRespBean.DataBean> addDebunk(FeedBackInfoReq req) {
        return VehicleBasicDataManager.doPostToBeanData(INSERT_FEEDBACK, req, CommentRespBean.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<FindCommentResp.DataBean> queryComments(QueryCommentReq req) {
        return VehicleBasicDataManager.doPostToBeanData(FIND_COMMENT, req, FindCommentResp.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CommentRespBean.DataBean> addComment(ChargeAddCommentReq req) {
        return VehicleBasicDataManager.doPostToBeanData(ADD_COMMENT, req, CommentRespBean.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The rating dimensions and their labels of a comment module.
     */
    public static Observable<List<DimensionResp.DataBean>> queryDimensions(long moduleId) {
        DimensionReq req = new DimensionReq(moduleId);
        // A missing data list becomes an empty one, because an RxJava 2 map must not return null;
        // subscribers therefore never receive null.
        return VehicleBasicDataManager.doPostToBean(GET_DIMENSION, req, DimensionResp.class)
                .map(response -> response.getData() == null ? new ArrayList<DimensionResp.DataBean>() : response.getData())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<OrderDiscountRespBean.DataBean> queryOrderDiscount(String unionOrderId) {
        QueryOrderDiscountReq req = new QueryOrderDiscountReq();
        // The union order id travels in the request's uoId field.
        req.setUoId(unionOrderId);
        return VehicleBasicDataManager.doPostToBeanData(QUERY_ORDER_DISCOUNT, req, OrderDiscountRespBean.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The plate numbers the user registered for charging rights.
     */
    public static Observable<FindVehicleResponseBean.DataBean> queryPlateNumbers() {
        // The parking-fee request bean is reused for the plate lookup and carries only the user id
        // and source app.
        ParkingFeeAuthInfoReq req = new ParkingFeeAuthInfoReq();
        req.setUserId(VehicleBusinessCacheManager.getUserId());
        req.setSourceApp(SOURCE_APP);
        return VehicleBasicDataManager.doPostToBeanData(FIND_VEHICLE, req, FindVehicleResponseBean.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<AddParkingFeeAuthResponseBean.DataBean> addParkingFeeAuth(AddParkingFeeAuthInfoReq req) {
        return VehicleBasicDataManager.doPostToBeanData(ADD_PARKING_FEE_AUTH, req, AddParkingFeeAuthResponseBean.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Whether the user allowed the parking-fee rights, and with which plate.
     */
    public static Observable<ParkingFeeAuthInfoResponseBean.DataBean> queryParkingFeeAuth() {
        // Sends the same user id and source as queryPlateNumbers, but to the parking-fee endpoint.
        ParkingFeeAuthInfoReq req = new ParkingFeeAuthInfoReq();
        req.setUserId(VehicleBusinessCacheManager.getUserId());
        req.setSourceApp(SOURCE_APP);
        return VehicleBasicDataManager.doPostToBeanData(GET_PARKING_FEE_AUTH, req, ParkingFeeAuthInfoResponseBean.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
