/*
 * Keeps per-series financial form data and a single vehicle configuration record in the default
 * SPUtils store, for both H5 and native callers. Financial entries live under "key_financial_info"
 * as one JSON object that maps a series id to the raw JSON string that was saved. Each write loads
 * that whole map, changes one entry and writes the whole map back. The vehicle configuration is
 * one raw string under "key_vehicle_config_info", read either as its "data" field or as a
 * VehicleSelectedViewData. The two boolean flags are held in memory only and are read through
 * plain getters.
 */
package com.welreria.carcontrol.business;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.module.initialize.util.Singleton;
import com.welreria.carcontrol.bean.bo.FinancialInfoBean;
import com.welreria.carcontrol.bean.vo.VehicleSelectedViewData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class FinancialDataManager {

    /**
     * Creates the one instance lazily through the Singleton helper; with the constructor private,
     * getInstance is the only way to reach it.
     */
    private static final Singleton<FinancialDataManager> SINGLETON = new Singleton<FinancialDataManager>() {
        @Override
        protected FinancialDataManager create() {
            return new FinancialDataManager();
        }
    };
    /**
     * Set to true by VehicleExternalViewerImpl before it opens the exhibition tab; here it is only
     * stored and returned.
     */
    private boolean isOnIntercept = false;
    /**
     * Raised when financial data from H5 or vehicle data is saved, and when the vehicle record is
     * cleared; only setLoadData lowers it.
     */
    private boolean isLoadData = false;

    private FinancialDataManager() {
    }

    public static FinancialDataManager getInstance() {
        return SINGLETON.get();
    }

    /**
     * 保存金融信息 (H5调用)，为空时清除金融信息和车辆配置信息
     *
     * @param json 金融信息  {"seriesId"：车系Id,"formParmas":{...}}
     */
    public void saveFinancialInfo(String json) {
        if (!TextUtils.isEmpty(json)) {
            // The whole stored map is loaded so the new entry is merged with the entries already
            // saved for other series.
            String financialInfoJson = SPUtils.getInstance().getString("key_financial_info");
            Map<String, Object> financialInfoMap;
            if (TextUtils.isEmpty(financialInfoJson)) {
                financialInfoMap = new HashMap<>(10);
            } else {
                financialInfoMap = GsonUtils.fromJson(financialInfoJson, Map.class);
            }

            // Only the bean's seriesId is used; the original json string is stored as the value,
            // so saving {"seriesId":"A1","formParmas":{...}} puts that exact text under key "A1".
            FinancialInfoBean financialInfoBean = GsonUtils.fromJson(json, FinancialInfoBean.class);
            if (financialInfoBean != null) {
                financialInfoMap.put(financialInfoBean.getSeriesId(), json);
                SPUtils.getInstance().put("key_financial_info", GsonUtils.toJson(financialInfoMap));
                isLoadData = true;
            }
        } else {
            // An empty or null argument clears the whole financial map and also the vehicle
            // configuration, and through removeNativeVehicleInfo it raises isLoadData.
            removeAllFinancialInfo();
            removeNativeVehicleInfo();
        }
    }

    /**
     * 保存金融信息 (Native调用)
     *
     * @param financialJson 金融信息
     */
    public void saveFinancialInfoByNative(String financialJson) {
        // Same merge as saveFinancialInfo, but an empty argument does nothing and isLoadData is
        // left unchanged.
        if (!TextUtils.isEmpty(financialJson)) {
            String financialInfoJson = SPUtils.getInstance().getString("key_financial_info");
            Map<String, Object> financialInfoMap;
            if (TextUtils.isEmpty(financialInfoJson)) {
                financialInfoMap = new HashMap<>(10);
            } else {
                financialInfoMap = GsonUtils.fromJson(financialInfoJson, Map.class);
            }
            FinancialInfoBean financialInfoBean = GsonUtils.fromJson(financialJson, FinancialInfoBean.class);
            if (financialInfoBean != null) {
                financialInfoMap.put(financialInfoBean.getSeriesId(), financialJson);
                SPUtils.getInstance().put("key_financial_info", GsonUtils.toJson(financialInfoMap));
            }
        }
    }

    /**
     * 获取金融信息(H5调用)
     *
     * @param json 获取金融信息 {"seriesId"：车系Id}
     * @return 金融信息
     */
    public String getFinancialInfo(String json) {
        // Each miss returns the literal "{}", never null or an empty string, so the H5 side always
        // receives parseable JSON.
        if (TextUtils.isEmpty(json)) {
            return "{}";
        }
        FinancialInfoBean vehicleSelectBean = GsonUtils.fromJson(json, FinancialInfoBean.class);
        String financialInfoJson = SPUtils.getInstance().getString("key_financial_info");
        String financialInfo = "";
        if (!TextUtils.isEmpty(financialInfoJson)) {
            Map<String, Object> financialInfoMap = GsonUtils.fromJson(financialInfoJson, Map.class);
            if (vehicleSelectBean.getSeriesId() == null) {
                return "{}";
            }
            financialInfo = (String) financialInfoMap.get(vehicleSelectBean.getSeriesId());
            FinancialInfoBean financialInfoBean = GsonUtils.fromJson(financialInfo, FinancialInfoBean.class);
            // An entry that exists but has no formParmas counts as missing and is answered with
            // "{}".
            if (financialInfoBean == null || financialInfoBean.getFormParmas() == null) {
                return "{}";
            }
        } else {
            return "{}";
        }
        return financialInfo;
    }

    /**
     * 移除金融信息
     *
     * @param seriesId 车系Id
     */
    public void removeFinancialInfoById(String seriesId) {
        // An empty id is ignored, and any parse or write failure is swallowed, so removal never
        // throws.
        if (!TextUtils.isEmpty(seriesId)) {
            String financialInfoJson = SPUtils.getInstance().getString("key_financial_info");
            if (!TextUtils.isEmpty(financialInfoJson)) {
                try {
                    Map<String, Object> financialInfoMap = GsonUtils.fromJson(financialInfoJson, Map.class);
                    financialInfoMap.remove(seriesId);
                    SPUtils.getInstance().put("key_financial_info", GsonUtils.toJson(financialInfoMap));
                } catch (Exception ex) {
                    //异常信息忽略
                }
            }
        }
    }

    /**
     * Unlike getFinancialInfo, this returns null when nothing is found and does not check for
     * formParmas.
     */
    public String getFinancialInfoById(String seriesId) {
        String financialInfoJson = SPUtils.getInstance().getString("key_financial_info");
        if (!TextUtils.isEmpty(financialInfoJson)) {
            Map<String, Object> financialInfoMap = GsonUtils.fromJson(financialInfoJson, Map.class);
            if (seriesId == null) {
                return null;
            }
            return (String) financialInfoMap.get(seriesId);
        }
        return null;
    }

    /**
     * 保存车辆配置信息(H5调用)
     *
     * @param vehicleConfigInfoJson 车辆配置信息
     */
    public void saveVehicleConfigInfoToNative(String vehicleConfigInfoJson) {
        // Only null is rejected; an empty string is stored, and getVehicleConfigInfo then treats
        // it as absent.
        if (vehicleConfigInfoJson != null) {
            SPUtils.getInstance().put("key_vehicle_config_info", vehicleConfigInfoJson);
            isLoadData = true;
        }
    }

    /**
     * 获取车辆配置信息(H5调用)
     *
     * @return 车辆配置信息
     */
    public String getVehicleConfigInfoFromNative() {
        String vehicleJson = SPUtils.getInstance().getString("key_vehicle_config_info");
        try {
            // The stored record must be a JSON object with a "data" field, and only that field is
            // returned. A record without it, or an empty store, ends in the JSONException path and
            // yields "{}".
            vehicleJson = NBSJSONObjectInstrumentation.init(vehicleJson).getString("data");
            if (!TextUtils.isEmpty(vehicleJson)) {
                return vehicleJson;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * Parses the whole stored record, not its "data" field, into VehicleSelectedViewData; returns
     * null when nothing is stored or parsing fails.
     */
    public VehicleSelectedViewData getVehicleConfigInfo() {
        String vehicleJson = SPUtils.getInstance().getString("key_vehicle_config_info");
        VehicleSelectedViewData vehicleSelectedViewData = null;
        if (!TextUtils.isEmpty(vehicleJson)) {
            try {
                vehicleSelectedViewData = GsonUtils.fromJson(vehicleJson, VehicleSelectedViewData.class);
            } catch (Exception ignored) {

            }
        }
        return vehicleSelectedViewData;
    }

    public void removeNativeVehicleInfo() {
        isLoadData = true;
        // Writes an empty string rather than removing the key; every reader here treats an empty
        // value as no record.
        SPUtils.getInstance().put("key_vehicle_config_info", "");
    }

    public void removeAllFinancialInfo() {
        // The empty string clears every series at once; the readers above treat it as no map.
        SPUtils.getInstance().put("key_financial_info", "");
    }

    public String getSeriesId() {
        String seriesId = null;
        // The current series id is the vehicleCode of the stored configuration, or null when none
        // is stored.
        VehicleSelectedViewData vehicleSelectedViewData = getVehicleConfigInfo();
        if (vehicleSelectedViewData != null) {
            seriesId = vehicleSelectedViewData.getVehicleCode();
        }
        return seriesId;
    }

    public boolean isIntercept() {
        return isOnIntercept;
    }

    /**
     * Returns the value it was passed, so a caller can set the flag and test it in one expression.
     */
    public boolean setIntercept(boolean isIntercept) {
        this.isOnIntercept = isIntercept;
        return isIntercept;
    }

    public boolean isLoadData() {
        return isLoadData;
    }

    public boolean setLoadData(boolean isLoadData) {
        this.isLoadData = isLoadData;
        return isLoadData;
    }
}
