/*
 * Wraps three points endpoints of PointApi in NetworkBoundResource pipelines, each returned as an
 * Observable of Resource. In each pipeline, createCall sends the caller's string payload through
 * PointApi and routes the BaseResponse through BaseResponseConvert. dataTransform then maps the
 * body type (a JsonObject or a String) to the value subscribers receive. Every transform reads the
 * body's "content" field and falls back to a default when something is absent: null for point
 * records, 0 for total points and "0" for the expired count.
 */
package com.welreria.point.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.point.api.BaseResponseConvert;
import com.welreria.point.api.PointApi;
import com.welreria.point.bean.bo.PointRecordResponse;
import com.welreria.point.bean.bo.TotalPointResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class PointRepository {
    private static final String TAG = "PointRepository";
    /**
     * Source of the raw request observables; each public method wraps exactly one of its calls.
     */
    private PointApi pointService;

    @Inject
    public PointRepository(PointApi pointService) {
        this.pointService = pointService;
    }

    public Observable<Resource<PointRecordResponse>> getPointRecord(String data) {
        return new NetworkBoundResource<PointRecordResponse, JsonObject>() {
            @Override
            protected PointRecordResponse dataTransform(JsonObject JsonObject) {
                if (JsonObject != null) {
                    JsonObject js = null;
                    js = JsonObject.getAsJsonObject("content");
                    if (js != null) {
                        return GsonUtils.fromJson(GsonUtils.toJson(js), PointRecordResponse.class);
                    }
                    return null;
                }
                return null;
            }

            @Override
            protected Observable<BaseResponse<JsonObject>> createCall() {
                return pointService.getPointRecord(data).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();

    }

    public Observable<Resource<Integer>> getTotalPoint(String data) {
        return new NetworkBoundResource<Integer, String>() {
            @Override
            protected Integer dataTransform(String jsonStr) {
                if (jsonStr != null) {
                    JSONObject json = null;
                    try {
                        // Parses the string body as a JSON object. Malformed text raises
                        // JSONException, which the catch below turns into the 0 default.
                        json = NBSJSONObjectInstrumentation.init(jsonStr);
                        if (json != null) {
                            // optString returns the "content" value as text, and a nested object
                            // comes back as its JSON text. A missing "content" gives an empty
                            // string, which Gson maps to null, so the method falls through to 0.
                            TotalPointResponse besObj = GsonUtils.fromJson(json.optString("content"), TotalPointResponse.class);
                            if (besObj != null) {
                                return besObj.getPoints();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // A null body, a null mapping or a parse error all end here, so this transform
                // never yields null.
                return 0;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return pointService.getTotalPoint(data).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();

    }

    public Observable<Resource<String>> getExpiredPointsCount(String data) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected String dataTransform(String jsonStr) {
                if (jsonStr != null) {
                    JSONObject json = null;
                    try {
                        // Same parsing as the total-points transform; a JSONException is caught
                        // and results in "0".
                        json = NBSJSONObjectInstrumentation.init(jsonStr);
                        if (json != null) {
                            // The "content" value is returned as text without conversion; for
                            // example, a numeric content of 5 becomes "5".
                            String count = json.optString("content");
                            if (!TextUtils.isEmpty(count)) {
                                return count;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // A null body, an empty or missing "content", or malformed JSON all give "0".
                return "0";
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return pointService.getExpiredPoints(data).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();

    }

}
