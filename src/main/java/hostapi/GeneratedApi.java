/*
 * Bridges native code and Dart over BasicMessageChannels. Incoming calls go to a static handle
 * method, which unpacks the argument with ChannelMessages.argument, calls the matching api method
 * and hands the reply to ChannelMessages.respond. Outgoing calls from the three FlutterApi classes
 * all go through send, which names the channel from a prefix plus the method and wraps the single
 * argument in a list. Each FlutterApi keeps only its messenger, so its instances hold no other
 * state.
 */
package hostapi;

import java.util.ArrayList;
import java.util.Collections;

import channels.ChannelMessages;
import channels.MultiHandler;
import channels.ReplyHandler;
import channels.ResultHandler;

import io.flutter.plugin.common.BinaryMessenger;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * Host apis the Dart side calls (each {@code handle*} decodes the message, calls the api and replies)
 * and Flutter apis the host calls on the Dart side (each sends on its channel and is told when the
 * Dart side has answered).
 */
public final class GeneratedApi {

    public interface Callback {
    }

    public interface SessionHostApi {
        void sessionMessage(Object message);

        /**
         * The lambda returns null because sessionMessage yields nothing, and respond is given the
         * reply to answer.
         */
        static void handleMessage(SessionHostApi api, Object message, BasicMessageChannel.Reply reply) {
            ChannelMessages.respond(reply, () -> {
                api.sessionMessage(ChannelMessages.argument(message));
                return null;
            });
        }
    }

    public interface SettingsHostApi {
        void settingsMessage(Object message);

        static void handleMessage(SettingsHostApi api, Object message, BasicMessageChannel.Reply reply) {
            ChannelMessages.respond(reply, () -> {
                api.settingsMessage(ChannelMessages.argument(message));
                return null;
            });
        }
    }

    public interface ControlsHostApi {
        void controlsMessage(Object message);

        static void handleMessage(ControlsHostApi api, Object message, BasicMessageChannel.Reply reply) {
            ChannelMessages.respond(reply, () -> {
                api.controlsMessage(ChannelMessages.argument(message));
                return null;
            });
        }
    }

    public interface DisplayHostApi {
        void displayMessage(Object message);

        static void handleMessage(DisplayHostApi api, Object message, BasicMessageChannel.Reply reply) {
            ChannelMessages.respond(reply, () -> {
                api.displayMessage(ChannelMessages.argument(message));
                return null;
            });
        }
    }

    public interface ManagerHostApi {
        void create(Object config) throws Exception;

        void update(Object config) throws Exception;

        void reset();

        void dispose();

        /**
         * handleCreate declares no exception, so the checked Exception that create may throw stays
         * inside the lambda run by ChannelMessages.respond.
         */
        static void handleCreate(ManagerHostApi api, Object message, BasicMessageChannel.Reply reply) {
            ChannelMessages.respond(reply, () -> {
                api.create(ChannelMessages.argument(message));
                return null;
            });
        }

        /**
         * As with handleCreate, a failing update is left to respond rather than thrown to the
         * caller.
         */
        static void handleUpdate(ManagerHostApi api, Object message, BasicMessageChannel.Reply reply) {
            ChannelMessages.respond(reply, () -> {
                api.update(ChannelMessages.argument(message));
                return null;
            });
        }

        /**
         * The incoming message is ignored, since reset takes no argument.
         */
        static void handleReset(ManagerHostApi api, Object message, BasicMessageChannel.Reply reply) {
            ChannelMessages.respond(reply, () -> {
                api.reset();
                return null;
            });
        }

        static void handleDispose(ManagerHostApi api, Object message, BasicMessageChannel.Reply reply) {
            ChannelMessages.respond(reply, () -> {
                api.dispose();
                return null;
            });
        }
    }

    /**
     * Sends events to Dart; the messenger is fixed at construction and shared by every onEvent
     * call.
     */
    public static final class EventFlutterApi {
        private final BinaryMessenger messenger;

        public EventFlutterApi(BinaryMessenger messenger) {
            this.messenger = messenger;
        }

        /**
         * The callback reaches the channel only through a MultiHandler built with it and 0, which
         * becomes the channel's reply handler.
         */
        public void onEvent(Object event, Reply callback) {
            send(messenger, "EventFlutterApi.onEvent", event, new MultiHandler(callback, 0));
        }

        /**
         * Implemented by the caller and invoked through the MultiHandler that wraps it.
         */
        public interface Reply {
            void reply(Object reply);
        }
    }

    public static final class ProgressFlutterApi {
        private final BinaryMessenger messenger;

        public ProgressFlutterApi(BinaryMessenger messenger) {
            this.messenger = messenger;
        }

        /**
         * Same send path as onEvent, but the callback is wrapped in a ReplyHandler instead.
         */
        public void onProgress(Object progress, Reply callback) {
            send(messenger, "ProgressFlutterApi.onProgress", progress, new ReplyHandler(callback, 0));
        }

        public interface Reply {
            void reply(Object reply);
        }
    }

    public static final class StateFlutterApi {
        private final BinaryMessenger messenger;

        public StateFlutterApi(BinaryMessenger messenger) {
            this.messenger = messenger;
        }

        /**
         * Here the callback goes into a ResultHandler built with 1, while the other two
         * FlutterApis pass 0.
         */
        public void onState(Object state, Reply callback) {
            send(messenger, "StateFlutterApi.onState", state, new ResultHandler(callback, 1));
        }

        public interface Reply {
            void reply(Object reply);
        }
    }

    /**
     * A new channel is built on every call and named CHANNEL_PREFIX plus method, for example the
     * prefix plus "StateFlutterApi.onState"; the argument is sent as a one-element list through
     * StandardMessageCodec.
     */
    private static void send(BinaryMessenger messenger, String method, Object argument, BasicMessageChannel.Reply reply) {
        new BasicMessageChannel(messenger, ChannelMessages.CHANNEL_PREFIX + method, StandardMessageCodec.INSTANCE)
                .send(new ArrayList<>(Collections.singletonList(argument)), reply);
    }
}
