/*
 * Base activity for social web pages that wires a web view to a JavaScript bridge, a
 * loading/empty/error overlay and a one-shot "page loaded" signal. A "loaded" message from the
 * page and a 3-second fallback timer both push into loadEvent, whose subscriber acts only on the
 * first event and then calls the getRequest() hook that subclasses override. Other bridge messages
 * are relayed as follow/unfollow local broadcasts or open an image viewer. onDestroy releases the
 * subscription, the immersion bar and the timer.
 */
package com.welreria.social.view.rapp.ui.detail;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.util.RxUtils;
import com.rm.kit.webview.CompletionHandler;
import com.rm.kit.webview.ExpandWebView;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.BrowserService;
import com.rm.lib.webview.BaseDsBridgeDelegate;
import com.rm.lib.webview.BaseWebViewActivity;
import com.rm.lib.webview.WebViewManager;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialSendMsgCallBackViewData;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.view.widget.nested.SocialNestedNewsScrollWebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.json.JSONObject;

public class SocialBaseWebViewActivity extends BaseWebViewActivity {
    protected RelativeLayout rlTitleBar;
    protected ImageView ivBack;
    protected ImageView ivTitleRightMenu;
    private View rlFrameLayout;
    private View llNetLoading;
    private View llNetEmpty;
    private View llNetError;
    private View flNetErrorBar;
    protected TextView tvEmptyHint;
    /**
     * Fed from two sources, the bridge callback and the timer's onFinish; only setUpView
     * subscribes to it.
     */
    private PublishSubject<SocialSendMsgCallBackViewData> loadEvent = PublishSubject.create();
    private ImmersionBar immersionBar;
    private Disposable disposable;
    private CountDownTimer mCountDownTimer;
    /**
     * 3000 ms, used both as the countdown length and as its tick interval.
     */
    private long mDownTime = 3 * 1000;

    /**
     * Counts handled load events; it only ever goes from 0 to 1, which makes getRequest run at
     * most once per activity.
     */
    private int count;

