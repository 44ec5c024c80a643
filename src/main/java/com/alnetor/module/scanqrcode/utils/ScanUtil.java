/*
 * Singleton that owns the scan rules kept in the "scan_rules_sp" preferences store, keyed by tab
 * code and stored as JSON text. Reading a missing default-tab entry seeds DEFAULT_RULES_VALUE.
 * cacheScanRules() asks the server, via ScanRepository, for newer rules given the cached tab code
 * and version, and stores default-tab results flagged for update. The constructor injects both
 * fields through the page component, so getInstance depends on ScanComponentProvider supplying its
 * module component at that time.
 */
package com.alnetor.module.scanqrcode.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.alnetor.module.scanqrcode.ScanComponentProvider;
import com.alnetor.module.scanqrcode.biz.scan.model.dto.ScanRulesReq;
import com.alnetor.module.scanqrcode.biz.scan.model.repository.ScanRepository;
import com.alnetor.module.scanqrcode.biz.scan.model.vo.ScanRulesRespBean;
import com.alnetor.module.scanqrcode.di.component.DaggerScanPageComponent;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 扫码工具类
 */
public class ScanUtil {
    private final String TAG = ScanUtil.class.getSimpleName();
    private static ScanUtil instance;
    /**
     * Key under which rules are stored and read by default, and the only tab whose server results
     * are cached.
     */
    public static final String DEFAULT_TAB_CODE = "RB_001";
    /**
     * JSON fallback written when nothing is stored for the default tab: tab "RB_001" at version
     * "1.0.0" with four scene rules, each pairing a ruleValue pattern with a valueReturn route
     * path.
     */
    public static final String DEFAULT_RULES_VALUE = "{\"tabCode\":\"RB_001\",\"tabVersion\":\"1.0.0\",\"updateFlag\":true,\"sceneInfo\":[{\"sceneCode\":\"\",\"sceneVersion\":\"1.0.0\",\"sceneName\":\"群聊\",\"ruleCode\":\"R_001\",\"ruleSeq\":1,\"ruleType\":1,\"ruleMode\":1,\"ruleShift\":\"\",\"ruleInherit\":0,\"ruleChild\":\"\",\"ruleValue\":\"^\\\\{\\\"type\\\":\\\"Rgroupchat\\\",\\\"inviter\\\":\\\"([\\\\s\\\\S]*)\\\",\\\"groupId\\\":\\\"([\\\\s\\\\S]*)\\\"\\\\}\",\"valueMode\":2,\"valueRange\":0,\"valueVerify\":\"\",\"valueType\":0,\"valueReturn\":\"/EaseIMKit/showJoinGroupPage/R\"},{\"sceneCode\":\"\",\"sceneVersion\":\"1.0.0\",\"sceneName\":\"绑车\",\"ruleCode\":\"R_002\",\"ruleSeq\":1,\"ruleType\":1,\"ruleMode\":1,\"ruleShift\":\"\",\"ruleInherit\":0,\"ruleChild\":\"\",\"ruleValue\":\"^[A-HJ-NPR-Z\\\\d]{17}$\",\"valueMode\":2,\"valueRange\":0,\"valueVerify\":\"\",\"valueType\":0,\"valueReturn\":\"/CarControlModule/BindCarResultForQRCode/R\"},{\"sceneCode\":\"\",\"sceneVersion\":\"1.0.0\",\"sceneName\":\"随心控\",\"ruleCode\":\"R_004\",\"ruleSeq\":1,\"ruleType\":1,\"ruleMode\":1,\"ruleShift\":\"\",\"ruleInherit\":0,\"ruleChild\":\"\",\"ruleValue\":\"^BYOD\\\\#([A-HJ-NPR-Z\\\\d]{17})\\\\#[A-Za-z0-9]+\",\"valueMode\":2,\"valueRange\":0,\"valueVerify\":\"\",\"valueType\":0,\"valueReturn\":\"/CarControlModule/ByodResultForQRCode/R\"},{\"sceneCode\":\"\",\"sceneVersion\":\"1.0.0\",\"sceneName\":\"绑车\",\"ruleCode\":\"R_005\",\"ruleSeq\":1,\"ruleType\":0,\"ruleMode\":0,\"ruleShift\":\"\",\"ruleInherit\":0,\"ruleChild\":\"\",\"ruleValue\":\"^\\\\{\\\"vin\\\":\\\"([\\\\s\\\\S]*)\\\",\\\"scode\\\":\\\"([\\\\s\\\\S]*)\\\",\\\"timestamp\\\":([\\\\s\\\\S]*)\\\\}\",\"valueMode\":2,\"valueRange\":0,\"valueVerify\":\"\",\"valueType\":0,\"valueReturn\":\"/CarControlModule/BindCarResultForQRCode/R\"}]}";

