/*
 * Presenter for the native side of a Flutter "mine" page: handleRPageJump receives each
 * MethodChannel call and turns its method name into a native navigation, a preference write, a
 * dialog, or an asynchronous request whose outcome goes back through the channel's Result.
 * onSubscribe binds the view and starts a points fetch, and onUnSubscribe drops the view, clears
 * every debounce listener registered under TAG and closes the bottom dialog. Most navigation
 * branches are wrapped by addDebounceClick, which reads the bound view's activity, so the view
 * must be subscribed while calls arrive. The consultant fields are shared state: getConsultantInfo
 * fills them and the chat and phone branches read whatever the last successful lookup stored.
 */
package com.welreria.mine.mvp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rm.kit.util.DebounceClickManager;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.CarChatService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.IMineRouteService;
import com.rm.lib.res.r.provider.MessageCenterService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.provider.VehicleAIService;
import com.rm.lib.res.r.provider.VehicleCloudService;
import com.rm.lib.res.r.provider.VehicleScheduleService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.res.r.route.mine.MineServiceRouteProvider;
import com.rm.lib.res.r.route.onlineservice.OnlineServiceRouterProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.rm.lib.res.r.route.vehic.VehicleExtraRouterConstantsProvider;
import com.rm.lib.res.r.route.zxing.ZxingRouterProvider;
import com.welreria.mine.R;
import com.welreria.mine.constant.FConstants;
import com.welreria.mine.constant.UrlConstants;
import com.welreria.mine.dialog.OnlineServiceDialog;
import com.welreria.mine.model.MineRepository;
import com.welreria.mine.util.MineSpUtils;
import com.welreria.mine.util.MineTrackerUtil;
import com.welreria.mine.util.MineUtils;
import com.welreria.mine.util.UserUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RMinePresenter implements RMineContract.IRMinePresenter ,FConstants{

    /**
     * Used both as the DebounceClickManager group for every listener this presenter adds, so
     * onUnSubscribe can remove them together, and as the tag passed to the token-invalid dialog.
     */
    private static final String TAG = "RMinePresenter";
    //首页改变Tab
    public final static String BROADCAST_R_HOME_CHANGE_TAB = "BROADCAST_R_HOME_CHANGE_TAB";
    /**
     * Intent extra carrying the tab index sent with BROADCAST_R_HOME_CHANGE_TAB; this class only
     * ever sends 0.
     */
    public final static String KEY_R_HOME_CHANGE_TAB = "KEY_R_HOME_CHANGE_TAB";

    /**
     * Null before onSubscribe and after onUnSubscribe; every branch and callback that dereferences
     * it needs the view to be bound at that moment.
     */
    private RMineContract.IRMineView mineView;
    private MineRepository mineRepository;
    private OnlineServiceRouterProvider onlineServiceRouterProvider;
    /**
     * Holds the dialog most recently built by showOnlineServiceDialog so dismissDialog can close
     * it when the view unsubscribes.
     */
    private MgBottomDialog mgBottomDialog;
    /**
     * Set before a sign-in request starts and cleared in both its success and failure callbacks,
     * so a call that arrives in between returns at once without sending a request.
     */
    private boolean isRequestSign;//是否正在请求签到接口，防止用户抖动


    /**
     * Filled together with openId, saImg and saName from a successful consultant lookup; until
     * then the chat and phone branches pass these empty strings.
     */
    private String saMobile = "";
    private String openId = "";
    private String saImg = "";
    private String saName = "";


    /**
     * Built by dependency injection; the repository is the source of every network request this
     * presenter makes.
     */
    @Inject
    public RMinePresenter(MineRepository mineRepository, SharePreferenceHelper sharePreferenceHelper) {
        this.mineRepository = mineRepository;
    }


    @Override
    public void onSubscribe(RMineContract.IRMineView mineView) {
        // The view is stored first so branches and callbacks that arrive after subscription can
        // reach its activity and lifecycle.
        this.mineView = mineView;

        //查询用户积分数据
        getTotalPoint();
    }

    @Override
    public void onUnSubscribe() {
        // Clearing the view first means later callbacks see null; the debounce listeners are
        // removed by the TAG group and the open dialog is closed so neither outlives the page.
        mineView = null;
        DebounceClickManager.removeDebounceByGroup(TAG);
        dismissDialog();
    }

    /**
     * Dispatches on methodCall.method. The route services are fetched once per call and may be
     * null, so each branch checks the one it uses; the bundle and the tracking map are new per
     * call and captured by the debounce listeners. Tracking branches put a label under
     * "pitname_var" and send it as the "R_minepitclick" event. Only the cloud-status,
     * consultant-info and sign-status branches answer result; a method name with no case does
     * nothing.
     */
    @Override
    public void handleRPageJump(MethodCall methodCall, MethodChannel.Result result) {

        // Raw channel argument; the save and toast branches call toString on it directly, so they
        // need a non-null argument.
        Object receiveFlutterData = methodCall.arguments;
        Bundle bundle = new Bundle();

        IMineRouteService mineRouteService = RouterManager.getInstance().getService(IMineRouteService.class);
        MineServiceRouteProvider mineServiceRouteProvider = RouterManager.getInstance().getService(MineServiceRouteProvider.class);
        BrowserRouteProvider browserRouteProvider =  RouterManager.getInstance().getService(BrowserRouteProvider.class);
        VehicleCloudService vehicleCloudService = RouterManager.getInstance().getService(VehicleCloudService.class);
        MessageCenterService messageCenterService = RouterManager.getInstance().getService(MessageCenterService.class);

        Map<String, String> map = new HashMap<>();

        // Branches not wrapped in addDebounceClick run immediately on every call, so repeated taps
        // repeat their action.
        switch (methodCall.method) {
            case "pushLoginPage":
                addDebounceClick("pushLoginPage", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        // The brand code is written under the literal key "brandCode" and again
                        // under the login provider's own key, and navigation happens only when
                        // that provider is available.
                        bundle.putString("brandCode", UserUtils.getInstance().getBrandCode());
                        LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                        if(loginRouteProvider != null){
                            bundle.putString( loginRouteProvider.getLoginExtra().getKeyBrandcode(), UserUtils.getInstance().getBrandCode());
                            RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath(),bundle);
                        }
                    }
                });
                break;
            case "pushUserbook":

                addDebounceClick("pushUserbook", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        RouterManager.getInstance().navigation(VehicleExtraRouterConstantsProvider.instance().getManualPagePath());

                        map.put("pitname_var","车主手册");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;
            case "pushSettingPage":
                addDebounceClick("pushSettingPage", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        // Tracking is sent even when the route service is missing, so the event
                        // can be recorded without any page being opened; most of the other tracked
                        // branches follow the same order.
                        if(mineRouteService != null){
                            mineRouteService.gotoMySettingPage();
                        }
                        map.put("pitname_var","设置");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;
            case "pushAuthOrRights":
                //权益
                MineUtils.gotoWebviewPage(UrlConstants.R_AUTH_AND_RIGHTS_URL,true,"我的权益");
                map.put("pitname_var","我的权益");
                MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                break;
            case "pushFeedback":
                addDebounceClick("pushFeedback", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        if(mineRouteService != null){
                            mineRouteService.gotoMyFeedBackPage();
                        }
                        map.put("pitname_var","意见反馈");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;
            case "pushOrders":
                addDebounceClick("pushOrders", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        if(mineRouteService != null && mineServiceRouteProvider != null){
                            // The order page receives the order type index "0" under the key named
                            // by the mine route provider; both services must be present for the
                            // page to open.
                            bundle.putString(mineServiceRouteProvider.getMineExtra().getOrderTypeIndex(),"0");
                            mineRouteService.gotoMyUnifiedOrderPage(bundle);
                        }
                        map.put("pitname_var","我的订单");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });

                break;
            case "pushCoupons":
                addDebounceClick("pushCoupons", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        if(mineRouteService != null){
                            mineRouteService.gotoMyCouponPage();
                        }
                        map.put("pitname_var","我的票券");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;
            case "pushMyPraise":
                addDebounceClick("pushMyPraise", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        // This branch only records the tap; it opens no page.
                        map.put("pitname_var","获赞");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;
            case "pushCredits":
                //我的积分
                addDebounceClick("pushCredits", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        if(mineRouteService != null){
                            mineRouteService.gotoMyCreditsPage();
                        }
                        map.put("pitname_var","我的积分");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;
            case "pushAttention":
                //我关注的
                addDebounceClick("pushAttention", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        // The helper records its own tracking event before its provider check, so
                        // this listener adds no event of its own.
                        jumpToSocialAttentation();
                    }
                });
                break;
            case "pushFans":
                //我的粉丝
                addDebounceClick("pushFans", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        jumpToSocialFans();
                    }
                });
                break;
            case "pushHelpCenterPage":
                //帮助中心
                addDebounceClick("pushHelpCenterPage", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        MineUtils.gotoWebviewPage(UrlConstants.R_HELP_CENTER_URL, false);
                    }
                });
                break;
            case "pushPost":
                //我的帖子
                addDebounceClick("pushPost", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        jumpToSocialPublish();
                    }
                });
                break;
            case "pushMemberCenter":
                //会员中心
                addDebounceClick("pushMemberCenter", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        // Navigates by a fixed route string rather than a path from a provider.
                        RouterManager.getInstance().navigation("/RMemberCenter/MainPage");
                    }
                });
                break;
            case "pushServiceOnline":
                //在线客服
                if(mineRouteService != null){
                    mineRouteService.gotoOneToOneCustomServicePage(bundle);
                }

                break;
            case "pushUserInfoEdit":
                //个人信息编辑(头像框)
                addDebounceClick("pushUserInfoEdit", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        if(mineRouteService != null){
                            mineRouteService.gotoPersonalInfoPage();
                        }
                        map.put("pitname_var","头像框");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;
            case "saveMobile":
                //保存手机号
                MineSpUtils.setPhoneNumber(!TextUtils.isEmpty(receiveFlutterData.toString()) ? receiveFlutterData.toString() : "");
                break;
            case "checkSaicCloudInfo":
                //检测云服务
                if (vehicleCloudService != null) {
                    // Answers the channel asynchronously with "1" when the cloud status callback
                    // reports true and "0" otherwise; if the cloud service is missing, result is
                    // never answered.
                    vehicleCloudService.getCloudStatus(mineView.getRxAppActivity(), status -> result.success(status ? "1" : "0"));
                }
                break;
            case "saveOwner":

                //是否云车用户
                MineSpUtils.setMarvelXOwner(Boolean.parseBoolean(TextUtils.isEmpty(receiveFlutterData.toString()) ?  "false" :receiveFlutterData.toString()));
                break;


            case "saveSuperM":
                //是否为超级会员
                MineSpUtils.setSupermember(Boolean.parseBoolean(TextUtils.isEmpty(receiveFlutterData.toString()) ?  "false" :receiveFlutterData.toString()));
                break;

            case "saveNickName":
                //保存用户昵称
                MineSpUtils.setNickName(!TextUtils.isEmpty(receiveFlutterData.toString()) ? receiveFlutterData.toString() : "");
                break;
            case "pushScanQRCodePage":
                //扫码页面
                addDebounceClick("pushScanQRCodePage", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        jumptoQrScan();
                    }
                });
                break;

            case "pushSMyPage":
                //品牌切换
                addDebounceClick("pushSMyPage", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        // The switcher provider is fetched inside the listener, so it is looked up
                        // at the time the debounced action runs.
                        SwitcherRouterConstantsProvider switcherRouterConstantsProvider = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
                        if(switcherRouterConstantsProvider != null){
                            RouterManager.getInstance().navigation(switcherRouterConstantsProvider.getSwitcherModuleChangePath());
                        }
                        map.put("pitname_var","品牌切换按钮");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;
            case "pushActivityDetail":
                //跳详情
                addDebounceClick("pushActivityDetail", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
                        if(socialRouteProvider != null && receiveFlutterData != null){
                            // The argument is parsed as a JSON object of string values; for
                            // {"activityType":"2","activityId":"15"} the bundle gets "2" under the
                            // activity-type key and "15" under the detail-id key before
                            // navigating.
                            Gson gson = new Gson();
                            Type type = new TypeToken<Map<String, String>>() {
                            }.getType();
                            Map<String, String> map = gson.fromJson(receiveFlutterData.toString(), type);

                            // A parse yielding null or an empty object skips navigation, but the
                            // tracking below still runs with the outer per-call map, since the
                            // parsed map is scoped to this block.
                            if(map != null && !map.isEmpty()){
                                bundle.putString(socialRouteProvider.getSocialExtra().keyActivityType(),map.get("activityType"));
                                bundle.putString(socialRouteProvider.getSocialExtra().keyActivityDetailId(),map.get("activityId"));

                                RouterManager.getInstance().navigation(socialRouteProvider.getSocialDetailActivityPath(),bundle);
                            }
                        }

                        map.put("pitname_var","我的精彩活动");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });

                break;
            case "pushMyAttentionActivity":
                //我关注的活动
                addDebounceClick("pushMyAttentionActivity", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        if(mineServiceRouteProvider != null){
                            RouterManager.getInstance().navigation(mineServiceRouteProvider.getMyWonderfulPagePath());
                        }
                        map.put("pitname_var","我的精彩活动");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });

                break;
            case "gotoSignIn":
                //签到
                map.put("pitname_var","签到");
                MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                RouterManager.getInstance().navigation("/RMineModule/showSignCalendarPage");
                break;
            case "pushActivityMain":
                //去首页
                addDebounceClick("pushActivityMain", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        SwitcherService service = RouterManager.getInstance().getService(SwitcherService.class);
                        if(service !=null){
                            // Tab 0 is selected through the switcher service and the same index is
                            // broadcast so other listeners follow; tracking here runs only when
                            // the service exists.
                            service.selectTab(0);
                            //通知刷新选中tab
                            LocalBroadcastManager.getInstance(mineView.getRxAppActivity()).sendBroadcast(new Intent(BROADCAST_R_HOME_CHANGE_TAB).putExtra(KEY_R_HOME_CHANGE_TAB,0));
                            map.put("pitname_var","我的精彩活动");
                            MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                        }

                    }
                });
                break;
            case "kRMFlutterPushCustomServiceOnline":
                //在线客服
                addDebounceClick("kRMFlutterPushCustomServiceOnline", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        // Shows the two-item bottom sheet built by showOnlineServiceDialog, which
                        // keeps the dialog in mgBottomDialog for later dismissal.
                        showOnlineServiceDialog(MineUtils.getCustomerService(),false);

                        //跳转在线客服
                        map.put("pitname_var","在线客服");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;
            case "kRMFlutterPushWxMpQrCode":
                addDebounceClick("kRMFlutterPushWxMpQrCode", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
                        if(loginService != null){
                            String token = loginService.getUserToken();
                            // An empty token sends the user to the login page; otherwise the QR
                            // code page opens. Nothing happens when the login service itself is
                            // missing.
                            if(TextUtils.isEmpty(token)){
                                LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                                if(loginRouteProvider != null){
                                    RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath());

                                }
                            }else {
                                RouterManager.getInstance().navigation("/RMineModule/mpQrCodePage");
                            }
                        }
                    }
                });
                break;
            case "pushCloud":
                //预览云
                addDebounceClick("pushCloud", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        if(vehicleCloudService != null){
                            // Enters the cloud feature with the view's activity, so the view must
                            // still be bound when the debounced action runs.
                            vehicleCloudService.entryCloud(mineView.getRxAppActivity());
                        }
                    }
                });
                break;


            case "gotoTakeOutAward":
                //去抽奖
                addDebounceClick("gotoTakeOutAward", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        // Only the build environment "p" picks the P URL; every other value,
                        // including "qa" and "pp", picks the QA-or-PP URL.
                        MineUtils.gotoWebviewPage("p".equals(BaseUrlConfig.getBuildEnv()) ? UrlConstants.R_TAKE_OUT_PRIZE_P_URL : UrlConstants.R_TAKE_OUT_PRIZE_QA_OR_PP_URL, false);
                        map.put("pitname_var","抽奖");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick", map);
                    }
                });
                break;
            case "showToast":
                // Shows the argument's string form as a short toast.
                ToastUtils.showShort(receiveFlutterData.toString());
                break;
            case "savePhotoUrl":
                //保存用户头像地址
                MineSpUtils.setPhotoUrl(!TextUtils.isEmpty(receiveFlutterData.toString()) ? receiveFlutterData.toString() : "");
                break;
            case "tokenInvalid":
                // The login service is obtained through ARouter directly here, unlike the other
                // branches that use RouterManager.
                ILoginService loginService = ARouter.getInstance().navigation(ILoginService.class);
                if (loginService != null) {
                    // Login state is cleared before the invalid-token dialog is shown, and the
                    // dialog's text comes from the view's activity resources.
                    loginService.clearLogin();
                    MineUtils.getInstance(mineView.getAppActivity()).showTokenInvalidDialog(TAG, mineView.getRxAppActivity().getResources().getString(R.string.mine_account_invalid_text));
                }
                break;
            case "pushCarLabelExplanation":
                //ER6标识注释页
                MineUtils.gotoWebviewPage("https://mall.example/wap/content-info.html?aid=32", false, "");
                map.put("pitname_var","ER6标识注释页");
                MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                break;
            case "pushAIPage":
                //AI能力页
                addDebounceClick("pushAIPage", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        VehicleAIService vehicleAIService = RouterManager.getInstance().getService(VehicleAIService.class);
                        if (vehicleAIService != null) {
                            // Starts the AI page with the view's activity.
                            vehicleAIService.start(mineView.getRxAppActivity());
                        }
                    }
                });
                break;
            case "getConsultantInfo":
                //专属顾问
                showOneVOneCustomService(result);
                break;
            case "pushConsultantChat":
                //一对一聊天入口
                if(mineRouteService != null){
                    // Uses the consultant fields from the last successful getConsultantInfo;
                    // before any such call they are empty strings.
                    mineRouteService.gotoOneToOneChatPage(openId, saImg, saName);
                }
                map.put("pitname_var","专属顾问卡片_IM入口");
                MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                break;
            case "pushBindConsultant":
                //一对一顾问绑定
                Uri routeUri = new Uri.Builder().appendQueryParameter("brand", "R").build();
                CarChatService carChatService = RouterManager.getInstance().getService(CarChatService.class);
                if (carChatService != null) {
                    carChatService.handle1V1Extance(routeUri, mineView.getAppActivity());
                }
                break;
            case "pushReplaceConsultant":
                //专属顾问更换
                if(mineRouteService != null){
                    // Records the replace-consultant tap whether or not the route service is
                    // available.
                    mineRouteService.unbindCounselor();
                }
                map.put("pitname_var","专属顾问卡片_更换");
                MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                break;
            case "pushConsultantPhone":
                //专属顾问打电话
                if(mineRouteService != null){
                    // Dials the consultant mobile stored by the last successful consultant lookup.
                    mineRouteService.callCounselor(saMobile);
                }
                map.put("pitname_var","专属顾问卡片_电话按钮");
                MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                break;
            case "callPhone":
                // Unlike the save branches, this one checks for a null argument and does nothing
                // on a null or empty number.
                if(receiveFlutterData != null && !TextUtils.isEmpty(receiveFlutterData.toString())){
                    if(mineRouteService != null){
                        mineRouteService.callCounselor(receiveFlutterData.toString());
                    }
                }
                break;
            case "callTelephone":
                //拨打电话
                MineUtils.callCustomerService(AppUtils.getAppName(), mineView.getRxAppActivity(), MineUtils.getRCallPresalesAftersalesPhone());
                break;
            case "queryRSignInStatus":
                //查询签到状态
                queryRSignInStatus(result);
                break;
            case "pushDriveTest":
                //我的试乘试驾
                addDebounceClick("pushDriveTest", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        if(mineRouteService != null && browserRouteProvider != null){
                            // The test-drive URL is put into the bundle under the browser
                            // provider's URL key before the public web page opens; both services
                            // must be present.
                            bundle.putString(browserRouteProvider.getBrowserExtra().keyDSUrl(), UrlConstants.R_TEST_DRIVE_URL);
                            mineRouteService.gotoPublicWebviewPage(bundle);
                        }
                        map.put("pitname_var","我的试乘试驾");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;
            case "pushInviteDrive":
                //邀请好友试驾
                addDebounceClick("pushInviteDrive", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        MineUtils.gotoWebviewPage(UrlConstants.R_INVITE_FRIEND_TEST_DRIVE_URL, false);
                        map.put("pitname_var","邀请好友试驾");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });

                break;
            case  "pushCapsule":
                //时刻
                addDebounceClick("pushCapsule", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        // Navigates to the moment page by the path from the vehicle-extra route
                        // provider.
                        RouterManager.getInstance().navigation(VehicleExtraRouterConstantsProvider.instance().getMomentPagePath());
                    }
                });
                break;
            case  "pushTrip":
                //行程
                VehicleScheduleService scheduleService = RouterManager.getInstance().getService(VehicleScheduleService.class);
                if (scheduleService != null) {
                    scheduleService.start(mineView.getRxAppActivity());
                }
                break;

            case  "pushpartner":
                //合伙人

                addDebounceClick("pushpartner", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        // The environment test here is reversed from gotoTakeOutAward: only "qa"
                        // picks the QA URL, so "pp" opens the P URL here but the QA-or-PP URL
                        // there.
                        MineUtils.gotoWebviewPage("qa".equals(BaseUrlConfig.getBuildEnv()) ? UrlConstants.R_MY_PARTNER_QA_URL : UrlConstants.R_MY_PARTNER_P_URL, false);
                        map.put("pitname_var","我的合伙人计划");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;

            case "pushMessagePage":
                //跳转消息中心
                addDebounceClick("pushMessagePage", new DebounceClickManager.OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick() {
                        if(messageCenterService != null){
                            // Opens the chat message center when the message center service
                            // exists; tracking runs either way.
                            messageCenterService.navigationToCarChatMessageCenter();
                        }
                        map.put("pitname_var","消息中心");
                        MineTrackerUtil.getInstance().onEvent("R_minepitclick",map);
                    }
                });
                break;
        }

    }

    //跳转扫码页面
    private void jumptoQrScan() {


        // Navigates only when the provider exists and reports a non-empty path; otherwise the tap
        // has no effect.
        ZxingRouterProvider zxingRouterProvider = RouterManager.getInstance().getService(ZxingRouterProvider.class);

        if(zxingRouterProvider != null){
            String zxingRouterPath =zxingRouterProvider.getZxingRouterPath();
            if(!TextUtils.isEmpty(zxingRouterPath)){

                RouterManager.getInstance().navigation(zxingRouterPath);
            }
        }
    }

    /**
     * 发布
     */
    private void jumpToSocialPublish() {
        // Tracking is sent before the provider check, so the event is recorded even when no page
        // opens.
        Map<String, String> map = new HashMap<>();
        map.put("pitname_var", "发布");
        MineTrackerUtil.getInstance().onEvent("R_minepitclick", map);

        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if(socialRouteProvider == null){
            return;
        }

        RouterManager.getInstance().navigation(socialRouteProvider.getSocialPersonalSpacePublishPagePath());
    }

    /**
     * 粉丝
     */
    private void jumpToSocialFans() {
        Map<String, String> map = new HashMap<>();
        map.put("pitname_var", "粉丝");
        MineTrackerUtil.getInstance().onEvent("R_minepitclick", map);

        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if(socialRouteProvider == null){
            return;
        }
        Bundle bundle = new Bundle();
        // The fans page and the follow page share one route path; the value under the page-type
        // key decides which list is shown.
        bundle.putString(socialRouteProvider.getSocialExtra().keyPersonalSpaceFansPageType(),socialRouteProvider.getSocialExtra().personalSpaceFansPage());
        RouterManager.getInstance().navigation(socialRouteProvider.getSocialPersonalSpaceFansPagePath(),bundle);
    }

    /**
     * 关注
     */
    private void jumpToSocialAttentation() {
        Map<String, String> map = new HashMap<>();
        map.put("pitname_var", "关注");
        MineTrackerUtil.getInstance().onEvent("R_minepitclick", map);

        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if(socialRouteProvider == null){
            return;
        }

        Bundle bundle = new Bundle();
        // Same route as jumpToSocialFans, but the page-type value is the follow-page one, so the
        // shared page opens on the followed list.
        bundle.putString(socialRouteProvider.getSocialExtra().keyPersonalSpaceFansPageType(),socialRouteProvider.getSocialExtra().personalSpaceFollowPage());
        RouterManager.getInstance().navigation(socialRouteProvider.getSocialPersonalSpaceFansPagePath(),bundle);
    }

    /**
     * 是否已签到
     */
    private void queryRSignInStatus(MethodChannel.Result result) {
        // Bound to the view's DESTROY_VIEW event, so a response arriving after the view is torn
        // down is not delivered to these callbacks.
        mineRepository.queryRSignInStatus()
                .compose(mineView.<String>bindWithLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String disposable) {
                    }

                    @Override
                    public void onSuccess(String model) {
                        // The sign flag is saved to preferences before the raw string is returned
                        // to Flutter.
                        setSignStatus(model);
                        result.success(model);

                    }

                    @Override
                    public void onFailed(String code, Throwable e) {
                        // Failure sends error code "-1" with the exception message and also shows
                        // that message as a toast.
                        result.error("-1", e.getMessage(), null);
                        mineView.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Stores whether the user has signed in today under "key_is_sign"; null or empty input stores
     * false.
     */
    private void setSignStatus(String isSign) {
        if (!TextUtils.isEmpty(isSign)) {
            // 返回的JSON中 ifSignIn 为 1 表示今日已签到
            SPUtils.getInstance().put("key_is_sign", isSign.contains("ifSignIn\":1"));
        } else {
            SPUtils.getInstance().put("key_is_sign", false);
        }
    }

    /**
     * 签到
     */
    private void gotoRSignIn(MethodChannel.Result result) {
        // While a previous sign-in request is still pending, the new call returns without
        // answering its own Result.
        if (isRequestSign) {
            return;
        }
        isRequestSign = true;
        // The same DESTROY_VIEW binding applies as in queryRSignInStatus.
        mineRepository.gotoRSignIn()
                .compose(mineView.<String>bindWithLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String disposable) {
                    }

                    @Override
                    public void onSuccess(String model) {
                        // The guard is cleared before the result is sent, so a further sign-in can
                        // start as soon as Flutter is answered.
                        isRequestSign = false;
                        result.success(model);
                    }

                    @Override
                    public void onFailed(String code, Throwable e) {
                        // Clearing the guard on failure too keeps one failed request from blocking
                        // every later attempt.
                        isRequestSign = false;
                        result.error("-1", e.getMessage(), null);
                        mineView.showShortToast(e.getMessage());
                    }
                });
    }


    /**查询用户积分数据
     */
    private void getTotalPoint(){
        // Guards against a missing repository before requesting the total points.
        if(mineRepository == null){
            return;
        }

        // Not bound to the view lifecycle, so the request can finish after the view has
        // unsubscribed; the empty string is passed as the request's only argument.
        mineRepository.getTotalPoint("")
                .subscribe(new ResultObserver<Integer>() {

                    @Override
                    public void onLoading(Integer t) {

                    }

                    @Override
                    public void onSuccess(Integer point) {
                        // Stores the total as an int under "totalPoints"; intValue unboxes the
                        // Integer.
                        SPUtils.getInstance().put("totalPoints", point.intValue());

                    }

                    // Failures are dropped, leaving any previously stored total in place.
                    @Override
                    public void onFailed(Integer s, Throwable e) {

                    }
                });
    }

    /**
     * Dismisses the sheet only while it is showing and then always drops the reference, so a
     * second call does nothing.
     */
    private void dismissDialog() {
        if (null != mgBottomDialog) {
            if (mgBottomDialog.isShowing()) {
                mgBottomDialog.dismiss();
            }
            mgBottomDialog = null;
        }
    }

    /**
     * Builds a two-item sheet on the current top activity rather than the view's activity; the
     * item order fixes the menu positions, with online service at 0 and the hotline at 1.
     */
    public void showOnlineServiceDialog(String publicphone,boolean cnxin) {
        ArrayList<String> items = new ArrayList<String>() {
            {
                add(ActivityUtils.getTopActivity().getString(R.string.mine_service_online_service));
                // The hotline item's label is the hotline text followed by a space and the number
                // from MineUtils.
                add(ActivityUtils.getTopActivity().getString(R.string.mine_service_hot_line) + " " + MineUtils.getRCallPresalesAftersalesPhone());
            }
        };

        mgBottomDialog = OnlineServiceDialog.createDialog(ActivityUtils.getTopActivity(), items,
                new MgBottomDialog.OnMenuClickListener() {
                    @Override
                    public void OnMenuClick(View v, int position) {

                        switch (position) {
                            case 0:
                                // The online service provider is looked up lazily on the first tap
                                // at position 0 and cached in the field for later taps.
                                if (onlineServiceRouterProvider == null) {
                                    onlineServiceRouterProvider =
                                            RouterManager.getInstance()
                                                    .getService(OnlineServiceRouterProvider.class);
                                }
                                // 在线客服
                                if (onlineServiceRouterProvider != null) {
                                    RouterManager.getInstance()
                                            .navigation(
                                                    onlineServiceRouterProvider.getOnlineServiceRouterPath());
                                }

                                break;
                            case 1:
                                // 热线电话
                                MineUtils.callCustomerService(AppUtils.getAppName(), ActivityUtils.getTopActivity(), MineUtils.getRCallPresalesAftersalesPhone());
                                break;
                        }
                    }
                });
    }

    /**
     * Answers Flutter with the consultant map or null; a missing route service answers null at
     * once.
     */
    private void showOneVOneCustomService(MethodChannel.Result result) {
        IMineRouteService im = RouterManager.getInstance().getService(IMineRouteService.class);
        if (im == null) {
            result.success(null);
            return;
        }
        im.checkoutHasOne2OneCustomService(new IMineRouteService.IMineRwDataCallBack() {
            @Override
            public void receiveRWSuccessData(Object data) {
                // Only a Map result is accepted; its four entries are copied into the consultant
                // fields before the same map is returned, and any other value answers null and
                // leaves the fields as they were.
                if (data != null && data instanceof Map) {
                    Map<String, String> model = (Map<String, String>) data;
                    saMobile = model.get("saMobile");
                    openId = model.get("openId");
                    saImg = model.get("saImg");
                    saName = model.get("saName");
                    result.success(model);
                } else {
                    result.success(null);
                }
            }

            // The failure callback is empty, so result is not answered when the lookup fails.
            @Override
            public void receiveRWFailedData(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * 获取关注/粉丝/帖子数量
     */
    private void getFansAttentionIssueCount(MethodChannel.Result result) {
        // Returns the counts response string to Flutter unparsed; it follows the same DESTROY_VIEW
        // binding and "-1" error convention as the sign-in calls.
        mineRepository.getRFansAttentionIssueCount()
                .compose(mineView.<String>bindWithLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String disposable) {
                    }

                    @Override
                    public void onSuccess(String model) {
                        result.success(model);
                    }

                    @Override
                    public void onFailed(String code, Throwable e) {
                        result.error("-1", e.getMessage(), null);
                        mineView.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Registers the action under this presenter's TAG group with a per-method key and the bound
     * view's activity, so callers need mineView to be non-null.
     */
    private void addDebounceClick(String key, DebounceClickManager.OnDebounceClickListener listener) {
        DebounceClickManager.addDebounce(TAG, key,mineView.getAppActivity(),listener);
    }
}
