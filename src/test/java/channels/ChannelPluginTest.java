package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import flutter.plugin.bridge.FlutterPlugin.PluginContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import messaging.MessageChannel;

import org.junit.Test;

public class ChannelPluginTest {
    private final b5.a_2 messenger = new b5.a_2();
    private final ChannelPlugin plugin = new ChannelPlugin();
    private final List<Object> replies = new ArrayList<>();

    private void attach() {
        plugin.onAttachedToEngine(new PluginContext(null, new io.flutter.embedding.engine.a_2(), messenger, null, null, null, null));
    }

    private List<?> send(String method, Object message) {
        replies.clear();
        ChannelPlugin.channel(messenger, method).send(message, replies::add);
        return (List<?>) replies.get(0);
    }

    @Test
    public void messageReachesTheApiItsKindSelects() {
        attach();
        assertEquals(Collections.singletonList(null), send("initialize", null));
        String[] expected = {"start", "stop", "sessionMessage", "settingsMessage", "update", "reset", "dispose"};
        for (int i = 0; i < expected.length; i++) {
            List<?> error = send(ChannelPlugin.METHODS[i + 1], Arrays.asList("arg"));
            assertEquals("UnsupportedOperationException", error.get(0));
            assertTrue((String) error.get(1), ((String) error.get(1)).startsWith(expected[i] + ":"));
        }
    }

    @Test
    public void initializeFailureIsWrapped() {
        new ResultHandler(plugin, 0).onMessage(null, replies::add);
        assertEquals(Arrays.asList("IllegalStateException", "ChannelPlugin is not attached to an engine", null), replies.get(0));
    }

    @Test
    public void dartRepliesAreAcknowledged() {
        attach();
        plugin.initialize();
        List<Object> received = new ArrayList<>();
        for (String api : new String[] {"EventFlutterApi.onEvent", "ProgressFlutterApi.onProgress", "StateFlutterApi.onState"}) {
            ChannelPlugin.channel(messenger, api).setMessageHandler((message, reply) -> {
                received.add(message);
                reply.reply("ignored");
            });
        }
        plugin.eventApi.onEvent("e", replies::add);
        plugin.progressApi.onProgress(5L, replies::add);
        plugin.stateApi.onState("s", replies::add);
        assertEquals(Arrays.asList(List.of("e"), List.of(5L), List.of("s")), received);
        assertEquals(Arrays.asList(null, null, null), replies);
    }
}
