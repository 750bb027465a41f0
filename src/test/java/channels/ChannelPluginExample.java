package channels;

import flutter.plugin.bridge.FlutterPlugin.PluginContext;

import java.util.List;

import messaging.MessageChannel;
import messaging.StandardMessageCodec;

/**
 * Does the Flutter engine's part: attaches the plugin to a messenger, sends on its channels and
 * prints the replies.
 */
public final class ChannelPluginExample {
    public static void main(String[] args) {
        b5.a_2 messenger = new b5.a_2();
        new ChannelPlugin().onAttachedToEngine(
                new PluginContext(null, new io.flutter.embedding.engine.a_2(), messenger, null, null, null, null));
        for (String method : new String[] {"initialize", "ManagerHostApi.update"}) {
            new MessageChannel(messenger, ChannelMessages.CHANNEL_PREFIX + method, StandardMessageCodec.INSTANCE)
                    .send(List.of("{}"), reply -> System.out.println(method + " -> " + reply));
        }
    }
}
