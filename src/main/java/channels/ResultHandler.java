/*
 * Handles a channel message for kind 0 by running the plugin's initialize and replying itself; for
 * any other kind it passes the message to the dispose handler. As a reply callback it answers a
 * state or progress reply, chosen by kind, with null and discards the received value.
 */
package channels;

import java.util.ArrayList;

import hostapi.GeneratedApi;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ResultHandler implements BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply {

    public final int kind;

    public final Object target;

    public ResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        switch (kind) {
            case 0 -> {
                ChannelPlugin channelApi = (ChannelPlugin) target;
                ArrayList<Object> wrapped = new ArrayList<>();
                try {
                    channelApi.initialize();
                    // On success the reply is a one-element list holding null.
                    wrapped.add(0, null);
                } catch (Throwable exception) {
                    // Any Throwable, errors included, replaces the list with the wrapped error
                    // before the reply is sent.
                    wrapped = ChannelMessages.wrapError(exception);
                }
                reply.reply(wrapped);
            }
            default -> GeneratedApi.ManagerHostApi.handleDispose((GeneratedApi.ManagerHostApi)target, message, reply);
        }
    }

    @Override
    public void reply(Object reply) {
        switch (kind) {
            case 1 -> ((GeneratedApi.StateFlutterApi.Reply)target).reply(null);
            // Kind 0 and every kind other than 1 treat the target as a progress reply.
            default -> ((GeneratedApi.ProgressFlutterApi.Reply)target).reply(null);
        }
    }
}
