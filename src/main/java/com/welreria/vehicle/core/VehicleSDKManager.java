/*
 * Static entry points the host app uses to drive the vehicle SDK: it stores the signed-in user's
 * details, sets the components up when the Application starts, clears user state on logout, and
 * forwards each other call to the module that handles it. setupOnApplicationOnCreate belongs in
 * Application.onCreate, injectDependentParam after sign-in and processOnLogout at sign-out.
 * requestUserBindList acts only once a token has been stored. Screen changes go either through
 * Intents started on the given Activity or through ARouter route paths.
 */
package com.welreria.vehicle.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.bind.callback.BindVehicleCallback;
import com.welreria.vehicle.module.VehicleModuleManager;
import com.welreria.vehicle.ble.CarBluetoothService;
import com.welreria.vehicle.charge.VehicleChargeServiceImpl;
import com.welreria.vehicle.charge.activity.ChargeActivity;
import com.welreria.vehicle.charge.activity.ChargeManageActivity;
import com.welreria.vehicle.charge.data.PileInfo;
import com.welreria.vehicle.charge.pile.PileManager;
import com.welreria.vehicle.chargeentry.ChargeEntryManager;
import com.welreria.vehicle.cloud.CloudServiceChecker;
import com.welreria.vehicle.cloud.VehicleCloudServiceCallback;
import com.welreria.vehicle.cloud.entry.CloudLauncher;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.core.component.DependentComponentMaker;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.component.param.VehicleDependentParam;
import com.welreria.vehicle.core.config.ChargeConfig;
import com.welreria.vehicle.dataflow.callback.DataFlowBuyCallback;
import com.welreria.vehicle.dataflow.callback.DetectCanBuyFlowCallback;
import com.welreria.vehicle.flowentry.CallbackManager;
import com.welreria.vehicle.flowentry.FlowPurchaseChecker;
import com.welreria.vehicle.library.base.BaseActivity;
import com.welreria.vehicle.main.callback.CheckHasBindVehicleCallback;
import com.welreria.vehicle.main.callback.QueryDriveRangeInfoCallback;
import com.welreria.vehicle.main.callback.SetPlateNumberCallback;
import com.welreria.vehicle.momententry.MomentModule;
import com.welreria.vehicle.schedule.ScheduleServiceChecker;
import com.welreria.vehicle.schedule.VehicleScheduleServiceCallback;
import com.welreria.vehicle.schedule.entry.ScheduleLauncher;
import com.welreria.vehicle.tts.entrance.TTSEntranceActivity;
import com.welreria.vehicle.feature.PlateNumCallbackProvider;
import com.welreria.vehicle.module.common.AuthStateCache;

import java.util.List;

/**
 * 车云SDK管理器
 */
public final class VehicleSDKManager {

    /**
     * The private constructor keeps the class from being instantiated; every member is static.
     */
    private VehicleSDKManager() {
    }

    /**
     * 注入车云SDK入参
     *
     * @param dependentParam 用户相关参数
     */
    public static void injectDependentParam(VehicleDependentParam dependentParam) {
        // Each value is saved only when it is non-empty, so a null or empty field keeps whatever
        // was cached before, and clearing goes through processOnLogout. A null dependentParam
        // throws NullPointerException on the first getter.
        if (!TextUtils.isEmpty(dependentParam.getToken())) {
            VehicleBusinessCacheManager.saveUserToken(dependentParam.getToken());
        }

        if (!TextUtils.isEmpty(dependentParam.getMobile())) {
            // The mobile number is stored twice, once as given and once through the MD5-hash
            // saver, and processOnLogout blanks both.
            VehicleBusinessCacheManager.saveMobile(dependentParam.getMobile());
            VehicleBusinessCacheManager.saveMobileWithMD5Hash(dependentParam.getMobile());
        }

        if (!TextUtils.isEmpty(dependentParam.getUserId())) {
            VehicleBusinessCacheManager.saveUserId(dependentParam.getUserId());
        }

        if (!TextUtils.isEmpty(dependentParam.getUserName())) {
            VehicleBusinessCacheManager.saveUserName(dependentParam.getUserName());
        }

        if (!TextUtils.isEmpty(dependentParam.getNickname())) {
            VehicleBusinessCacheManager.saveNickname(dependentParam.getNickname());
        }

        if (!TextUtils.isEmpty(dependentParam.getUserPhotoUrl())) {
            VehicleBusinessCacheManager.saveUserPhotoUrl(dependentParam.getUserPhotoUrl());
        }
    }

