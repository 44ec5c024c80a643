/*
 * ARouter provider for shop start-up whose init method is empty, so loading it has no side
 * effects.
 */
package com.welreria.shop.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <p>描述：商城组件初始服务
 */
public class ShopInitProviderImpl implements IProvider {

    @Override
    public void init(Context context) {
    }
}
