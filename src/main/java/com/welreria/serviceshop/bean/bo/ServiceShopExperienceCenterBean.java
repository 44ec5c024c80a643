/*
 * Pairs one ShopInfoViewData with a public isSelect flag that starts false; the no-argument
 * constructor leaves data null.
 */
package com.welreria.serviceshop.bean.bo;

import com.welreria.serviceshop.bean.vo.ShopInfoViewData;

public class ServiceShopExperienceCenterBean {

    public boolean isSelect = false;

    public ShopInfoViewData data;

    public ServiceShopExperienceCenterBean(ShopInfoViewData data) {
        this.data = data;
    }

    public ServiceShopExperienceCenterBean() {
    }
}