    @Override
    protected int setLayoutResourceID() {
        return 0;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // observeOn(mainThread) makes newsLoadingFinish and the subclass getRequest run on the
        // main thread whichever thread emitted; the empty error consumer keeps RxJava from sending
        // an error to its global handler.
        disposable = loadEvent.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only the first event passes, e.g. the page reports "loaded" at 1 s and is
                    // handled, then the timer fires at 3 s and is ignored.
                    if (count == 0) {
                        if (data == null) {
                            SocialSendMsgCallBackViewData loadedData = new SocialSendMsgCallBackViewData();
                            loadedData.setOperationType("loaded");
                            newsLoadingFinish(loadedData);
                        } else {
                            newsLoadingFinish(data);
                        }
                        count++;
                    }
                }, e -> {
                });

        // The timer starts before the page has any chance to report, so getRequest runs after at
        // most about 3 s even if the page never sends "loaded".
        countDownTime();
        ivBack = findViewById(R.id.iv_back);
        rlFrameLayout = findViewById(R.id.rl_frameLayout);
        llNetLoading = findViewById(R.id.ll_net_loading);
        llNetEmpty = findViewById(R.id.ll_net_empty);
        llNetError = findViewById(R.id.ll_net_error);
        flNetErrorBar = findViewById(R.id.fl_net_error_bar);
        tvEmptyHint = findViewById(R.id.social_platform_empty_tv_hint);
        rlTitleBar = findViewById(R.id.rl_title_bar);
        ivTitleRightMenu = findViewById(R.id.iv_title_right_menu);

        if (llNetLoading != null) {
            llNetLoading.setBackground(getDrawable(R.color.color_FFFFFF));
        }

        if (webViewManager != null) {
            webViewManager.setBridgeDelegate(new BaseDsBridgeDelegate() {
                @Override
                public boolean sendMessageToNative(JSONObject jsonObject, CompletionHandler handler) {
                    // The payload is a JSON string inside the "message" field; false is returned
                    // only when it parses to null, and a message without that field still returns
                    // true.
                    if (jsonObject.has("message")) {
                        SocialSendMsgCallBackViewData data = GsonUtils.fromJson(jsonObject.optString("message"), SocialSendMsgCallBackViewData.class);
                        if (data == null) return false;
                        if (TextUtils.equals(data.getOperationType(),"loaded")) {
                            // The overlay is hidden through runOnUiThread because views may only
                            // be changed on the main thread.
                            runOnUiThread(()->{
                                showContent();
                                showSocialContent();
                            });
                            loadEvent.onNext(data);
                        }
                        //关注和取消关注
                        if (TextUtils.equals(data.getOperationType(),"followType")) {
                            sendFollowBroadcast(data);
                        } else {
                            checkImage(data);
                        }
                    }
                    return true;
                }
            });
        }

        initOnClickListener();
    }

    @Override
    public void showClose(boolean isShow) {

    }

    @Override
    public void restoreStatusBar() {

    }

    /**
     * One of four overlay states; the container rlFrameLayout is visible in every state except
     * content, where it and all three panels are hidden.
     */
    protected void showSocialLoading() {
        setVisibility(rlFrameLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.VISIBLE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.GONE);
    }


    protected void showSocialEmpty() {
        setVisibility(rlFrameLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.VISIBLE);
        setVisibility(llNetError, View.GONE);
    }

    protected void showSocialError() {
        setVisibility(rlFrameLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.VISIBLE);
    }

    protected void showSocialContent() {
        setVisibility(rlFrameLayout, View.GONE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.GONE);
    }

    /**
     * Views that are null or already in the requested state are skipped, so VdsAgent is told only
     * of real visibility changes.
     */
    protected void setVisibility(View view, int state) {
        if (view != null && (view.getVisibility() != state)) {
            view.setVisibility(state);
            VdsAgent.onSetViewVisibility(view, state);
        }
    }

    private void initOnClickListener() {
        RxUtils.clicks(ivBack, 1000, o -> {
            finish();
        });
    }

    @Override
    public void showTitleBar(boolean isShow) {
    }

    /**
     * immersionBar is created before the early return, so onDestroy destroys it even when isShow
     * is false and nothing was initialised.
     */
    public void settingImmersionBar(boolean isShow) {
        View needOffsetView = findViewById(R.id.rl_title_bar);
        immersionBar = ImmersionBar.with(this);
        if (!isShow || needOffsetView == null || immersionBar == null) {
            return;
        }
        immersionBar.navigationBarColor(R.color.black)
                .titleBar(needOffsetView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops late events from calling getRequest on a destroyed activity, and
        // cancelling the timer stops its onFinish from emitting after destruction; both happen
        // before super.onDestroy().
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if(null!=mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer=null;
        }
        super.onDestroy();
    }

    @Override
    public WebViewManager initWebViewManager() {
        // Without a registered BrowserService an empty anonymous WebViewManager is used; the
        // user-agent suffix is applied in both cases.
        BrowserService service = RouterManager.getInstance().getService(BrowserService.class);
        if (null != service) {
            webViewManager = service.getWebManager();
        } else {
            // 无浏览器服务时使用默认实现
            webViewManager = new WebViewManager() {

            };
        }
        webViewManager.setCustomUserAgent(";Roewe");
        return webViewManager;
    }

    @Override
    public ExpandWebView initWebView() {
        // The layout's web_view must be a SocialNestedNewsScrollWebView, or this cast throws
        // ClassCastException.
        return (SocialNestedNewsScrollWebView) findViewById(R.id.web_view);
    }

    private void checkImage(SocialSendMsgCallBackViewData data){
        // Opens the media viewer at imgIndex only for a non-null, non-empty image list; any other
        // message is ignored here.
        if (data.getImages() != null && data.getImages().size() > 0) {
            SocialMainRouterNavigator.navMultiMedia(this,data.getImgIndex(),data.getImages());
        }
    }

    /**
     * Empty hook that subclasses override to start their own request once the page counts as
     * loaded.
     */
    protected void getRequest(){}

    private void sendBra() {

    }

    //新闻加载完成
    private void newsLoadingFinish(SocialSendMsgCallBackViewData data) {
        if (data == null) {
            return;
        }

        // Every event reaching here is of type "loaded", whether from the bridge, the timer or the
        // null substitute, so the first event always reaches getRequest.
        if (TextUtils.equals(data.getOperationType(), "loaded")) {
            getRequest();
        }
    }

    private void countDownTime() {
        // An existing timer is reused and restarted rather than replaced.
        if (null == mCountDownTimer) {
            mCountDownTimer = new CountDownTimer(mDownTime, mDownTime) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Emits a synthetic "loaded" event so the load gate still opens when the page
                    // never reports it.
                    SocialSendMsgCallBackViewData data = new SocialSendMsgCallBackViewData();
                    data.setOperationType("loaded");
                    loadEvent.onNext(data);
                }
            };
        }
        mCountDownTimer.start();
    }

    //发广播通知关注或者取消关注
    private void sendFollowBroadcast(SocialSendMsgCallBackViewData data) {
        if (data != null) {
            // A local broadcast reaches only receivers registered in this app process; the extras
            // carry the watched user id, the new watch status and the inherited TAG_3 as the
            // window tag.
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(Utils.getApp());
            Intent intent = new Intent("BROADCAST_R_FRIENDS_ATTEND_ACTION");
            intent.putExtra("watchedUid", data.getWatchedUid());
            intent.putExtra("attend_state", data.getWatchStatus());
            intent.putExtra("attention_window_tag", TAG_3);
            broadcastManager.sendBroadcast(intent);
        }
    }

}