    /**
     * 注册车云SDK
     *
     * @param application      应用
     * @param enableComplexGps 传给组件初始化的第一个开关
     * @param isDebug          传给组件初始化的第二个开关
     */
    public static DependentComponentMaker setupOnApplicationOnCreate(Application application, boolean enableComplexGps, boolean isDebug) {
        // ChargeConfig is set up only in the main process, while the component provider below runs
        // in every process that creates the Application; its maker is returned unchanged.
        if (ProcessUtils.isMainProcess()) {
            ChargeConfig.init(enableComplexGps, isDebug);
        }

        return VehicleComponentProvider.setupOnApplicationOnCreate(application, enableComplexGps, 2, isDebug);
    }

    public static void processOnRegister() {
        PlateNumCallbackProvider.onRegister();
    }

    /***
     *车云SDK用户登出后——资源清理
     */
    public static void processOnLogout() {
        int initState = PlateNumCallbackProvider.initState;
        // Clears the auth cache, then overwrites every value injectDependentParam can save with an
        // empty string, so a later token check sees an empty token.
        AuthStateCache.getInstance().clear();
        //用户token相关清理
        VehicleBusinessCacheManager.saveUserToken("");
        VehicleBusinessCacheManager.saveMobile("");
        VehicleBusinessCacheManager.saveMobileWithMD5Hash("");
        VehicleBusinessCacheManager.saveUserId("");
        VehicleBusinessCacheManager.saveUserName("");
        VehicleBusinessCacheManager.saveNickname("");
        VehicleBusinessCacheManager.saveUserPhotoUrl("");

        // Disconnects the Bluetooth link through the service obtained with the application
        // context.
        CarBluetoothService.getInstance(Utils.getApp(), false).disconnect();
    }

    /***
     *检查是否已绑定车辆
     * @param callback:
     */
    public static void checkHasBindVehicle(CheckHasBindVehicleCallback callback) {
        PlateNumCallbackProvider.checkHasBindVehicle(callback);
    }

    /***
     *检查车云是否可用
     * @param callback:
     */
    public static void checkVehicleCloudAvailable(VehicleCloudServiceCallback callback) {
        CloudServiceChecker.checkAvailable(callback);
    }

    /***
     *检查车联是否可用
     * @param callback:
     */
    public static void checkVehicleScheduleAvailable(VehicleScheduleServiceCallback callback) {
        ScheduleServiceChecker.checkAvailable(callback);
    }

    /***
     *绑定车辆
     * @param callback:
     */
    public static void dispatchToBind(BindVehicleCallback callback) {
        VehicleModuleManager.getInstance().dispatchToBind(callback);
    }

    /***
     *设置车牌号
     * @param modelCode:
     * @param vin:
     * @param callback:
     */
    public static void dispatchToSetPlateNumber(String modelCode, String vin, SetPlateNumberCallback callback) {
        PlateNumCallbackProvider.setPlateNumber(modelCode, vin, callback);
    }

    /***
     *查看里程
     * @param vehiclePlateNumber:
     * @param callback:
     */
    public static void queryVehicleDriveRangeInfo(String vehiclePlateNumber, QueryDriveRangeInfoCallback callback) {
        PlateNumCallbackProvider.queryDriveRangeInfo(vehiclePlateNumber, callback);
    }

    /***
     *设置Pin码
     */
    public static void dispatchToResetPin() {
        VehicleModuleManager.getInstance().resetPin();
    }

    /***
     *跳转到车云
     * @param act: 跳转的Activity
     */
    public static void dispatchToVehicleCloud(Activity act) {
        CloudLauncher.launch(act);
    }

    /***
     *跳转到充电
     * @param context: 跳转的Activity
     */
    public static void dispatchToVehicleCharge(Activity context) {
        new VehicleChargeServiceImpl();
        //有电桩则进入充电首页，否则进入电桩管理页面
        List<PileInfo> pileInfoList = PileManager.getPileList();
        // Example: a null or empty pile list opens the pile management screen, while a list with
        // one or more piles opens the charge home screen. Both are started from the given
        // Activity.
        if (null == pileInfoList || 0 == pileInfoList.size()) {
            context.startActivity(new Intent(context, ChargeManageActivity.class));
        } else {
            context.startActivity(new Intent(context, ChargeActivity.class));
        }
    }

    /***
     *跳转到车载语音
     * @param context: 跳转的Activity
     */
    public static void dispatchToVehicleTTS(Activity context) {
        context.startActivity(new Intent(context, TTSEntranceActivity.class));
    }

    /***
     *跳转到车联
     * @param act: 跳转的Activity
     */
    public static void dispatchToVehicleSchedule(Activity act) {
        ScheduleLauncher.launch(act);
    }

