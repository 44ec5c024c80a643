// Stand-in for the Flutter embedding (not served): a stream of events to Dart, started and stopped by Dart's listen/cancel calls.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class EventChannel {

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setStreamHandler(final StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
                MethodCall call = codec.decodeMethodCall(message);
                // Unlike Flutter's EventChannel, no active stream is tracked here: a repeat listen
                // doesn't cancel the last one, cancel always succeeds, handler exceptions aren't
                // turned into error replies, and sinks keep sending after cancel or endOfStream.
                if ("listen".equals(call.method)) {
                    handler.onListen(call.arguments, new EventSink() {
                        @Override
                        public void success(Object event) {
                            messenger.send(name, codec.encodeSuccessEnvelope(event));
                        }

                        @Override
                        public void error(String errorCode, String errorMessage, Object errorDetails) {
                            messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                        }

                        @Override
                        public void endOfStream() {
                            messenger.send(name, null);
                        }
                    });
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } else if ("cancel".equals(call.method)) {
                    handler.onCancel(call.arguments);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } else {
                    reply.reply(null);
                }
            }
        });
    }
}
