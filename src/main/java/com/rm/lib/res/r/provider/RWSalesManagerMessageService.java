/*
 * ARouter provider for sales message state: the unread flag and refresh are required, while count,
 * data maps and navigation default to zero, new empty HashMaps and a no-op.
 */
package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Map;

public interface RWSalesManagerMessageService extends IProvider {

    boolean isExistsUnReadMsg();

    default int getUnReadMsgCount() {
        return 0;
    }

    void refreshSalesMessageCount();

    default Map<String, String> getSaleData() {
        return new HashMap<>();
    }

    default Map<String, Object> getLastMessageData(){
        return new HashMap<>();
    }

    default void navigationConsultantMain() {

    }
}
