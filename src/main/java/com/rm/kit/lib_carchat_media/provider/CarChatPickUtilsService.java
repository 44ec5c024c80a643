package com.rm.kit.lib_carchat_media.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Provided by the chat module at /cx_chat/provider/pick_utils: call state and sending picked media
 * into a conversation.
 */
public interface CarChatPickUtilsService extends IProvider {

    boolean isVoipCalling();

    void sendMsgWithVideo(String filePath, String coverUrl, int duration);

    void sendMsgWithPhoto(String filePath, String coverUrl);
}
