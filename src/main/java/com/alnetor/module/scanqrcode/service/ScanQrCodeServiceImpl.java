/*
 * Refreshes the locally cached scan rules from the server. cacheScanRules reads the stored rules
 * through ScanUtil and sends their tab code and version through ScanRepository, or no tab info
 * when none are cached. On success it writes back any returned default-tab rules flagged for
 * update. The repository is injected lazily on the first request, because the singleton is built
 * by a private constructor with no injection.
 */
package com.alnetor.module.scanqrcode.service;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.alnetor.module.scanqrcode.ScanComponentProvider;
import com.alnetor.module.scanqrcode.biz.scan.model.dto.ScanRulesReq;
import com.alnetor.module.scanqrcode.biz.scan.model.repository.ScanRepository;
import com.alnetor.module.scanqrcode.biz.scan.model.vo.ScanRulesRespBean;
import com.alnetor.module.scanqrcode.di.component.DaggerScanPageComponent;
import com.alnetor.module.scanqrcode.utils.ScanUtil;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.res.r.provider.ScanService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScanQrCodeServiceImpl implements ScanService {

    @Inject
    ScanRepository scanRepository;

    private final String TAG = ScanQrCodeServiceImpl.class.getSimpleName();
    private static ScanQrCodeServiceImpl instance;

    private ScanQrCodeServiceImpl() {

    }

    /**
     * Lazy singleton: the first call creates the instance, later calls return it, and the null
     * check has no locking.
     */
    public static ScanQrCodeServiceImpl getInstance() {
        if (instance == null) {
            instance = new ScanQrCodeServiceImpl();
        }
        return instance;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void cacheScanRules() {
        // ScanUtil.getScanRules returns null on a first run with nothing stored, after seeding the
        // default rules, so that first refresh sends no tab info.
        ScanRulesRespBean rulesRespBean = ScanUtil.getInstance().getScanRules();
        if (rulesRespBean != null) {
            requestScanRules(rulesRespBean.getTabCode(), rulesRespBean.getTabVersion());
        } else {
            requestScanRules(null, null);
        }
    }

    /**
     * 请求扫描规则信息
     */
    private void requestScanRules(String tabCode, String version) {
        // Fills scanRepository through the page component on the first request; later calls skip
        // this because the field is then set.
        if (scanRepository == null) {
            DaggerScanPageComponent.builder()
                    .scanModuleComponent(ScanComponentProvider.getInstance().getModuleComponent())
                    .build().inject(this);
        }

        ScanRulesReq scanRulesReq = new ScanRulesReq();
        // Both values must be non-empty to send a tab entry; for example, code "RB_001" with a
        // null version sends a null dto.
        if (TextUtils.isEmpty(tabCode) || TextUtils.isEmpty(version)) {
            scanRulesReq.setDto(null);
        } else {
            ScanRulesReq.ScanRulesReqData itemData = new ScanRulesReq.ScanRulesReqData();
            itemData.setTabCode(tabCode);
            itemData.setTabVersion(version);
            List<ScanRulesReq.ScanRulesReqData> scanRulesReqDataList = new ArrayList<>();
            scanRulesReqDataList.add(itemData);
            scanRulesReq.setDto(scanRulesReqDataList);
        }
        scanRepository.getScanRules(scanRulesReq)
                .subscribe(new ResultObserver<List<ScanRulesRespBean>>() {
                    @Override
                    public void onSuccess(List<ScanRulesRespBean> data) {
                        if (CollectionUtils.isNotEmpty(data)) {
                            for (ScanRulesRespBean item : data) {
                                // Only default-tab rules with updateFlag true are stored, under
                                // their tab code, as item.toString(), which ScanUtil.getScanRules
                                // later parses with Gson.
                                if (ScanUtil.DEFAULT_TAB_CODE.equals(item.getTabCode()) && item.isUpdateFlag()) {
                                    ScanUtil.getInstance().cacheScanRules(item.getTabCode(), item.toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoading(List<ScanRulesRespBean> data) {

                    }

                    @Override
                    public void onFailed(List<ScanRulesRespBean> data, Throwable throwable) {
                        // Only BaseResponseException failures are logged; other errors end the
                        // request silently and leave the stored rules unchanged.
                        if (throwable instanceof BaseResponseException) {
                            LogUtils.e(TAG, "get scan rules found error");
                        }
                    }
                });
    }
}
