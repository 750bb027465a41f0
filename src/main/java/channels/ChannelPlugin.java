package channels;

import flutter.plugin.bridge.FlutterPlugin;

import hostapi.GeneratedApi;

import app.ui.ads.ApiHandler;

import m5.b_2;

import messaging.MessageChannel;
import messaging.StandardMessageCodec;

/**
 * The Flutter plugin: on attach it keeps its context and sets up one channel per host api method,
 * each handled by the handler class and kind that selects that method. The host apis that act on a
 * player answer with an error until a player is joined to them.
 */
public final class ChannelPlugin implements FlutterPlugin, ChannelMessages.HostApi, GeneratedApi.SessionHostApi,
        GeneratedApi.SettingsHostApi, GeneratedApi.ManagerHostApi, GeneratedApi.ControlsHostApi, GeneratedApi.DisplayHostApi {

    /**
     * What the plugin keeps its context in.
     */
    public interface ContextProvider {
    }

    static final String[] METHODS = {"initialize", "HostApi.start", "HostApi.stop", "SessionHostApi.message",
            "SettingsHostApi.message", "ManagerHostApi.update", "ManagerHostApi.reset", "ManagerHostApi.dispose",
            "ManagerHostApi.create", "ControlsHostApi.message", "DisplayHostApi.message"};

    ContextProvider contextProvider;

    private b_2 messenger;

    GeneratedApi.EventFlutterApi eventApi;

    GeneratedApi.ProgressFlutterApi progressApi;

    GeneratedApi.StateFlutterApi stateApi;

    @Override
    public void onAttachedToEngine(PluginContext binding) {
        contextProvider = new ContextHolder(binding.getContext());
        messenger = binding.getBinaryMessenger();
        MessageChannel.MessageHandler[] handlers = {new ResultHandler(this, 0), new ReplyHandler(this, 0),
                new MultiHandler(this, 0), new ReplyHandler(this, 1), new MultiHandler(this, 2),
                new ReplyHandler(this, 2), new MultiHandler(this, 1), new ResultHandler(this, 1), new ApiHandler(this, 0),
                new ApiHandler(this, 1), new ApiHandler(this, 2)};
        for (int i = 0; i < METHODS.length; i++) {
            channel(messenger, METHODS[i]).setMessageHandler(handlers[i]);
        }
    }

    @Override
    public void onDetachedFromEngine(PluginContext binding) {
        for (String method : METHODS) {
            channel(binding.getBinaryMessenger(), method).setMessageHandler(null);
        }
        messenger = null;
        contextProvider = null;
    }

    static MessageChannel channel(b_2 messenger, String method) {
        return new MessageChannel(messenger, ChannelMessages.CHANNEL_PREFIX + method, StandardMessageCodec.INSTANCE);
    }

    /**
     * Sets up the apis the host calls on the Dart side; fails when the plugin is not attached.
     */
    public void initialize() {
        if (messenger == null) {
            throw new IllegalStateException("ChannelPlugin is not attached to an engine");
        }
        eventApi = new GeneratedApi.EventFlutterApi(messenger);
        progressApi = new GeneratedApi.ProgressFlutterApi(messenger);
        stateApi = new GeneratedApi.StateFlutterApi(messenger);
    }

    private static void noPlayer(String method) {
        throw new UnsupportedOperationException(method + ": no player is joined to the plugin");
    }

    @Override
    public void start() {
        noPlayer("start");
    }

    @Override
    public void stop() {
        noPlayer("stop");
    }

    @Override
    public void sessionMessage(Object message) {
        noPlayer("sessionMessage");
    }

    @Override
    public void settingsMessage(Object message) {
        noPlayer("settingsMessage");
    }

    @Override
    public void controlsMessage(Object message) {
        noPlayer("controlsMessage");
    }

    @Override
    public void displayMessage(Object message) {
        noPlayer("displayMessage");
    }

    @Override
    public void create(Object config) {
        noPlayer("create");
    }

    @Override
    public void update(Object config) {
        noPlayer("update");
    }

    @Override
    public void reset() {
        noPlayer("reset");
    }

    @Override
    public void dispose() {
        noPlayer("dispose");
    }
}
