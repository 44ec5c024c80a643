/*
 * Shows a paged list of system messages and routes the user to a destination when one is tapped.
 * During view setup it builds a Dagger component from the shared business component, injects the
 * presenter and subscribes itself as the view. setUpMessageData and loadData ask the presenter for
 * pages of 10, and the presenter answers through showMessageList or showMessageError. A tap first
 * tries a generic route path taken from the message's JSON parameter, and otherwise picks a
 * destination by topic code through services looked up from RouterManager. The presenter is
 * unsubscribed in onDestroy, and the lifecycle overrides wrap the superclass calls with NBS
 * tracing hooks.
 */
package com.welreria.messagecenter.activity.rwapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.rm.lib.res.r.provider.VehicleCloudService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.messagecenter.RWMessageCenterRouteProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.welreria.messagecenter.R;
import com.welreria.messagecenter.activity.base.BaseRecyclerViewMessageCenterActivity;
import com.welreria.messagecenter.adapter.MessageCenterQueryMessageAdapter;
import com.welreria.messagecenter.bean.bo.ParameterBean;
import com.welreria.messagecenter.bean.bo.QueryMessageByUserResponseBean;
import com.welreria.messagecenter.di.MessageCenterBusinessProvider;
import com.welreria.messagecenter.di.component.DaggerMessageCenterComponent;
import com.welreria.messagecenter.mvp.contract.IMessageCenterContract;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 系统消息
 */
