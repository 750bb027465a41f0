/*
 * Acts as a channel message handler that passes each message to a start, session or update host
 * API method chosen by kind. As a reply callback it answers the wrapped progress reply with null
 * and discards the received value.
 */
package channels;

import hostapi.GeneratedApi;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ReplyHandler implements BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply {

    public final int kind;

    public final Object target;

    public ReplyHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        switch (kind) {
            case 0 -> ChannelMessages.HostApi.handleStart((ChannelMessages.HostApi)target, message, reply);
            case 1 -> GeneratedApi.SessionHostApi.handleMessage((GeneratedApi.SessionHostApi)target, message, reply);
            // Kinds other than 0 and 1 reach the update handler.
            default -> GeneratedApi.ManagerHostApi.handleUpdate((GeneratedApi.ManagerHostApi)target, message, reply);
        }
    }

    @Override
    public void reply(Object reply) {
        ((GeneratedApi.ProgressFlutterApi.Reply)target).reply(null);
    }
}
