// Stand-in for Flutter's binary messenger: sends encoded messages on named channels.
package m5;

import java.nio.ByteBuffer;

public interface b_2 {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
