// Stand-in for the Flutter embedding (not served): tells Dart the app's lifecycle state on "flutter/lifecycle".
package io.flutter.embedding.engine.systemchannels;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import io.flutter.plugin.common.BinaryMessenger;

public class LifecycleChannel {

    private static final String CHANNEL = "flutter/lifecycle";

    private final BinaryMessenger messenger;

    public LifecycleChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void appIsResumed() {
        byte[] bytes = "AppLifecycleState.resumed".getBytes(StandardCharsets.UTF_8);
        ByteBuffer message = ByteBuffer.allocateDirect(bytes.length);
        message.put(bytes);
        messenger.send(CHANNEL, message);
    }
}
