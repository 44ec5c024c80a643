package com.welreria.groupchat.zclkxy.easeim.section.chat.contract;

/**
 * What a chat screen offers to dialogs opened over it.
 */
public interface IChatContract {

    interface IChatContainer {
        /** The conversation the screen shows. */
        String getCurrentConversationId();

        /** Reloads the screen's messages. */
        void refreshChatFragmentMsg();
    }
}
