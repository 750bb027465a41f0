// Stand-in for Flutter's message codec: turns a message into bytes and back.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Non-generic here, unlike Flutter's MessageCodec<T>.
 */
public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
