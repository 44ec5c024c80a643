/*
 * Supplies login module route paths. Through LoginExtra it also supplies the key names for a brand
 * code and for the route that was interrupted before login. Only the init, login and LoginExtra
 * getters must be implemented.
 */
package com.rm.lib.res.r.route.login;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 登录路由
 */
public interface LoginRouteProvider extends IProvider {

    /**
     * 登录模块初始化地址
     */
    String getLoginModuleInitPaht();

    /**
     * 登录模块登录界面地址
     */
    String getLoginModuleLoginPath();

    /**
     * 忘记密码 ,认证界面
     */
    default String getLoginModuleForgetPasswordPath(){
        // All three password page defaults return this same path unless overridden.
        return "/todo/todo";
    }

    /**
     * 忘记密码 ,重置密码界面
     */
    default String getLoginModuleRetrievePasswordPath(){
        return "/todo/todo";
    }

    /**
     * 重新设置密码界面
     */
    default String getLoginModuleResetPasswordPath(){
        return "/todo/todo";
    }

    /**
     * 登录路由参数
     */
    LoginExtra getLoginExtra();


    public static interface LoginExtra{

        /**
         * 品牌的keyCode
         */
        String getKeyBrandcode();

        /**
         * 当前的路由中断
         */
        String getKeyInterceptedPath();
    }
}