public class RWSystemMessageActivity extends BaseRecyclerViewMessageCenterActivity implements IMessageCenterContract.ISystemMessageView, BaseQuickAdapter.OnItemClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Set by the component in initPresenter; it stays null until injection runs, which is why
     * every use checks it for null first.
     */
    @Inject
    IMessageCenterContract.ISystemMessagePresenter systemMessagePresenter;
    /**
     * Both services are cached by their getters on the first non-null lookup; a null lookup is not
     * cached, so the next call tries again.
     */
    private ILoginService iLoginService;
    private RWMessageCenterRouteProvider messageCenterRouteProvider;

    @Override
    protected int getTitleStringRes() {
        return R.string.message_system_message;
    }

    @Override
    protected void setUpMessageView() {
        super.setUpMessageView();
        initPresenter();
    }

    /**
     * Must run before any loadData call, because loadData does nothing while the presenter is
     * null; setUpMessageView calls it right after the superclass setup.
     */
    protected void initPresenter() {
        DaggerMessageCenterComponent.builder().messageCenterBusinessComponent(
                MessageCenterBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
        if (systemMessagePresenter != null) {
            systemMessagePresenter.onSubscribe(this);
        }
    }

    public ILoginService getiLoginService() {
        if (iLoginService == null) {
            iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        }
        return iLoginService;
    }

    public RWMessageCenterRouteProvider getMessageCenterRouteProvider() {
        if(null == messageCenterRouteProvider) {
            messageCenterRouteProvider = RouterManager.getInstance().getService(RWMessageCenterRouteProvider.class);
        }
        return messageCenterRouteProvider;
    }

    @Override
    protected void addMessageEvent() {
        super.addMessageEvent();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // A new adapter instance is returned on every call.
        return new MessageCenterQueryMessageAdapter();//推送消息
    }

    @Override
    protected void setUpMessageData() {
        // Resetting pageNo to 1 makes showMessageList replace the list instead of appending. The
        // loader is shown only when online, but loadData still runs offline so the presenter can
        // report the outcome.
        pageNo = 1;
        if (NetworkUtils.isConnected()) {
            showLoading();
        }
        loadData(pageNo);
    }

    @Override
    protected void loadData(int pageNo) {
        if (systemMessagePresenter != null) {
            // The page size is fixed at 10. updateMessage is sent with every page request, not
            // only the first.
            systemMessagePresenter.queryMessage(pageNo, 10);
            systemMessagePresenter.updateMessage();
        }
    }

    @Override
    protected void onRetryClick() {
        // Retrying restarts from page 1, discarding any pages already loaded.
        setUpMessageData();
    }

    @Override
    public void showMessageList(List<QueryMessageByUserResponseBean> messageList) {
        // pageNo is the field set by setUpMessageData or the base class. Page 1 replaces the
        // adapter data; any other page appends, so after page 2 its 10 items follow the first 10.
        if (pageNo == 1) {
            setNewData(messageList);
        } else {
            updateAdapterData(messageList);
        }
    }

    @Override
    public void showMessageError() {
        showErrorView();
    }

    /**
     * Turns a JSON object of string pairs into Bundle extras for routing. For example, {"id":"5"}
     * gives the push flag set to true plus "id" mapped to "5". An empty or null input gives an
     * empty Bundle without the flag. If anything throws, the trace is printed and null is
     * returned, so navigation may receive null extras.
     */
    public static Bundle getBundle(String queryParam) {

        Bundle extras = null;
        try {

            extras = new Bundle();

            if (!TextUtils.isEmpty(queryParam)) {
                Map<String, String> jumpPageParam = GsonUtils.fromJson(queryParam, new TypeToken<Map<String, String>>() {}.getType());
                // The push flag is added only when a parameter string was supplied.
                extras.putBoolean("is_push_route_param_key",true);
                Iterator it = jumpPageParam.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    extras.putString((String) entry.getKey(), (String) entry.getValue());
                }
            }

            return extras;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data list.
        QueryMessageByUserResponseBean dataBean = (QueryMessageByUserResponseBean) adapter.getData().get(position);

        // 如果有jumpPagePath的话优先处理
        if (!TextUtils.isEmpty(dataBean.getParameter())) {
            // This branch runs only for a non-empty parameter, and a non-empty jumpPagePath here
            // takes priority over every topic code below.
            ParameterBean parameterBean = GsonUtils.fromJson(dataBean.getParameter(), ParameterBean.class);
            String jumpPagePath = parameterBean.getJumpPagePath();
            String jumpPageParam = parameterBean.getJumpPageParam();
            // 如果jumpPagePath有值，要优先处理，如果jumpPagePath有值，则直接跳转
            if (!TextUtils.isEmpty(jumpPagePath)) {
                RouterManager.getInstance().navigation(jumpPagePath, getBundle(jumpPageParam));
                return;
            }
        }

        RWMessageCenterRouteProvider messageCenterRouteProvider = getMessageCenterRouteProvider();
        // Without the message center route provider, no topic-based routing is possible, so the
        // tap is ignored.
        if(null == messageCenterRouteProvider) {
            return;
        }

        RWMessageCenterRouteProvider.RouterExtra routerExtra = messageCenterRouteProvider.getRouterExtra();

        // 前面（第一点）都没有路由跳转的话再按照业务逻辑进行跳转
        ParameterBean parameterBean = GsonUtils.fromJson(dataBean.getParameter(),ParameterBean.class);
        // 跳转参数的处理
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(dataBean.getTopicCode())) {
            // Codes match exactly and case-sensitively, so "saicsocial" and "SaicCloud" are
            // distinct. "SaicTrial" and "SaicCarMall" share one handler, and an unknown code does
            // nothing.
            switch (dataBean.getTopicCode()) {
                case "SaicCoupon":
                    jumpToCouponByTopicCode(messageCenterRouteProvider);
                    break;

                case "SaicCoupon2"://车商城：钱包-优惠券
                    jumpToOrderByTopicCoupon(messageCenterRouteProvider, routerExtra, bundle);
                    break;

                case "SaicCloud":
                    jumpToVehicleByTopicCloud(view);
                    break;

                case "saicsocial":
                    jumpToSocialByTopciCode(routerExtra, parameterBean, bundle);
                    break;

                case "SaicTrial":
                case "SaicCarMall":
                    jumpToWebByTopicCarMall(routerExtra, parameterBean, bundle);
                    break;

                case "saicqunfa":
                    jumpToSocialByTopicGroupSend(dataBean, messageCenterRouteProvider, routerExtra, parameterBean, bundle);
                    break;

                case "SaicServiceOrder":
                    // Looked up on each tap rather than cached; when the service is absent the tap
                    // does nothing.
                    ServiceVipRService serviceVipService = RouterManager.getInstance().getService(ServiceVipRService.class);
                    if (null != serviceVipService)
                        serviceVipService.goMaintenanceService(this);
                    break;

            case "SaicCCM":
                    jumpToVipBenefitsBySaicCcm(messageCenterRouteProvider, routerExtra, bundle);
                    break;
            }
        }

    }

    private void jumpToCouponByTopicCode(RWMessageCenterRouteProvider messageCenterRouteProvider) {
        RouterManager.getInstance().navigation(messageCenterRouteProvider.getMyCouponRoutePath());
    }

    /**
     * Opens the union order page with the order type key from routerExtra set to "1"; without
     * routerExtra nothing happens.
     */
    private void jumpToOrderByTopicCoupon(RWMessageCenterRouteProvider messageCenterRouteProvider, RWMessageCenterRouteProvider.RouterExtra routerExtra, Bundle bundle) {
        if(null == routerExtra)
            return;
        bundle.putString(routerExtra.getOrderTypeKey(), "1");
        RouterManager.getInstance().navigation(messageCenterRouteProvider.getUnionOrderRoutePath(), bundle);
    }

    /**
     * Opens linkUrl in the browser page only when the link is non-empty and both the browser
     * provider and its extra are available; otherwise the tap does nothing.
     */
    private void jumpToWebByTopicCarMall(RWMessageCenterRouteProvider.RouterExtra routerExtra, ParameterBean parameterBean, Bundle bundle) {
        if(null == routerExtra)
            return;
        if(null == parameterBean)
            return;
        String linkUrl = parameterBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
            if (null != browserRouteProvider && null != browserRouteProvider.getBrowserExtra()) {
                bundle.putString(browserRouteProvider.getBrowserExtra().keyDSUrl(), linkUrl);
                RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), bundle);
            }
        }
    }

    private void jumpToVipBenefitsBySaicCcm(RWMessageCenterRouteProvider messageCenterRouteProvider, RWMessageCenterRouteProvider.RouterExtra routerExtra, Bundle bundle) {
        // The getter looks the service up if it is not cached yet, so the null check on the field
        // that follows sees the value just fetched. The user id and photo URL go under keys
        // supplied by routerExtra.
        ILoginService loginService = getiLoginService();
        if(null == iLoginService)
            return;
        if(null == routerExtra)
            return;
        bundle.putString(routerExtra.getUidKey(), loginService.getUserId());
        bundle.putString(routerExtra.getHeadKey(), loginService.getPhotoUrl());
        RouterManager.getInstance().navigation(messageCenterRouteProvider.getVipInterestsRoutePath(), bundle);
    }

    /**
     * A non-empty pageUrl wins and opens the web view route. Otherwise only msgCate "3" opens the
     * activity detail with the business id. Other categories, or a missing social provider, do
     * nothing.
     */
    private void jumpToSocialByTopicGroupSend(QueryMessageByUserResponseBean dataBean,
                                              RWMessageCenterRouteProvider messageCenterRouteProvider,
                                              RWMessageCenterRouteProvider.RouterExtra routerExtra,
                                              ParameterBean parameterBean, Bundle bundle) {
        if(null == parameterBean)
            return;
        if(null == routerExtra)
            return;

        String pageUrl = parameterBean.getPageUrl();
        if (!TextUtils.isEmpty(pageUrl)) {
            bundle.putString(routerExtra.getUrlKey(), pageUrl);
            RouterManager.getInstance().navigation(messageCenterRouteProvider.getRWWebViewRoutePath(), bundle);
        } else if ("3".equals(dataBean.getMsgCate())) {
            SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
            if (null != socialRouteProvider && null != socialRouteProvider.getRwSocialExtra()) {
                bundle.putString(socialRouteProvider.getRwSocialExtra().keyRwActivityId(), parameterBean.getBusinessId());
                RouterManager.getInstance().navigation(socialRouteProvider.getRwShowActivityDetailPagePath(), bundle);
            }
        }
    }

    /**
     * The cloud status is asked for asynchronously with the tapped view's context. The cloud home
     * opens only when the callback reports it is open, and nothing happens if the service is
     * missing.
     */
    private void jumpToVehicleByTopicCloud(View view) {
        VehicleCloudService cloudService = RouterManager.getInstance().getService(VehicleCloudService.class);
        if (null != cloudService) {
            cloudService.getCloudStatus(view.getContext(), isOpen -> {
                if (isOpen) {
                    // 如果云已经开通则进入云首页
                    cloudService.entryCloud(view.getContext());
                }
            });
        }
    }

    /**
     * businessType "1007" opens the forum detail with the business id under keyRwId. "1003" opens
     * the activity detail under keyRwActivityId. Any other type, or a missing social provider,
     * does nothing.
     */
    private void jumpToSocialByTopciCode(RWMessageCenterRouteProvider.RouterExtra routerExtra, ParameterBean parameterBean, Bundle bundle) {
        if(null == routerExtra)
            return;
        if(null == parameterBean)
            return;

        String businessType = parameterBean.getBusinessType();
        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if (null != socialRouteProvider && null != socialRouteProvider.getRwSocialExtra()) {
            if ("1007".equals(businessType)) {
                // topic
                bundle.putString(socialRouteProvider.getRwSocialExtra().keyRwId(), parameterBean.getBusinessId());
                RouterManager.getInstance().navigation(socialRouteProvider.getRwShowForumDetailPagePath(), bundle);
            } else if ("1003".equals(businessType)) {
                // activity
                bundle.putString(socialRouteProvider.getRwSocialExtra().keyRwActivityId(), parameterBean.getBusinessId());
                RouterManager.getInstance().navigation(socialRouteProvider.getRwShowActivityDetailPagePath(), bundle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears itself down.
        if (systemMessagePresenter != null) {
            systemMessagePresenter.onUnSubscribe();
        }
        super.onDestroy();

    }


    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class's setup, including view and data
        // setup, falls inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onRestart(){
        // Each lifecycle override brackets its superclass call with the matching begin and end
        // instrumentation calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
