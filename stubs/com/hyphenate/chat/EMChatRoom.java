// Stand-in for the Hyphenate IM SDK (not served): a chat room.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;
    private String name;

    EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