    /***
     *跳转到车辆手册首页
     */
    public static void dispatchToVehicleManual() {
        // The route path must match the one the target module registers with ARouter; a mismatch
        // shows up only at run time, when navigation finds no route.
        ARouter.getInstance().build("/vehicle_manual/home").navigation();
    }


    /***
     *跳转到首页
     */
    public static void dispatchToVehicleHome() {
        ARouter.getInstance().build("/vehicle_main/showVehicleHomePage").navigation();
    }

    /***
     *跳转到闪电小助手首页
     */
    public static void dispatchToVehicleMomentEventsList() {
        MomentModule momentModule = MomentModule.getInstance();
        momentModule.getClass();
        ARouter.getInstance().build("/vehicle_moment/showFlashAssistantHomePage").navigation();
    }

    /***
     *跳转至充电地图
     */
    public static void dispatchToChargeMap(Context context) {
        ChargeEntryManager.getInstance().openChargeMap(context);
    }

    /***
     *跳转至充电订单详情
     */
    public static void dispatchToChargeOrderDetails(Context context, String orderID) {
        ChargeEntryManager.getInstance().openChargeOrderDetails(context, orderID);
    }

    /***
     *跳转至充电地图
     */
    public static void dispatchToVehicleChargeMap(Context context) {
        // Makes the same call as dispatchToChargeMap, just as the two order-details methods share
        // one call.
        ChargeEntryManager.getInstance().openChargeMap(context);
    }

    /***
     * 跳转至充电订单详情
     * @param context
     *            跳转使用的上下文
     * @param orderID
     *            充电订单号
     */
    public static void dispatchToVehicleChargeOrderDetails(Context context, String orderID) {
        ChargeEntryManager.getInstance().openChargeOrderDetails(context, orderID);
    }

    /***
     *获取选中车辆的VIN
     */
    public static String getSelectVin() {
        // Read through PlateNumCallbackProvider, while setSelectVin writes straight to
        // VehicleBusinessCacheManager.
        return PlateNumCallbackProvider.getSelectVin();
    }

    public static void setSelectVin(String vin) {
        int initState = PlateNumCallbackProvider.initState;
        AuthStateCache.getInstance().getClass();
        VehicleBusinessCacheManager.setSelectVin(vin);
    }

    public static boolean hasBindCar() {
        int initState = PlateNumCallbackProvider.initState;
        // Answered from AuthStateCache, the same cache processOnLogout clears.
        return AuthStateCache.getInstance().hasBindCar();
    }

    public static void requestUserBindList() {
        // The bind list is requested only while a token is cached, so after processOnLogout blanks
        // it this does nothing. The null callback means the caller gets no result from here.
        int initState = PlateNumCallbackProvider.initState;
        //用户有token时请求用户绑定车辆列表
        if (!TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken()))
            PlateNumCallbackProvider.requestBindList(null);
    }

    public static void stopVehicleCloudTransfer() {
        CloudAccountManager.stopTransfer();
    }

    public static void closeAllVehiclePage() {
        // Finishes only activities that extend BaseActivity and leaves the host app's other
        // screens open; an empty list skips the loop.
        List<Activity> activities = ActivityUtils.getActivityList();
        if (!activities.isEmpty()) {
            for (Activity activity : activities) {
                if (activity instanceof BaseActivity) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 探测是否允许购买流量包
     */
    public static void detectCanBuyFlow(DetectCanBuyFlowCallback callback) {
        FlowPurchaseChecker.detectCanBuyFlow(callback);
    }

    /**
     * 购买数据流量包
     */
    public static void dispatchToVehicleDataFlowBuy(DataFlowBuyCallback callback) {
        CallbackManager.getInstance().buyDataFlow(callback);
    }

    /**
     * 数据流量包订单确认
     */
    public static void dispatchToVehicleDataFlowOrderConfirm(String sImei, String sFlowPackageType, String sFlowPrice, String sIccId, String sImsi, String sOrderCnfrmId, DataFlowBuyCallback callback) {
        // The caller's identifiers are passed through unchanged, with the same callback type used
        // by the purchase and order-detail calls.
        CallbackManager.getInstance().confirmOrder(sImei, sFlowPackageType, sFlowPrice, sIccId, sImsi, sOrderCnfrmId, callback);
    }

    /**
     * 数据流量包订单详情
     */
    public static void dispatchToVehicleDataFlowOrderDetail(String sImei, String sOrderCode, DataFlowBuyCallback callback) {
        CallbackManager.getInstance().showOrderDetail(sImei, sOrderCode, callback);
    }
}
