/*
 * Drives the scan screen's logic. It receives decoded text from the view and matches it against
 * the cached rule set from ScanUtil. A single match routes to that page, several matches ask the
 * user to choose, and no match shows a failure dialog and reports the text through ScanRepository.
 * The view is attached by onSubscribe and cleared by onUnSubscribe, and the analysis, dialog and
 * routing paths dereference it, so they must run while a view is attached. Vehicle destinations go
 * through VehicleScanEntrance callbacks that end in either quitScan or rescan on the view.
 */
package com.alnetor.module.scanqrcode.biz.scan.presenter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.module.scanqrcode.R;
import com.alnetor.module.scanqrcode.biz.scan.contract.ScanContract;
import com.alnetor.module.scanqrcode.biz.scan.model.bo.SceneInfo;
import com.alnetor.module.scanqrcode.biz.scan.model.dto.ScanReportReq;
import com.alnetor.module.scanqrcode.biz.scan.model.repository.ScanRepository;
import com.alnetor.module.scanqrcode.biz.scan.model.vo.ScanReportRespBean;
import com.alnetor.module.scanqrcode.biz.scan.model.vo.ScanRulesRespBean;
import com.alnetor.module.scanqrcode.utils.ScanUtil;
import com.rm.kit.widget.MGDialog;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.vehicle.scan.VehicleScanEntrance;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Desc: 扫一扫
 **/
public class ScanPresenter implements ScanContract.IScanPresenter {

    private final String               TAG = ScanPresenter.class.getSimpleName();
    /**
     * Null until onSubscribe runs, and null again after onUnSubscribe.
     */
    private       ScanContract.IScanView view;
    private       ScanRepository       scanRepository;

    @Inject
    public ScanPresenter(ScanRepository repository) {
        scanRepository = repository;
    }

    @Override
    public void onSubscribe(ScanContract.IScanView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    @Override
    public void gotoHelpPage() {
        Bundle bundle = new Bundle();
        BrowserRouteProvider provider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        // With no browser provider registered, the method does nothing.
        if (null != provider) {
            String url;
            // Build envs "pp" and "p" each use their own help host with the navigation bar
            // parameter set to false. "qa" and any unrecognised value fall through to the QA page,
            // which has no such parameter.
            switch (BaseUrlConfig.getBuildEnv()) {
                case "pp":
                    url = "https://help-pp.example/rHelpCenter/#/ScanHelp?Navigationbar=false";
                    break;
                case "p":
                    url = "https://help.example/rHelpCenter/#/ScanHelp?Navigationbar=false";
                    break;


                // QA
                case "qa":
                default:
                    url = "https://help-qa.example/rHelpCenter/#/ScanHelp";
                    break;
            }
            bundle.putString(provider.getBrowserExtra().keyDSUrl(), url);
            RouterManager.getInstance().navigation(provider.getBrowserPagePath(), bundle);
        }
    }

    @Override
    public void onFlashLightChanged(boolean isOpen) {
        CodeUtils.isLightEnable(isOpen);
    }

    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String result) {

        ScanRulesRespBean rulesRespBean = ScanUtil.getInstance().getScanRules();
        // If no rules are cached or the text is empty, the method returns without rescanning,
        // quitting or showing anything.
        if (null != rulesRespBean && !TextUtils.isEmpty(result)) {

            // 能量地图扫描
            if (view.getCurrentTab().equals("RB_002")) {
                // Tab RB_002 skips rule matching entirely and sends the text to the charge map
                // entry. Its callback rescans on false and quits with false on true.
                VehicleScanEntrance.entryChargeMap(view.getAppActivity(), result, result1 -> {
                    if (!result1) {
                        view.rescan();
                    } else {
                        view.quitScan(false);
                    }
                });
                return;
            }


            List<SceneInfo> infos = new ArrayList<>();
            // String.matches needs the whole text to match each ruleValue regex: with ruleValue
            // "ABC.*", the text "ABC123" matches but "xABC123" does not. Every matching scene is
            // kept, in rule order.
            for (SceneInfo info : rulesRespBean.getSceneInfo()) {
                if (result.matches(info.getRuleValue())) {
                    infos.add(info);
                }
            }
            // No match shows the invalid dialog and reports the text, two or more matches open the
            // chooser, and exactly one routes directly.
            if (CollectionUtils.isEmpty(infos)) {
                this.showFailedDialog("识别无效");
                reportScanResult(result);
            } else if (infos.size() > 1) {
                showConflictDialog(infos, result);
            } else {
                routeToPage(infos.get(0).getValueReturn(), result);
            }
        }
    }

