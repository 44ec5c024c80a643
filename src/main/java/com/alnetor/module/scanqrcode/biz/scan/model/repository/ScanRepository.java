/*
 * Wraps the two scan endpoints of ScanService in NetworkBoundResource instances and exposes each
 * as an Observable of Resource. Each maps the raw response types into the vo beans the presenter
 * consumes. getScanRules fetches rule sets and turns each ScanRulesResponse into a
 * ScanRulesRespBean. reportRules posts a scan outcome and wraps the reply in a ScanReportRespBean.
 * Both pass the same fixed second argument to the service, and both answer false to
 * isNeedShowErrorToast for every error code and message.
 */
package com.alnetor.module.scanqrcode.biz.scan.model.repository;

import com.blankj.utilcode.util.CollectionUtils;
import com.alnetor.module.scanqrcode.biz.scan.model.api.ScanService;
import com.alnetor.module.scanqrcode.biz.scan.model.bo.ScanReportResponse;
import com.alnetor.module.scanqrcode.biz.scan.model.bo.ScanRulesResponse;
import com.alnetor.module.scanqrcode.biz.scan.model.dto.ScanReportReq;
import com.alnetor.module.scanqrcode.biz.scan.model.dto.ScanRulesReq;
import com.alnetor.module.scanqrcode.biz.scan.model.vo.ScanReportRespBean;
import com.alnetor.module.scanqrcode.biz.scan.model.vo.ScanRulesRespBean;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Desc: 扫一扫 data model
 **/
public class ScanRepository {

    /**
     * The repository's only collaborator; it is set once by the injected constructor and used by
     * both request methods.
     */
    private ScanService scanService;

    @Inject
    public ScanRepository(ScanService service) {
        scanService = service;
    }


    /**
     * 获取扫码相关规则
     */
    public Observable<Resource<List<ScanRulesRespBean>>> getScanRules(ScanRulesReq req) {
        return new NetworkBoundResource<List<ScanRulesRespBean>, List<ScanRulesResponse>>() {

            @Override
            protected boolean isNeedShowErrorToast(String errorCode, String errorMessage) {
                return false;
            }

            @Override
            protected Observable<BaseResponse<List<ScanRulesResponse>>> createCall() {
                return scanService.getScanRules(req, "4");
            }

            @Override
            protected List<ScanRulesRespBean> dataTransform(List<ScanRulesResponse> scanRulesResponses) {
                // Null or empty input yields null rather than an empty list, so subscribers must
                // handle a null data value. Otherwise each response becomes one bean in the same
                // order; for example, three responses give a three-element list.
                if (CollectionUtils.isEmpty(scanRulesResponses)) return null;
                List<ScanRulesRespBean> respBeans = new ArrayList<>();
                for (ScanRulesResponse response : scanRulesResponses) {
                    respBeans.add(new ScanRulesRespBean(response));
                }
                return respBeans;
            }
        }.asObservable();
    }


    /**
     * 提交扫码结果
     */
    public Observable<Resource<ScanReportRespBean>> reportRules(ScanReportReq req) {
        return new NetworkBoundResource<ScanReportRespBean, ScanReportResponse>() {

            @Override
            protected boolean isNeedShowErrorToast(String errorCode, String errorMessage) {
                return false;
            }

            @Override
            protected Observable<BaseResponse<ScanReportResponse>> createCall() {
                return scanService.reportRules(req, "4");
            }

            @Override
            protected ScanReportRespBean dataTransform(ScanReportResponse response) {
                // Wraps the reply directly with no null check. The bean constructor copies its
                // scene list, and that copy throws NullPointerException if the list is null.
                return new ScanReportRespBean(response);
            }
        }.asObservable();
    }

}