    @Inject
    ScanRepository scanRepository;

    @Inject
    SharePreferenceHelper spHelper;

    /**
     * Injection runs here, so spHelper and scanRepository are set before any other method runs.
     */
    private ScanUtil() {
        DaggerScanPageComponent.builder()
                .scanModuleComponent(ScanComponentProvider.getInstance().getModuleComponent())
                .build().inject(this);
    }

    /**
     * Lazily created on the first call; later calls return the same instance, and the check is not
     * synchronized.
     */
    public static ScanUtil getInstance() {
        if (instance == null) {
            instance = new ScanUtil();
        }
        return instance;
    }

    /**
     * Static and independent of the singleton, so it does not build the injection component.
     */
    public static void init(Context context) {
        ZXingLibrary.initDisplayOpinion(context);//初始化二维码扫描库
    }

    public void cacheScanRules() {
        // On a first run with nothing stored, getScanRules seeds the defaults but returns null, so
        // the request carries no tab info; the next call sends "RB_001" and "1.0.0".
        ScanRulesRespBean rulesRespBean = getScanRules();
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
        // Normally already set by the constructor; this re-injects only if the field is still
        // null.
        if (scanRepository == null) {
            DaggerScanPageComponent.builder()
                    .scanModuleComponent(ScanComponentProvider.getInstance().getModuleComponent())
                    .build().inject(this);
        }

        ScanRulesReq scanRulesReq = new ScanRulesReq();
        // If either value is empty, no tab entry is sent and the dto is null.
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
                                // Keeps only default-tab rules flagged for update, storing
                                // item.toString() as the text that getScanRules later parses.
                                if (DEFAULT_TAB_CODE.equals(item.getTabCode()) && item.isUpdateFlag()) {
                                    cacheScanRules(item.getTabCode(), item.toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoading(List<ScanRulesRespBean> data) {

                    }

                    @Override
                    public void onFailed(List<ScanRulesRespBean> data, Throwable throwable) {
                        // Only BaseResponseException is logged; on any failure the stored rules
                        // stay as they were.
                        if (throwable instanceof BaseResponseException) {
                            LogUtils.e(TAG, "get scan rules found error");
                        }
                    }
                });
    }


    public ScanRulesRespBean getScanRules() {
        return getScanRules(DEFAULT_TAB_CODE);
    }

    /**
     * Returns the parsed rules for tabCode, or null. When that key is empty, it stores
     * DEFAULT_RULES_VALUE under the default tab, even for another tabCode, and still returns null
     * for this call. A read or parse exception is printed and also gives null.
     */
    public ScanRulesRespBean getScanRules(String tabCode) {
        ScanRulesRespBean result = null;
        try {
            String rules = spHelper.getString(tabCode);
            if (!TextUtils.isEmpty(rules)) {
                result = GsonUtils.fromJson(rules, ScanRulesRespBean.class);
            } else {
                cacheScanRules(DEFAULT_TAB_CODE, DEFAULT_RULES_VALUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Replaces any text already stored under that tab code, without checking that it parses.
     */
    public void cacheScanRules(String tabCode, String rules) {
        spHelper.putString(tabCode, rules);
    }

    public String getScanRulesVersion() {
        return getScanRulesVersion(DEFAULT_TAB_CODE);
    }

    /**
     * Null when no rules parse for the tab, including the first call that only seeds the defaults.
     */
    public String getScanRulesVersion(String tabCode) {
        ScanRulesRespBean rulesRespBean = getScanRules(tabCode);
        return rulesRespBean == null ? null : rulesRespBean.getTabVersion();
    }
}
