/*
 * Retrofit declaration of the two live-room endpoints. Both are POST requests, and each returns an
 * RxJava Observable that wraps its payload in BaseLiveResponse. The paths repeat the strings in
 * LiveUrlConfig and resolve against the Retrofit instance's base URL.
 */
package com.welreria.live.config.api;

import com.welreria.live.model.bo.BaseLiveResponse;
import com.welreria.live.model.bo.LiveRoomInfoResponse;
import com.welreria.live.model.bo.LiveRoomListResponse;
import com.welreria.live.model.dto.LiveRoomInfoRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveService {

    @POST("aianchor/liveBroadcast/getRList")
    Observable<BaseLiveResponse<LiveRoomListResponse>> getLiveRoomList();

    /**
     * The configured converter serializes the request object as the POST body.
     */
    @POST("aianchor/liveBroadcast/getRInfoById")
    Observable<BaseLiveResponse<LiveRoomInfoResponse>> getLiveRoomInfo(@Body LiveRoomInfoRequest liveRoomInfoRequest);
}
