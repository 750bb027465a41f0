/*
 * Acts as a channel message handler or as a reply callback, depending on the kind and target given
 * at construction. As a handler it passes messages to a host API method chosen by kind; as a reply
 * it answers the wrapped event reply with null and discards the received value.
 */
package channels;

import callbacks.CallbackRegistry;

import hostapi.GeneratedApi;

import io.flutter.plugin.common.BasicMessageChannel;

public final class MultiHandler implements CallbackRegistry.Listener, BasicMessageChannel.Reply, BasicMessageChannel.MessageHandler, GeneratedApi.Callback {

    public final int kind;

    public final Object target;

    public MultiHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void reply(Object reply) {
        ((GeneratedApi.EventFlutterApi.Reply) target).reply(null);
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        switch (kind) {
            case 0 -> ChannelMessages.HostApi.handleStop((ChannelMessages.HostApi)target, message, reply);
            case 2 -> GeneratedApi.SettingsHostApi.handleMessage((GeneratedApi.SettingsHostApi)target, message, reply);
            // Kind 1 lands here, as does any kind other than 0 and 2.
            default -> GeneratedApi.ManagerHostApi.handleReset((GeneratedApi.ManagerHostApi)target, message, reply);
        }
    }
}
