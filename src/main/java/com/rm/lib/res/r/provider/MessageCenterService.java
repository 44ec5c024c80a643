/*
 * ARouter provider for the message center icon and its red dot: it builds the icon view, clicks
 * it, forwards clicks to a registered callback, and publishes visibility as LiveData.
 */
package com.rm.lib.res.r.provider;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MessageCenterService extends IProvider {

    void refreshUserMessageCount();

    LiveData<Boolean> getMessageCenterRedPointLiveData();

    View getMessageCenterIconView(Context context);

    /**
     * The icon-id overloads return null by default, so callers must handle a missing view.
     */
    default View getMessageCenterIconView(Context context, int iconId) {
        return null;
    }

    default View getMessageCenterIconView(Context context, int iconId, int[] clickIds) {
        return null;
    }

    /**
     * Interface fields are implicitly public static final, so this one LiveData is shared by every
     * implementation and caller.
     */
    MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    /**
     * @return 红点显示
     */
    default LiveData<Boolean> getRwMessageRedPointLiveData() {
        // Resets the shared value to false on each call; setValue must run on the main thread.
        liveData.setValue(false);
        return liveData;
    }

    void performMessageCenterIconViewClick(View view);

    void postMessageCenterRedPointVisible(boolean isVisible);

    default void postRwMessageRedPointVisible(boolean isVisible) {}

    void navigationToCarChatMessageCenter();

    void setMessageEvenCallBack(OnMessageEvenCallBack onMessageEvenCallBack);

    interface OnMessageEvenCallBack {
        void onMessageCenterIconClick(View v);
    }
}
