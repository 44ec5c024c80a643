/*
 * Routes user-centre navigation requests to other modules. Most navigation methods look up a
 * provider through RouterManager and navigate to the path it returns, doing nothing when that
 * provider is not registered. Brand-dependent routes check isRBrand, which reads the brand code
 * from SwitcherService. checkoutHasOne2OneCustomService asks the IM client for an exclusive
 * adviser and reports a result map to the caller on the main thread through the shared handler.
 * The dial methods work on the current top activity and ask for the phone permission before
 * showing a dialog or starting a dial intent.
 */
package com.welreria.mine.provider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IMineRouteService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.coupon.CouponRouterProvider;
import com.rm.lib.res.r.route.feedback.FeedbackRouterProvider;
import com.rm.lib.res.r.route.messagecenter.MessageCenterRouteProvider;
import com.rm.lib.res.r.route.order.IOrderServiceRouteProvider;
import com.rm.lib.res.r.route.point.PointRouteProvider;
import com.rm.lib.res.r.route.setting.SettingRouterProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.common.OnNetResponse;
import com.welreria.rmim.salecard.RMIMActivityLifeUtil;
import com.welreria.rmim.salecard.models.RMIMCardSaleResponseBean;
import com.welreria.rmim.salecard.models.RMIMCardSaleSaleExclusiveBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineRouteServiceImpl implements IMineRouteService {

    private static final String TAG = "MineRouteServiceImpl";

    /**
     * Bound to the main looper, so every callback posted in checkoutHasOne2OneCustomService runs
     * on the UI thread whichever thread delivers the network response.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void init(Context context) {

    }

    @Override
    public void gotoMyUnifiedOrderPage(Bundle bundle) {
        // A new bundle is built that carries only the order-type index, set to "0", under the key
        // named by OrderExtra. If either the provider or its OrderExtra is null, the method does
        // nothing.
        IOrderServiceRouteProvider orderServiceRouteProvider = RouterManager.getInstance().getService(IOrderServiceRouteProvider.class);
        if (orderServiceRouteProvider != null) {
            IOrderServiceRouteProvider.OrderExtra orderExtra = orderServiceRouteProvider.getOrderExtra();
            if (orderExtra != null) {
                Bundle orderBundle = new Bundle();
                orderBundle.putString(orderExtra.getKeyOrderTypeIndex(), "0");
                RouterManager.getInstance().navigation(orderServiceRouteProvider.getMyUnifiedOrderPath(), orderBundle);
            }
        }
    }

    @Override
    public void gotoMyCollectPage() {
    }

    @Override
    public void gotoMyInvitationPage(Bundle bundle) {

    }

    @Override
    public void gotoMyPublishPage(Bundle bundle) {

    }

    @Override
    public void gotoMyCouponPage() {
        // As with the other goto methods, navigation happens only when the provider is registered,
        // and otherwise the call silently does nothing.
        CouponRouterProvider couponRouterProvider = RouterManager.getInstance().getService(CouponRouterProvider.class);
        if (couponRouterProvider != null) {
            RouterManager.getInstance().navigation(couponRouterProvider.getCouponListPagePath());
        }
    }

    @Override
    public void gotoMyCreditsPage() {
        PointRouteProvider pointRouteProvider = RouterManager.getInstance().getService(PointRouteProvider.class);
        if (pointRouteProvider != null) {
            RouterManager.getInstance().navigation(pointRouteProvider.getPointHomePagePath());
        }
    }

    @Override
    public void gotoPersonalInfoPage() {
        // The personal space page opens only for the R brand. For any other brand code, or when
        // SwitcherService is missing, this method does nothing.
        if (isRBrand()) {
            SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
            if (socialRouteProvider != null) {
                RouterManager.getInstance().navigation(socialRouteProvider.getSocialPersonalSpacePagePath());
            }
        }
    }

    @Override
    public void gotoMySettingPage() {
        SettingRouterProvider settingRouterProvider = RouterManager.getInstance().getService(SettingRouterProvider.class);
        if (settingRouterProvider != null) {
            RouterManager.getInstance().navigation(settingRouterProvider.getAppSettingPagePath());
        }
    }

    @Override
    public void gotoPublicWebviewPage(Bundle bundle) {

        BrowserRouteProvider browserService = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (null != browserService) {
            // The caller's bundle is passed through unchanged, so whatever arguments the browser
            // page needs must already be in it.
            RouterManager.getInstance().navigation(browserService.getBrowserPagePath(), bundle);
        }
    }

    /**
     * 跳转我的反馈页
     */
    @Override
    public void gotoMyFeedBackPage() {
        FeedbackRouterProvider feedbackRouterProvider = RouterManager.getInstance().getService(FeedbackRouterProvider.class);
        if (feedbackRouterProvider != null) {
            String path = feedbackRouterProvider.getFeedbackModuleEntrancePagePath();
            RouterManager.getInstance().navigation(path);
        }
    }

    @Override
    public void gotoHomeRecommendPage(Bundle bundle) {

    }

    @Override
    public void gotoMemberRightPage() {

    }

    @Override
    public void gotoMySuperVipMemberPage(Bundle bundle) {

    }

    @Override
    public void gotoMyCarOwnerManualPage() {

    }

    @Override
    public void gotoCarCertificationManagermentPage() {

    }

    @Override
    public void gotoEverydayWelfarePage(Bundle bundle) {

    }

    @Override
    public void gotoOneToOneCustomServicePage(Bundle bundle) {

    }

    @Override
    public void gotoDdriveTestSPage() {

    }

    @Override
    public void gotoCustomerServiceSPage() {

    }

    @Override
    public void gotoCarrecommendSPage() {

    }

    @Override
    public void gotoCarOwnerCertificationSPage() {

    }

    @Override
    public void gotoWeChatQCodePage() {

    }

    @Override
    public void gotoMyAttentionPage(Bundle bundle) {

    }

    @Override
    public void gotoMyFansPage(Bundle bundle) {

    }

    @Override
    public void gotoCreditsMallSPage() {

    }

    /**
     * 跳转消息中心页面
     */
    @Override
    public void gotoMessageCenterPage() {
        MessageCenterRouteProvider messageCenterService = RouterManager.getInstance().getService(MessageCenterRouteProvider.class);
        // Without the provider neither message-centre path can be reached, so the method returns
        // before it checks the brand.
        if (null == messageCenterService) {
            return;
        }
        // The R brand gets the R path. Every other brand code falls to the RW path, and so does
        // the case where SwitcherService is missing.
        if (isRBrand()) {
            RouterManager.getInstance().navigation(messageCenterService.getRMessageCenterPagePath());

        } else {
            RouterManager.getInstance().navigation(messageCenterService.getRWMessageCenterPagePath());
        }
    }

    @Override
    public void rx5EquityJump(String s) {

    }

    /**
     * 品牌码为 "4" 时为 R 品牌
     */
    private boolean isRBrand() {

        SwitcherService switchService = RouterManager.getInstance().getService(SwitcherService.class);
        // A missing SwitcherService counts as not the R brand. The literal comes first in equals,
        // so a null brand code gives false instead of throwing.
        return switchService != null && "4".equals(switchService.getBrandCode());
    }

    /**
     * 检查是否有专属顾问
     */
    @Override
    public void checkoutHasOne2OneCustomService(IMineRwDataCallBack callBack) {

        // When the device is offline the method returns before any request is made, so the
        // callback is never invoked and the caller gets no showType.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        // The query parameters are fixed. serviceType is passed as the integer 0 and the rest are
        // passed as strings.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("classfication", "R");
        stringObjectMap.put("company", "welreria");
        stringObjectMap.put("application", "R");
        stringObjectMap.put("serviceType", 0);

        // One result map is shared by all branches. "showType" is "0" for a failed request, an
        // empty response, a destroyed top activity, a parse failure or a non-zero status; "2" for
        // a successful reply with no advisers; and "1" when adviser fields are filled in.
        final Map<String, Object> map = new HashMap<>();

        // The outcome arrives through OnNetResponse. Each reporting path below posts to handler
        // instead of calling callBack directly.
        RMIMClient.getInstance().getSaleExclusive(stringObjectMap, new OnNetResponse() {
            @Override
            public void onResponse(String response) {
                Log.d("getSaleExclusive", "onResponse: 获取R标专属顾问：" + response);
                // An empty body is treated as having no adviser data and is reported with showType
                // "0".
                if (TextUtils.isEmpty(response)) {
                    if (callBack != null) {
                        map.put("showType", "0");
                        handler.post(() -> callBack.receiveRWSuccessData(map));
                    }
                    return;
                }
                // If the top activity has been destroyed, parsing is skipped and the caller still
                // receives showType "0".
                if (RMIMActivityLifeUtil.isDestroy(ActivityUtils.getTopActivity())) {
                    if (callBack != null) {
                        map.put("showType", "0");
                        handler.post(() -> callBack.receiveRWSuccessData(map));
                    }
                    return;
                }

                Gson gson = new Gson();
                RMIMCardSaleResponseBean<RMIMCardSaleResponseBean.RMIMCardSaleExclusiveData<RMIMCardSaleSaleExclusiveBean>> responseBean = null;
                try {
                    // TypeToken keeps the nested generic arguments, so Gson can build the inner
                    // data and adviser bean objects. A plain class literal would lose them to
                    // erasure.
                    Type type = new TypeToken<RMIMCardSaleResponseBean
                            <RMIMCardSaleResponseBean
                                    .RMIMCardSaleExclusiveData<RMIMCardSaleSaleExclusiveBean>>>() {
                    }.getType();
                    responseBean = NBSGsonInstrumentation.fromJson(gson, response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs a non-null bean, status 0 and non-null data. Anything else is
                // reported the same way as a failure.
                if (responseBean != null && responseBean.getStatus() == 0 && responseBean.getData() != null) {
                    List<RMIMCardSaleSaleExclusiveBean> accountBeanList = responseBean.getData().getCustomerInfoList();
                    // A successful reply with a null or empty adviser list reports "2". The map is
                    // filled before the callback check, but it is posted only when a callback
                    // exists.
                    if (accountBeanList == null || accountBeanList.isEmpty()) {
                        map.put("showType", "2");
                        if (callBack != null) {
                            handler.post(() -> callBack.receiveRWSuccessData(map));
                        }
                        return;
                    }
                    if (null != callBack) {
                        // Only the first adviser in the list is reported, and any others are
                        // ignored.
                        RMIMCardSaleSaleExclusiveBean bean = accountBeanList.get(0);
                        map.put("dealerAddress", bean.getDealerAddress());
                        map.put("dealerCode", bean.getDealerCode());
                        // Name precedence: extation rName, then dealer full name, then dealer
                        // name. For example, dealerName "A" with full name "B" and extation
                        // {"rName":"C"} gives "C". With no extation it gives "B". With an empty
                        // full name and no extation it gives "A".
                        String dealerName = bean.getDealerName();
                        String rName = bean.getDealerFullName();
                        String extation = bean.getExtation();
                        if (!TextUtils.isEmpty(extation)) {
                            JSONObject json = null;
                            try {
                                json = NBSJSONObjectInstrumentation.init(extation);
                                // optString returns an empty string for a missing key, so the
                                // override happens only when rName holds text.
                                String extRName = json.optString("rName");
                                if (!TextUtils.isEmpty(extRName)) {
                                    rName = extRName;
                                }
                            } catch (JSONException e) {
                                // A malformed extation string leaves rName at the dealer full
                                // name.
                                e.printStackTrace();
                            }
                        }
                        if (!TextUtils.isEmpty(rName)) {
                            dealerName = rName;
                        }
                        map.put("dealerName", dealerName);
                        map.put("openId", bean.getOpenId());
                        map.put("saMobile", bean.getSaMobile());
                        map.put("saName", bean.getSaName());
                        map.put("saImg", bean.getSaImg());
                        map.put("saPosition", bean.getSaPosition());
                        map.put("dealerLatitude", bean.getDealerLatitude());
                        map.put("dealerLongitude", bean.getDealerLongitude());
                        // showType "1" is set after every adviser field, and the map is posted
                        // only once it is complete.
                        map.put("showType", "1");
                        handler.post(() -> callBack.receiveRWSuccessData(map));
                    }
                } else {
                    if (callBack != null) {
                        map.put("showType", "0");
                        handler.post(() -> callBack.receiveRWSuccessData(map));
                    }
                }


            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d("getSaleExclusive", "onFailure: 获取R标专属顾问：" + msg);
                // Unlike the other branches, showType is written here even when there is no
                // callback.
                map.put("showType", "0");
                if (null != callBack) {
                    // On failure the callback receives the map with showType "0", like the other
                    // unsuccessful branches.
                    handler.post(() -> callBack.receiveRWSuccessData(map));
                }
            }
        });
    }

    @Override
    public void unbindCounselor() {
        // The dialog and the dial intent both need a live activity. Without one, nothing is shown.
        Activity activity = ActivityUtils.getTopActivity();
        if (null == activity || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // The dialog is built only after CALL_PHONE is granted. If the permission is refused,
        // nothing further happens.
        PermissionsUtil.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                new MgBottomDialog.Builder(activity).setTitle("请联系客服人员帮您完成专属顾问更换")
                        .addMenu("客服电话 4001234567").setOnMenuClickListener((view, position) -> {
                    // ACTION_DIAL opens the dialer with the fixed service number filled in and
                    // leaves the user to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + "4001234567"));

                    activity.startActivity(intent);
                }).create();
            }

            @Override
            public void permissionDenied(String[] permissions) {

            }
        }, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void callCounselor(String phone) {
        // An empty phone number returns before any activity lookup or permission request.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (null == activity || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        PermissionsUtil.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                // The number is appended after the tel: scheme exactly as given.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }

            @Override
            public void permissionDenied(String[] permissions) {

            }
        }, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void gotoOneToOneChatPage(String account, String name, String avatar) {
        // A blank account, or no live top activity, stops the call before the group-chat service
        // is looked up. If that service is missing, nothing opens.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (null == activity || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        GroupChatService groupChatService = RouterManager.getInstance().getService(GroupChatService.class);
        if (null != groupChatService) {
            groupChatService.exclusive();
        }
    }
}
