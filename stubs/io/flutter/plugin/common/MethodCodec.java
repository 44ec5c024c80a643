// Stand-in for the Flutter embedding (not served): turns method calls and their answers into bytes.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MethodCodec {
    MethodCall decodeMethodCall(ByteBuffer methodCall);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);
}
