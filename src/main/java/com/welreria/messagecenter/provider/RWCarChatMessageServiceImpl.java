package com.welreria.messagecenter.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Provider registered at /RMessageCenter/rwMessageCenterService. No code in the app calls it
 * (its interface, RWCarChatMessageService, exists nowhere), so it offers nothing beyond init.
 */
public class RWCarChatMessageServiceImpl implements IProvider {

    @Override
    public void init(Context context) {
    }
}
