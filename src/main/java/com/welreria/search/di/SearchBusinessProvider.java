/*
 * Lazily builds one search business component and hands out its preference helper, social
 * repository and login service. init needs an application that exposes an app component. If init
 * was never called, each getter first tries to run it with the application from Utils.getApp(),
 * provided that object implements IBaseApplication. When that fails, the component stays null and
 * each getter returns null, so callers must handle null.
 */
package com.welreria.search.di;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.search.di.component.DaggerSearchBusinessComponent;
import com.welreria.search.di.component.SearchBusinessComponent;
import com.welreria.search.model.SearchSocialRepository;

/**
 * 搜索业务模块依赖注入
 */
public class SearchBusinessProvider {

    /**
     * Null until init succeeds. A later init call replaces it with a new component, so objects
     * obtained earlier belong to the old graph.
     */
    private SearchBusinessComponent searchBusinessComponent;

    private SearchBusinessProvider() {
    }

    /**
     * Holder idiom: the JVM creates the instance on first access to this class, which gives lazy
     * creation that is thread-safe without explicit locking.
     */
    private static class SingletonHolder {
        private final static SearchBusinessProvider instance = new SearchBusinessProvider();
    }

    public static SearchBusinessProvider getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 基础配置初始化，对象创建
     */
    public void init(IBaseApplication baseApplication) {
        searchBusinessComponent = DaggerSearchBusinessComponent.builder().appComponent(baseApplication.getAppComponent()).build();

    }

    /**
     * 获取业务模块Component
     */
    public SearchBusinessComponent getBusinessComponent() {
        if(null == searchBusinessComponent){
            Application application = Utils.getApp();
            // The instanceof check also rejects null, so init runs only when the application class
            // can supply an app component.
            if (null != application && application instanceof IBaseApplication) {
                init((IBaseApplication) application);
            }
        }
        return searchBusinessComponent;
    }

    /**
     * 获取SP存储
     */
    public SharePreferenceHelper getSpHelper(){
        if(null == this.searchBusinessComponent){
            this.getBusinessComponent();
        }

        if(null != searchBusinessComponent){
            return searchBusinessComponent.getSharePreferenceHelper();
        }

        return null;
    }

    /**
     * 获取Repository
     */
    public SearchSocialRepository getRepository(){
        if(null == this.searchBusinessComponent){
            this.getBusinessComponent();
        }

        if(null != searchBusinessComponent){
            return searchBusinessComponent.getSearchRepository();
        }

        return null;
    }

    /**
     * 获取ILoginService
     */
    public ILoginService getLoginService(){
        if(null == this.searchBusinessComponent){
            this.getBusinessComponent();
        }

        if(null != searchBusinessComponent){
            return searchBusinessComponent.getLoginService();
        }

        return null;
    }
}
