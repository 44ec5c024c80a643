/*
 * Wraps the favourite-station endpoints of the charging service. Each call posts a request through
 * VehicleBasicDataManager and hands the parsed result to subscribers on the main thread. Delete,
 * rename and the single lookup all place the caller's station key in the request's stationId
 * field, while add sends a request the caller filled.
 */
package com.welreria.vehicle.charge.api;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.chargemap.bean.ChargeSpBean;
import com.welreria.vehicle.chargemap.bean.request.AddFavoriteReq;
import com.welreria.vehicle.chargemap.bean.request.QueryStationFavoriteInfoReq;
import com.welreria.vehicle.chargemap.bean.request.UpdateFavoriteReq;
import com.welreria.vehicle.chargemap.bean.response.ChargeResponseBean;
import com.welreria.vehicle.chargemap.bean.response.FavoriteListRespBean;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The user's favourite charging stations; a station is keyed by its station id followed by its
 * operator id. Results arrive on the main thread.
 */
public final class FavoriteApi {

    /**
     * Endpoint paths on the service, one for each favourite operation.
     */
    static final String FIND_STATIONS = "saicpower/1.0/findStationList";
    static final String INSERT_STATION = "saicpower/1.0/insertStation";
    static final String DELETE_STATION = "saicpower/1.0/deleteStation";
    static final String UPDATE_STATION = "saicpower/1.0/updateStation";
    static final String GET_STATION = "saicpower/1.0/getStationByID";

    private FavoriteApi() {
    }

    public static Observable<List<ChargeSpBean>> queryFavorites() {
        // The list call sends a bare BaseRequestBean with no station fields; a null data list
        // becomes an empty one, since an RxJava 2 map must not emit null.
        return VehicleBasicDataManager.doPostToBean(FIND_STATIONS, new BaseRequestBean(), FavoriteListRespBean.class)
                .map(response -> response.getData() == null ? new ArrayList<ChargeSpBean>() : response.getData())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ChargeResponseBean.DataBean> addFavorite(AddFavoriteReq req) {
        return VehicleBasicDataManager.doPostToBeanData(INSERT_STATION, req, ChargeResponseBean.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ChargeResponseBean.DataBean> deleteFavorite(String stationKey) {
        UpdateFavoriteReq req = new UpdateFavoriteReq();
        // The key, which is the station id followed by the operator id, goes whole into stationId.
        req.setStationId(stationKey);
        return VehicleBasicDataManager.doPostToBeanData(DELETE_STATION, req, ChargeResponseBean.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Renames a favourite station for the user.
     */
    public static Observable<ChargeResponseBean.DataBean> renameFavorite(String stationKey, String name) {
        UpdateFavoriteReq req = new UpdateFavoriteReq();
        req.setStationId(stationKey);
        // Rename uses the same request bean as delete and adds only the new name.
        req.setStationName(name);
        return VehicleBasicDataManager.doPostToBeanData(UPDATE_STATION, req, ChargeResponseBean.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Whether the station is a favourite: the favourite, or an error when it is none.
     */
    public static Observable<ChargeSpBean> queryFavorite(String stationKey) {
        QueryStationFavoriteInfoReq req = new QueryStationFavoriteInfoReq();
        req.setStationId(stationKey);
        // The reply's data is parsed straight into a ChargeSpBean, so subscribers need an error
        // handler as well as a value handler.
        return VehicleBasicDataManager.doPostToBeanData(GET_STATION, req, ChargeSpBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
