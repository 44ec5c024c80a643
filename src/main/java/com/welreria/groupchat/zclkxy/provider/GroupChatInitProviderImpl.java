/*
 * Sets up the chat module once the home screen exists. It initializes preferences and the chat
 * helper, saves the chat app key, and registers a login-state listener with the login service
 * found through the router. On logout the listener wipes the module's shared preferences and logs
 * the chat user out. The helper's logout-success step runs only when the SDK reports success.
 */
package com.welreria.groupchat.zclkxy.provider;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.EMCallBack;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.InitOnHomeActivityCreatedProvider;
import com.rm.lib.res.r.provider.zxing.ZXingService;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.utils.PreferenceManager;

/**
 * 微聊信息配置类
 */
public class GroupChatInitProviderImpl implements InitOnHomeActivityCreatedProvider {


    private ZXingService zXingService;
    private ILoginService loginService;
    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "groupId";
    private static final String KEY_INVITER = "inviter";
    private static final String TYPE_GROUP_CHAT = "Rgroupchat";
    /**
     * Left empty. Setup happens in onInit, which uses the application from Utils.getApp() and
     * ignores the context passed here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void onInit() {
        PreferenceManager.init(Utils.getApp());
        DemoHelper.getInstance().init(Utils.getApp());
        DemoHelper.getInstance().getModel().saveAppKey(getCarChatHxKey());

        //设置登录登出回调接口
        setLoginStatusListener();
    }

    private void setLoginStatusListener(){
        // The service is looked up once and cached in the field. If the router has none, no
        // listener is registered, and logout never clears chat state.
        if(null == loginService){
            loginService = RouterManager.getInstance().getService(ILoginService.class);
        }
        if(null != loginService){
            loginService.setLoginStateChangeListener(new LoginStateChangeListener() {
                @Override
                public void onTokenChange() {

                }

                @Override
                public void onLogin() {
                    // The returned token is not stored here. Chat login happens on demand in
                    // GroupChatServiceImpl.login, which reads the token again at that point.
                    loginService.getUserToken();
                }

                @Override
                public void onLogout() {
                    //环信用户登出
                    PreferenceManager.getInstance().getSharedPreferences().edit().clear().apply();
                    // onError is empty, so a failed logout skips logoutSuccess and shows no
                    // message.
                    DemoHelper.getInstance().logout(true, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            DemoHelper.getInstance().logoutSuccess();
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onError(int code, String error) {

                        }
                    });
                }
            });
        }
    }

    private String getCarChatHost(){

        return BaseUrlConfig.getCarChatHost();
    }

    private String getCarChatHxKey(){
        return BaseUrlConfig.getCarChatHxKey();
    }

}
