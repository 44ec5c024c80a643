/*
 * Turns raw push payloads into app navigation and passes push events between modules. Message text
 * is parsed as JSON, and only messages with one platForm value go on to navigationPushDetailPage.
 * That method first reports an analytics click, then tries three routes in order: a direct ARouter
 * path, the business-module handlers, and finally the switcher stage page. getPushBundle builds
 * the extras shared by every route. The two post methods wrap content in sticky PushEventBean
 * events that PushServiceImpl consumes.
 */
package com.welreria.push.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.PushBusinessHandlerService;
import com.rm.lib.res.r.provider.PushEventHandlerService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.welreria.push.bean.CmnsMessageBean;
import com.welreria.push.bean.PushEventBean;
import com.welreria.push.di.PushBusinessProvider;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushEventHandlerServiceImpl implements PushEventHandlerService {

    private static final String TAG = "PushEventService";

    private static final String APPLICATION_ANDROID = "安卓";

    private static final String BRAND_ROEWE = "荣威";

    private static final String BRAND_R = "R标";

    private Context mContext;

    /**
     * 路由到业务模块提供的推送跳转业务服务
     */
    public static final List<String> BUSINESS_PROVIDER_PATH = Arrays.asList("/RPushVehicleModule/vehiclePushProvider",
            "/RPushSocialModule/socialPushProvider",
            "/RPushFeedBackModule/feedBackServiceProvider",
            "/RPushVIPServiceModule/vipServiceProvider",
            "/RPushMessageCenterModule/messageCenterProvider");

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void handleRwPushMessageToMainDispatch(String messageContent) {
        LogUtils.dTag(TAG,"handleRwPushMessageToMainDispatch", messageContent);
        // Posting sticky means a subscriber that registers later still receives this message;
        // PushServiceImpl handles type 9999 as an online message.
        EventBus.getDefault().postSticky(new PushEventBean(9999, messageContent));
    }

    /**
     * 处理我荣威的推送消息
     * @param messageContent
     */
    @Override
    public void handleRwPushMessage(final String messageContent, final boolean isOnline) {
        JSONObject object = null;
        try {
            // A parse failure leaves object null, so malformed content is dropped after the stack
            // trace is printed.
            object = NBSJSONObjectInstrumentation.init(messageContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null == object) {
            return;
        }
        String platForm = object.optString("platForm");

        if ("saicRW".equals(platForm)) {//我荣威平台的推送
            navigationPushDetailPage(messageContent, isOnline);
        }

    }

    /**
     * 推送页面跳转
     * @param messageContent
     */
    private void navigationPushDetailPage(String messageContent, boolean isOnline) {
        try {
            // Any exception from here on, including a Gson parse error, is caught at the end of
            // the method and only printed, so a failing step stops all remaining routing.
            final CmnsMessageBean bean = GsonUtils.fromJson(messageContent, CmnsMessageBean.class);
            String pageUrl = bean.getJumpPagePath();
            String jumpPageParam = bean.getJumpPageParam();

            final String topicCode = bean.getMsg_topicCode();
            //先上报 . 再路由
            IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
            SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
            // The click event is sent only when both the analytics and switcher services are
            // available; if either is missing, reporting is skipped but routing still happens.
            if (gioService != null && switcherService != null) {
                gioService.onEvent("msgpush_pitclick", new HashMap<String, String>() {{
                    // Brand code "4" is reported as BRAND_R; any other value, including null, is
                    // reported as BRAND_ROEWE.
                    put("brand_var", "4".equals(bean.getBrandCode()) ? BRAND_R : BRAND_ROEWE);
                    put("msgTopicCode_var", topicCode == null ? "" : topicCode);
                    put("application_var", APPLICATION_ANDROID);
                }});
            }

            //路径以/开头时直接通过ARouter跳转
            if (!TextUtils.isEmpty(pageUrl) && pageUrl.startsWith("/")) {
                // A page path starting with a slash, for example "/x/detail", is opened directly
                // with ARouter and ends the method. A path such as "detail", or an empty one,
                // falls through to the business handlers.
                Bundle pushBundle = getPushBundle(jumpPageParam, isOnline);
                // brandCode is put after the parsed parameters, so it overrides any brandCode key
                // from jumpPageParam.
                pushBundle.putString("brandCode", bean.getBrandCode());
                // The callbacks only log the route outcome, so a lost or interrupted route does
                // not fall back to the later steps.
                ARouter.getInstance().build(pageUrl)
                        .with(pushBundle)
                        .navigation(Utils.getApp(), new NavigationCallback() {
                            @Override
                            public void onFound(Postcard postcard) {
                                LogUtils.dTag(TAG, "onFound->" + postcard.getPath());
                            }

                            @Override
                            public void onLost(Postcard postcard) {
                                LogUtils.dTag(TAG, "onLost->" + postcard.getPath());
                            }

                            @Override
                            public void onArrival(Postcard postcard) {
                                LogUtils.dTag(TAG, "onArrival->" + postcard.getPath());
                            }

                            @Override
                            public void onInterrupt(Postcard postcard) {
                                LogUtils.dTag(TAG, "onInterrupt->" + postcard.getPath());
                            }
                        });
                return;
            }

            //通过业务模块提供的服务处理推送路由跳转，返回true表示已处理，否则进行默认跳转处理
            List<String> businessProviderPath = BUSINESS_PROVIDER_PATH;
            // Handlers in BUSINESS_PROVIDER_PATH are asked in list order, and the first one
            // returning true from handlePushJump ends routing. A path with no routed service is
            // skipped.
            if (businessProviderPath != null && businessProviderPath.size() > 0) {
                for (String path : businessProviderPath) {
                    PushBusinessHandlerService businessHandlerService = RouterManager.getInstance().getService(path);
                    if (businessHandlerService != null) {
                        boolean hasJumpPath = businessHandlerService.handlePushJump(messageContent, isOnline);
                        if (hasJumpPath) {
                            //有定义消息推送跳转路径，业务模块进行处理，处理完毕后即停止循环判断
                            return;
                        }
                    }
                }
            }

            SwitcherRouterConstantsProvider switcherRouter = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
            // For brand codes "4" and "1" the stage page bundle also carries brandCode; any other
            // code, or none, opens the same page without it. If there is no
            // SwitcherRouterConstantsProvider, nothing is opened.
            if (!TextUtils.isEmpty(bean.getBrandCode()) && ("4".equals(bean.getBrandCode()) || "1".equals(bean.getBrandCode()))) {
                if (switcherRouter != null) {
                    Bundle brandBundle = getPushBundle(null, isOnline);
                    brandBundle.putString("brandCode", bean.getBrandCode());
                    RouterManager.getInstance().navigation(switcherRouter.getSwitcherModuleStagePath(), brandBundle);
                }
            } else if (switcherRouter != null) {
                RouterManager.getInstance().navigation(switcherRouter.getSwitcherModuleStagePath(), getPushBundle(null, isOnline));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the extras added to every push navigation. With params {"id":"12"} and isOnline true,
     * the bundle holds isNotification "1", isOnline "1", need_interceptor_brand "1", route_to_rw
     * true, is_push_route_param_key true and id "12".
     */
    @Override
    public Bundle getPushBundle(String params, boolean isOnline) {
        Bundle bundle = new Bundle();
        bundle.putString("isNotification", "1");
        bundle.putString("isOnline", isOnline ? "1" : "0");//0离线   1在线推送

        bundle.putString("need_interceptor_brand", "1");//增加自定义字段识别拦截器跳转荣威/荣威的标识

        bundle.putBoolean("route_to_rw", true);
        try {
            if (!TextUtils.isEmpty(params)) {
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();

                // Params are read as a flat map of strings. Each entry is copied after the fixed
                // flags, so a key such as isOnline in params replaces the computed value.
                Map<String, String> param = GsonUtils.fromJson(params, type);
                bundle.putBoolean("is_push_route_param_key", true);

                Set<Map.Entry<String, String>> entries = param.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    bundle.putString(entry.getKey(), entry.getValue());
                    LogUtils.dTag(TAG, "getPushBundle: " + entry.getKey() + ":" + entry.getValue());
                }
            }
        } catch (Exception e) {
            // If parsing fails, the error is printed and the bundle is returned with the entries
            // added so far, so callers always get a non-null bundle.
            e.printStackTrace();
        }
        return bundle;
    }

    @Override
    public void postPushEvent(String pushType, String messageContent, Map<String, String> exMap) {
        // Lets other modules send a push with extra fields through the same sticky channel that
        // PushServiceImpl subscribes to.
        EventBus.getDefault().postSticky(new PushEventBean(pushType, messageContent, exMap));
    }

    @Override
    public String getDeviceId() {
        if (mContext != null && mContext instanceof IBaseApplication) {
            PushBusinessProvider.getInstance().init((IBaseApplication)mContext);
            // Reads the push_device_id value that AliPushInitProvider writes when the SDK reports
            // the device id. mContext comes from init; before init, or with a context that is not
            // IBaseApplication, an empty string is returned.
            return PushBusinessProvider.getInstance().getSpHelper().getSafeString("push_device_id", true);
        } else {
            return "";
        }
    }

}
