/*
 * Retrofit declarations for the scan module's two POST endpoints. Each sends a request body plus a
 * brandCode query parameter and returns an RxJava Observable of the server's BaseResponse wrapper.
 */
package com.alnetor.module.scanqrcode.biz.scan.model.api;

import com.alnetor.module.scanqrcode.biz.scan.model.bo.ScanReportResponse;
import com.alnetor.module.scanqrcode.biz.scan.model.bo.ScanRulesResponse;
import com.alnetor.module.scanqrcode.biz.scan.model.dto.ScanReportReq;
import com.alnetor.module.scanqrcode.biz.scan.model.dto.ScanRulesReq;
import com.rm.lib.basemodule.model.http.data.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ScanService {

    /**
     * Sends the tab versions the client holds and receives one rules entry per tab.
     */
    @POST("/api/community/scanQr/check/tabVersion")
    Observable<BaseResponse<List<ScanRulesResponse>>> getScanRules(@Body ScanRulesReq scanRulesReq, @Query("brandCode") String brandCode);


    /**
     * Reports a scanned code together with its tab.
     */
    @POST("/api/community/scanQr/report/info")
    Observable<BaseResponse<ScanReportResponse>> reportRules(@Body ScanReportReq scanReportReq, @Query("brandCode") String brandCode);


}
