package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A business module's handler of its push messages.
 */
public interface PushBusinessHandlerService extends IProvider {

    /**
     * @return true when the app in the foreground shows no notification for this message
     */
    boolean isAppForgroundNotShowNotification(String message);

    /**
     * @return true when this handler opened a page for the message
     */
    boolean handlePushJump(String message, boolean isForground);
}