    /**
     * 根据返回的结果实现路由跳转到对应到产品目标界面
     */
    private void routeToPage(String scene, String qrCode) {
        // An empty scene returns silently, leaving the scanner open with nothing shown.
        if (TextUtils.isEmpty(scene)) return;
        // The three vehicle paths are handed to VehicleScanEntrance, and only engine login quits
        // with true on success. Any other scene is treated as a router path, opened with the text
        // under the "qrcode" key. The scan then quits at once without waiting for the navigation.
        switch (scene) {
            case "/CarControlModule/BindCarResultForQRCode/R":
                VehicleScanEntrance.entryBindBusiness(view.getAppActivity(), qrCode, startSuccess -> handleVehicleRoute(startSuccess, false));
                break;
            case "/CarControlModule/CarEngineLoginResultForQRCode/R":
                VehicleScanEntrance.entryVehicleLogin(view.getAppActivity(), qrCode, startSuccess -> handleVehicleRoute(startSuccess, true));
                break;
            case "/CarControlModule/ByodResultForQRCode/R":
                VehicleScanEntrance.entryBYOD(view.getAppContext(), qrCode, startSuccess -> handleVehicleRoute(startSuccess, false));
                break;
            default:
                Bundle bundle = new Bundle();
                bundle.putString("qrcode", qrCode);
                RouterManager.getInstance().navigation(scene, bundle);
                view.quitScan(true);
                break;
        }
    }

    /**
     * Shared callback for the vehicle entries: success quits with the given flag, and failure
     * rescans.
     */
    private void handleVehicleRoute(final boolean startSuccess, boolean lockFlag) {
        if (startSuccess) {
            view.quitScan(lockFlag);
        } else {
            view.rescan();
        }
    }

    private void showConflictDialog(List<SceneInfo> infos, String qrCode) {
        MgBottomDialog.Builder builder = new MgBottomDialog.Builder(view.getAppContext());
        // Menus are added in the same order as infos, so a click position indexes infos directly;
        // with two matches, position 1 routes the second scene. Positions outside the list are
        // ignored.
        for (SceneInfo info : infos) {
            builder.addMenu(info.getSceneName(), R.color.scan_color_0f294d);
        }
        builder.setTitle("请选择转跳至下面哪一项");
        builder.setCancelText("取消");
        builder.setOnMenuClickListener((menuView, position) -> {
            if (position >= 0 && position < infos.size()) {
                routeToPage(infos.get(position).getValueReturn(), qrCode);
            }
        });
        builder.create(); // builds and shows the dialog
    }

    private void reportScanResult(String result) {
        // Sends the raw text, the current tab and the cached rules version.
        ScanReportReq req = new ScanReportReq();
        req.setQrInfo(result);
        req.setTabCode(view.getCurrentTab());
        req.setTabVersion(ScanUtil.getInstance().getScanRulesVersion());
        scanRepository.reportRules(req)
                      .subscribe(new ResultObserver<ScanReportRespBean>() {
                          @Override
                          public void onSuccess(ScanReportRespBean data) {
                              // The reply's JSON is cached under the reply's tab code only when
                              // the server sets updateFlag. Otherwise the cached rules stay as
                              // they are.
                              if(data.isUpdateFlag()){
                                  // cache
                                  ScanUtil.getInstance().cacheScanRules(data.getTabCode(),data.toString());
                              }
                          }

                          @Override
                          public void onFailed(ScanReportRespBean data, Throwable e) {
                              // Only BaseResponseException failures are logged; any other error is
                              // dropped silently.
                              if (e instanceof BaseResponseException) {
                                  BaseResponseException exception = (BaseResponseException) e;
                                  String errorCode = exception.getErrorCode();
                                  String errorMsg = exception.getErrorMessage();
                                  LogUtils.e(TAG, "report scan result found error: " + errorCode + " msg: " + errorMsg);
                              }

                          }

                          @Override
                          public void onLoading(ScanReportRespBean data) {

                          }
                      });
    }


    /**
     * 提示信息
     */
    private void showFailedDialog(String info) {
        // The positive button dismisses the dialog and rescans. The cancel button dismisses it and
        // quits with true.
        MGDialog dialog = MGDialog.showConfirmDialog(view.getAppContext(), false, info, "退出", "继续扫描", new MGDialog.OnPositiveClickListener() {
            @Override
            public void onPositiveClick(View v, Dialog dialog) {
                dialog.dismiss();
                view.rescan();
            }
        });

        dialog.setOnCancelClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
            view.quitScan(true);
        });

    }

    @Override
    public void onAnalyzeFailed() {
        // Shows the failure dialog before telling the view that the analysis failed.
        this.showFailedDialog("无法识别");
        view.onAnalyzeFailed();
    }
}
