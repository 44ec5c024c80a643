// Stand-in for the Flutter embedding (not served): method calls from Dart on a named channel (JSON-coded here).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public class MethodChannel {

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to one call: exactly one of these, once. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    /**
     * Flutter's two-argument constructor defaults to StandardMethodCodec, its binary codec; this
     * stub defaults to JSONMethodCodec instead.
     */
    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, JSONMethodCodec.INSTANCE);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(ByteBuffer message, final BinaryMessenger.BinaryReply reply) {
                MethodCall call;
                try {
                    call = codec.decodeMethodCall(message);
                } catch (RuntimeException e) {
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                    return;
                }
                try {
                    handler.onMethodCall(call, new Result() {
                        @Override
                        public void success(Object result) {
                            reply.reply(codec.encodeSuccessEnvelope(result));
                        }

                        @Override
                        public void error(String errorCode, String errorMessage, Object errorDetails) {
                            reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                        }

                        @Override
                        public void notImplemented() {
                            reply.reply(null);
                        }
                    });
                } catch (RuntimeException e) {
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            }
        });
    }
}
