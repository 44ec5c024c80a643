package com.welreria.messagecenter.provider;

import android.content.Context;

import com.rm.lib.res.r.route.messagecenter.MessageCenterRouteProvider;
import com.welreria.messagecenter.constants.RouterConstants;

/**
 * 消息中心页面路由 for other modules.
 */
public class MessageCenterRouteServiceImpl implements MessageCenterRouteProvider {

    @Override
    public String getRMessageCenterPagePath() {
        return RouterConstants.MessageActivityRouter_R.ACTIVITY_MESSAGE_HOME;
    }

    @Override
    public String getRWMessageCenterPagePath() {
        return RouterConstants.MessageActivityRouter_RW.ACTIVITY_MESSAGE_HOME;
    }

    @Override
    public String getRWSystemMessagePath() {
        return RouterConstants.MessageActivityRouter_RW.ACTIVITY_SYSTEM_MESSAGE;
    }

    @Override
    public void init(Context context) {
    }
}
