/*
 * Answers sales-manager message queries by delegating to other code. The unread check and
 * navigation go to the SalesConsultantService, looked up on each call, and do nothing or return
 * false when it is missing. The unread count, sale data and last message come straight from the
 * RMIMClient singleton. init and refreshSalesMessageCount do nothing.
 */
package com.welreria.im.provider;

import android.content.Context;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.RWSalesManagerMessageService;
import com.rm.lib.res.r.provider.SalesConsultantService;
import com.welreria.imsdk.RMIMClient;

import java.util.Map;

public class RWSalesManagerMessageServiceImpl implements RWSalesManagerMessageService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void refreshSalesMessageCount() {

    }

    @Override
    public boolean isExistsUnReadMsg() {
        SalesConsultantService salesConsultantProvider = RouterManager.getInstance().getService(SalesConsultantService.class);

        if (null != salesConsultantProvider) {
            // Here the unread count comes from the consultant service, while getUnReadMsgCount
            // reads it from RMIMClient, so the two can give different answers.
            return salesConsultantProvider.getUnReadMsgCount() > 0;
        }
        return false;
    }

    @Override
    public void navigationConsultantMain() {
        SalesConsultantService salesConsultantProvider = RouterManager.getInstance().getService(SalesConsultantService.class);

        if (null != salesConsultantProvider) {
            salesConsultantProvider.navigationConsultantMain();
        }

    }

    @Override
    public int getUnReadMsgCount() {
        return RMIMClient.getInstance().getUnreadMessageCount();
    }

    @Override
    public Map<String, String> getSaleData() {
        return RMIMClient.getInstance().getSaleData();
    }

    @Override
    public Map<String, Object> getLastMessageData() {
        return RMIMClient.getInstance().getLastMessage();
    }
}
