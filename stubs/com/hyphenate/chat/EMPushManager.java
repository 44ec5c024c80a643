// Stand-in for the Hyphenate IM SDK (not served): push settings; the nickname is only kept locally.
package com.hyphenate.chat;

public class EMPushManager {
    private String pushNickname;

    public boolean updatePushNickname(String nickname) {
        if (nickname == null) {
            return false;
        }
        pushNickname = nickname;
        return true;
    }
}
