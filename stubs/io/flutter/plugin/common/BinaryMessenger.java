// Stand-in for the Flutter embedding (not served): byte messages between native code and Dart, by channel name.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    interface BinaryMessageHandler {
        /** A message from Dart; answer through reply (null = no answer). */
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    /** Sends to Dart. */
    void send(String channel, ByteBuffer message);

    /** Sends to Dart; the callback gets Dart's answer (null when none). */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** The handler of messages Dart sends on the channel; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
