package com.welreria.im.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SalesConsultantService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.welreria.im.init.RMIMClientDelegateImpl;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.callback.RMCallBack;
import com.welreria.imsdk.ui.RMIMMainActivity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class SalesConsultantServiceImpl implements SalesConsultantService {

    public static final String TAG = "SalesConsultantServiceImpl";

    /**
     * RW is used unless the brand code selects RB_CHANNEL.
     */
    public static final String CHANNEL = "RW";
    public static final String RB_CHANNEL = "RBIAO";
    /**
     * Auth code sent on every login this class starts.
     */
    public static final String DEFAULT_CODE = "test_";


    /**
     * 消息小红点显示
     */
    private MutableLiveData<Boolean> mutableLiveDataMsg = new MutableLiveData<Boolean>();
    private MutableLiveData<Boolean> mutableLiveDataLogin = new MutableLiveData<Boolean>();

    private SalesConsultantService.onHxLoginListener onHxLoginListener;

    public SalesConsultantServiceImpl() {
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void navigationConsultantMain() {
        // Without a local token, any IM session is logged out, a toast is shown, and navigation
        // stops.
        if (TextUtils.isEmpty(RMIMClientDelegateImpl.getInstance().getLocalToken())){
            RMIMClient.getInstance().logout(false, null);
            ToastUtils.showLong("荣威尚未登录，请先登录荣威");
            return;
        }
        isRB();
        // When logged in, it opens the exclusive group chat if the service exists. Otherwise it
        // logs in and jumps to the IM main page on success.
        if (RMIMClient.getInstance().isLogin()) {
            //如果已登录  跳专属销售群聊天页面
            GroupChatService groupChatService = RouterManager.getInstance().getService(GroupChatService.class);
            if (groupChatService != null) {
                 //进入专属群
                groupChatService.exclusive();
            }
        } else {
            //如果未登录  则登录一次  （用于首次启动app 登录未成功 处理登录逻辑）
            uploadAuthCode(DEFAULT_CODE);
        }
    }

    @Override
    public void uploadAuthCode(String code) {
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        boolean isRB = false;
        if(switcherService != null) {
            // Brand code "4" (case ignored) selects RB_CHANNEL. A missing switcher service falls
            // back to CHANNEL.
            isRB = "4".equalsIgnoreCase(switcherService.getBrandCode());
        }
        if (isRB) {
            login(code, RB_CHANNEL, true);
        } else {
            login(code, CHANNEL, true);
        }

    }

    @Override
    public Single<Boolean> hasContact() {

        // hasContact is read when a subscriber attaches, not when this method is called.
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                emitter.onSuccess(RMIMClient.getInstance().hasContact());
            }
        });
    }

    @Override
    public int getUnReadMsgCount() {
        // Any exception is logged and reported as 0 unread messages.
        try {
            return RMIMClient.getInstance().getUnreadMessageCount();
        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
            return 0;
        }
    }

    @Override
    public LiveData<Boolean> getMsgRedPointLiveData() {
        return mutableLiveDataMsg;
    }

    @Override
    public void setMsgRedPointVisible(boolean visible) {
        // postValue allows calls from any thread. If several posts arrive before the main thread
        // runs, observers see only the last one.
        mutableLiveDataMsg.postValue(visible);
    }

    @Override
    public void registeLoginStateListener() {
        ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        if (iLoginService != null) {
            iLoginService.setLoginStateChangeListener(new LoginStateChangeListener() {
                @Override
                public void onLogin() {
                    // An existing IM session is logged out first so the new login replaces it.
                    // This login always uses RB_CHANNEL and never jumps.
                    if (RMIMClient.getInstance().isLogin()) {
                        RMIMClient.getInstance().logout(false, null);
                    }
                    login(DEFAULT_CODE, RB_CHANNEL, false);
                }

                @Override
                public void onLogout() {
                    RMIMClient.getInstance().logout(false, null);
                }

                @Override
                public void onTokenChange() {

                }
            });

        }
    }

    private boolean isRB() {
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        boolean isRB = false;
        if(switcherService != null) {
            isRB = "4".equalsIgnoreCase(switcherService.getBrandCode());
        }
        return isRB;
    }

    /**
     * Login errors are ignored. On success the listener is notified before the optional jump to
     * the IM main page.
     */
    private void login(String code, String brandCode, boolean isNeedJump) {
        RMIMClient.getInstance().login(code, brandCode, "", new RMCallBack() {
            @Override
            public void onSuccess() {
                //环信登录成功
                if (onHxLoginListener != null) {
                    onHxLoginListener.onHxLogin();
                }
                if (isNeedJump) {
                    //登录成功后跳转到IM主页面
                    Activity topActivity = ActivityUtils.getTopActivity();
                    topActivity.startActivity(new Intent(topActivity, RMIMMainActivity.class));
                }
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public Single<Boolean> checkHxLogin() {
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);

        // Without a user token it returns false. If already logged in it returns true at once.
        // Otherwise login waits until subscription.
        if (null != loginService && !TextUtils.isEmpty(loginService.getUserToken())) {
            if (RMIMClient.getInstance().isLogin()) {
                return Single.just(true);
            } else {
                return Single.create(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(SingleEmitter<Boolean> e) throws Exception {

                        // The brand is resolved at subscription time.
                        String brand = SalesConsultantServiceImpl.this.isRB() ? RB_CHANNEL : CHANNEL;

                        RMIMClient.getInstance().login(DEFAULT_CODE, brand, "", new RMCallBack() {
                            @Override
                            public void onSuccess() {
                                e.onSuccess(true);
                            }

                            @Override
                            public void onError(int code, String error) {
                                // Login errors are emitted as false, so subscribers never receive
                                // onError from the login.
                                e.onSuccess(false);
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });
                    }
                });
            }
        } else {
            return Single.just(false);
        }
    }

    @Override
    public void registerHxLoginListener(onHxLoginListener listener) {
        // Holds a single listener. Setting a new one replaces the old one, and null clears it.
        this.onHxLoginListener = listener;
    }
}
