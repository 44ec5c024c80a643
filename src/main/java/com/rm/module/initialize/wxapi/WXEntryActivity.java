/*
 * Receives the calls that the WeChat SDK delivers to this activity and turns them into in-app
 * results. Responses are rebroadcast inside the app, and a show-message request that carries a
 * JSON payload is routed to the page it names. Each incoming intent, from onCreate or onNewIntent,
 * goes through handleIntent, which calls onResp or onReq. onReq reads path and params, builds a
 * bundle through DeepLinkService, and then opens the main stage page, opens the target directly,
 * or opens the stage page first and the target once it arrives. The activity finishes itself once
 * the work is handed on, in some branches from a navigation callback rather than at once.
 */
package com.rm.module.initialize.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.ShareConfig;
import com.rm.lib.res.r.provider.DeepLinkService;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONObject;

public class WXEntryActivity extends com.rm.lib.share.wechatengine.callback.WXEntryActivity implements IWXAPIEventHandler {

    /**
     * Created lazily by initWxApi with the key from ShareConfig; the false argument tells the SDK
     * not to check the app signature.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWxApi();
        // handleIntent parses the SDK data in the intent and calls back onReq or onResp on this
        // handler.
        wxApi.handleIntent(getIntent(), this);
    }

    private void initWxApi() {
        // The null check lets onNewIntent reuse the instance when an existing activity receives a
        // new intent.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.getWXShareKey(), false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, because the activity may be
        // reused rather than recreated.
        this.setIntent(intent);
        initWxApi();
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The result travels as a broadcast limited to this app's package, so a receiver in the
        // app can read WX_RESPONSE_CODE; this activity then closes at once.
        Intent intent = new Intent("WX_CALL_BACK_ACTION");
        intent.setPackage(getPackageName());
        intent.putExtra("WX_RESPONSE_CODE", baseResp.errCode);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only a show-message request is handled; any other request type skips to the finish at
        // the end without opening a page.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WXSDK) {
            try {
                WXMediaMessage wxMsg = ((ShowMessageFromWX.Req) baseReq).message;
                String extMsg = wxMsg.messageExt;
                if (!TextUtils.isEmpty(extMsg)) {
                    // Any exception while parsing or reading this payload is caught below and ends
                    // in the main stage page; optString gives an empty string for a missing key.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(extMsg);
                    String targetPath = jsonObject.optString("path");
                    String params = jsonObject.optString("params");

                    if (deepLinkService == null) {
                        deepLinkService = RouterManager.getInstance().getService(DeepLinkService.class);
                    }
                    Bundle bundle = deepLinkService.getBundle(params);
                    // A non-empty parentPath marks an embedded route: it is URL-decoded and
                    // becomes the navigation target, while the undecoded targetPath is stored as
                    // tabPath for that parent page to read.
                    String parentPath = bundle.getString("parentPath");
                    if (!TextUtils.isEmpty(parentPath)) {
                        parentPath = URLDecoder.decode(parentPath, "utf-8");
                        bundle.putString("tabPath", targetPath);
                    }

                    if (TextUtils.isEmpty(targetPath)) {
                        //直接跳转到主页
                        jumpToMainActivity(bundle);
                        return;
                    }

                    final String pathFinal = URLDecoder.decode(targetPath, "utf-8");
                    //主页不存在时需要先走到启动页
                    if (!TextUtils.isEmpty(parentPath) || isExistHomeActivity()) {
                        //内嵌路由或者路由栈里面存在的情况直接跳转
                        jumpToTargetPath(pathFinal, bundle, parentPath);
                        return;
                    }
                    // Reached only when there is no parentPath and no home activity is alive, so
                    // the stage page from the switcher service is opened first and the target
                    // follows in onArrival.
                    if (switcherService == null) {
                        switcherService = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
                    }
                    if (switcherService != null) {
                        final String parentPathFinal = parentPath;
                        ARouter.getInstance().build(switcherService.getSwitcherModuleStagePath()).navigation(this, new NavigationCallback() {
                            @Override
                            public void onFound(Postcard postcard) {

                            }

                            @Override
                            public void onLost(Postcard postcard) {
                                //未匹配到路由则直接结束这个页面
                                finish();
                            }

                            @Override
                            public void onArrival(Postcard postcard) {
                                jumpToTargetPath(pathFinal, bundle, parentPathFinal);
                            }

                            @Override
                            public void onInterrupt(Postcard postcard) {

                            }
                        });
                        // Returning here skips the finish at the end of the method; the activity
                        // is closed later by onLost, or by jumpToTargetPath after onArrival.
                        return;
                    }

                    // Without a switcher service the target is opened directly, even though no
                    // home page is running.
                    jumpToTargetPath(pathFinal, bundle, parentPath);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when messageExt is empty or reading it threw; the stage page opens with no
            // extras.
            jumpToMainActivity(null);
        }
        finish();
    }

    /**
     * 微信会拉起这个页面，直接在这里执行跳转
     */
    private void jumpToTargetPath(String path, Bundle bundle, String parentPath) {
        // Navigates to parentPath when it is set, otherwise to path, carrying the bundle; for
        // example, with parentPath /home/tab the parent page opens and finds the target in
        // tabPath. onLost falls back to the main page, and onArrival closes this activity.
        ARouter.getInstance()
                .build(!TextUtils.isEmpty(parentPath) ? parentPath : path)
                .with(bundle)
                .navigation(this, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {

                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        jumpToMainActivity(null);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {

                    }
                });
    }

    private boolean isExistHomeActivity() {
        // The home class name comes from the HOME_ACTIVITY_NAME meta-data; when that is missing or
        // empty the method returns false, so the caller takes the stage-page route.
        String activityClassName = MetaDataUtils.getMetaDataInApp("HOME_ACTIVITY_NAME");
        if (!TextUtils.isEmpty(activityClassName)) {
            //使用activity栈，判断主页是否存在
            List<Activity> activities = ActivityUtils.getActivityList();
            if (activities != null && activities.size() > 0) {
                for (Activity activity : activities) {
                    if (activity != null) {
                        // Compares fully qualified class names, so a subclass of the home activity
                        // does not count as the home page.
                        if (activityClassName.equals(activity.getClass().getName())) {
                            //找到路由栈中主页，直接返回，不需要往下执行
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 跳转到主页
     */
    private void jumpToMainActivity(Bundle bundle) {
        // If the switcher service is unavailable no page opens, but the activity still finishes.
        if (switcherService == null) {
            switcherService = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
        }
        if (switcherService != null) {
            RouterManager.getInstance().navigation(switcherService.getSwitcherModuleStagePath(), bundle);
        }
        finish();
    }

    /**
     * Both services are looked up from RouterManager on first use, then reused by onReq and
     * jumpToMainActivity.
     */
    private DeepLinkService deepLinkService;
    private SwitcherRouterConstantsProvider switcherService;
}
