// Stand-in for the Hyphenate IM SDK (not served): chat rooms; the stand-in server has none.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new HashMap<>();

    public EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }
}
