/*
 * Hosts a web page inside the pull-to-refresh list screen and keeps the loading placeholder over
 * it until the page reports that it has loaded. Lazy loading is forced on. After the first layout
 * pass, the real layout is inserted at index 0 beneath the placeholder. The web view is then set
 * up through WebViewManagerProxy, whose page messages arrive in sendMessageToNative. A "loaded"
 * message fades out and removes the placeholder, while the other handled messages send a follow
 * broadcast or open an image viewer. Activity results, key presses and lifecycle events are
 * forwarded to the proxy.
 */
package com.alnetor.social.platform.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;
import com.alnetor.social.platform.ui.proxy.webview.WebViewManagerProxy;
import com.rm.kit.webview.CompletionHandler;
import com.rm.lib.webview.IActivityResultCallback;
import com.rm.lib.webview.ISupportWebViewContainer;
import com.rm.lib.webview.WebViewManager;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialSendMsgCallBackViewData;
import com.welreria.social.util.SocialMainRouterNavigator;

/**
 * 列表Hybrid
 */
public abstract class ListHybridActivity extends PullToRefreshListActivity implements ISupportWebViewContainer {

    private final WebViewManagerProxy mWebViewProxy = new WebViewManagerProxy();

    @Override
    protected int setLazyLoadingLayoutID() {
        return R.layout.social_platform_hybrid_lazy_loading;
    }

    @Override
    protected void platformInitViews(View contentView) {
        super.platformInitViews(contentView);
        // Posting defers the layout swap and web view setup until after the current layout pass,
        // so the placeholder is drawn first.
        contentView.post(() -> {
            lazyLoadingFinish();
        });
    }

    /**
     * 实际移除
     */
    protected void realRemoveLoadingView() {
        ViewGroup root = getRootView();
        // Index 1 holds the placeholder because removeLoadingView is a no-op here and the real
        // layout went in at index 0; with one child or fewer there is nothing to fade.
        if (root.getChildCount() > 1) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(root.getChildAt(1), "alpha", 1f, 0f);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(250);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    anim.removeAllListeners();
                    // The child count is checked again because the hierarchy may have changed
                    // during the 250 ms fade.
                    if (root.getChildCount() > 1) {
                        root.removeViewAt(1);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            anim.start();
        }
    }

    @Override
    protected void lazyLoadingInitView(View contentView) {
        super.lazyLoadingInitView(contentView);
        // Runs once, after the real layout has been inflated; page messages from the proxy are
        // routed to sendMessageToNative.
        mWebViewProxy.setup(this, initWebView(), this::sendMessageToNative);
    }

    /**
     * 响应Native Call，返回本方法是否消费事件
     * @param viewData View具象数据
     * @param onCallBackSend 响应Native Call的回调函数
     */
    protected boolean sendMessageToNative(SocialSendMsgCallBackViewData viewData, CompletionHandler onCallBackSend) {
        if (TextUtils.equals(viewData.getOperationType(), "loaded")) {
            webViewLoadFinish();
            return true;
        } else if (TextUtils.equals(viewData.getOperationType(), "followType")) {
            sendFollowBroadcast(viewData);
            return true;
        } else if (TextUtils.equals(viewData.getOperationType(), "browseImage")) {
            checkImage(viewData);
            return true;
        }
        // Any other type returns false and leaves the message unconsumed; a subclass can override
        // this method to handle more types and call super for these three.
        return false;
    }

    protected void webViewLoadFinish() {
        // Posted to the UI thread because realRemoveLoadingView changes the view hierarchy, which
        // Android allows only on that thread.
        runOnUiThread(this::realRemoveLoadingView);
    }

    private void sendFollowBroadcast(SocialSendMsgCallBackViewData viewData) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(Utils.getApp());
        // A local broadcast is seen only by receivers in this app's process; its extras carry the
        // watched user id, the new watch state and TAG_3.
        Intent intent = new Intent("BROADCAST_R_FRIENDS_ATTEND_ACTION");
        intent.putExtra("watchedUid", viewData.getWatchedUid());
        intent.putExtra("attend_state", viewData.getWatchStatus());
        intent.putExtra("attention_window_tag", TAG_3);
        broadcastManager.sendBroadcast(intent);
    }

    private void checkImage(SocialSendMsgCallBackViewData viewData) {
        // A null or empty image list opens nothing.
        if (viewData.getImages() != null && viewData.getImages().size() > 0) {
            SocialMainRouterNavigator.navMultiMedia(this, viewData.getImgIndex(), viewData.getImages());
        }
    }

    @Override
    public WebViewManager initWebViewManager() {
        return mWebViewProxy.getWebViewManager();
    }

    @Override
    public void loadUrl(String url) {
        mWebViewProxy.loadUrl(url);
    }

    @Override
    public void showTitleBar(boolean show) {

    }

    @Override
    public void showClose(boolean show) {

    }

    @Override
    public void registerResultCallback(IActivityResultCallback resultCallback) {
        mWebViewProxy.registerResultCallback(resultCallback);
    }

    @Override
    public void restoreStatusBar() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each callback registered through registerResultCallback receives every result, after the
        // superclass has handled it.
        if (mWebViewProxy.getCallbacks() != null && !mWebViewProxy.getCallbacks().isEmpty()) {
            for (IActivityResultCallback onActivityResult : mWebViewProxy.getCallbacks()) {
                onActivityResult.onResultCallback(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The proxy gets the first chance at each key, and only a key it does not consume reaches
        // the default handling.
        if (mWebViewProxy.onKeyDown(this, keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebViewProxy.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebViewProxy.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebViewProxy.onDestroy();
    }

    @Override
    protected final boolean enableLazy() {
        return true;
    }

    // 加载视图由 realRemoveLoadingView 在网页加载完成后移除
    @Override
    protected void removeLoadingView() {

    }
}
