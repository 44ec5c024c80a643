/*
 * Lazily creates one shop-module Dagger component and exposes it and its preferences helper. The
 * component is built on first request, using the app component from the global application.
 */
package com.welreria.shop;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.shop.di.DaggerShopBusinessComponent;
import com.welreria.shop.di.ShopBusinessComponent;

public class ShopBusinessProvider {
    private static ShopBusinessProvider sSelf;
    private ShopBusinessComponent shopBusinessComponent;

    private ShopBusinessProvider(){
    }

    public static ShopBusinessProvider getInstance(){
        if(sSelf == null){
            sSelf = new ShopBusinessProvider();
        }
        return sSelf;
    }

    private void init(IBaseApplication application){
        shopBusinessComponent = DaggerShopBusinessComponent
                .builder()
                .appComponent(application.getAppComponent())
                .build();
    }

    /**
     * Returns null if the global application is missing or is not an IBaseApplication. Each later
     * call then tries the build again.
     */
    public ShopBusinessComponent getBusinessComponent(){
        if(shopBusinessComponent == null){
            if(Utils.getApp() != null && Utils.getApp() instanceof IBaseApplication){
                init((IBaseApplication) Utils.getApp());
            }
        }
        return shopBusinessComponent;
    }

    /**
     * Dereferences the component directly, so it needs a successful build.
     */
    public SharePreferenceHelper getSpHelper(){
        return getBusinessComponent().getSharePreferenceHelper();
    }

}
