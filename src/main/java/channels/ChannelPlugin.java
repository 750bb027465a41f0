package channels;

import android.content.Context;
import android.content.Intent;

import androidx.mediarouter.media.MediaRouter;

import app.cast.DefaultCastManager;
import app.player.bridge.JwPlayerController;
import app.player.bridge.SubtitleTrackSelector;
import app.player3.PlayerActivity;

import com.google.android.gms.cast.framework.CastSession;

import flutter.plugin.bridge.FlutterPlugin;

import hostapi.GeneratedApi;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import json.PlaylistItemParser;

import app.ui.ads.ApiHandler;

import io.flutter.plugin.common.BinaryMessenger;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import org.json.JSONObject;

/**
 * The Flutter plugin: on attach it keeps its context and sets up one channel per host api method,
 * each handled by the handler class and kind that selects that method. The host apis act on the
 * player that create opened (a PlayerActivity, joined to the plugin as it is created) and answer
 * with an error while none is open.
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

    private BinaryMessenger messenger;

    GeneratedApi.EventFlutterApi eventApi;

    GeneratedApi.ProgressFlutterApi progressApi;

    GeneratedApi.StateFlutterApi stateApi;

    /** The Intent extra that marks a PlayerActivity started by create. */
    static final String OPENED_BY_PLUGIN = "channels.ChannelPlugin";

    /** The plugin whose create started a PlayerActivity that has not joined yet. */
    private static ChannelPlugin opening;

    /** The open player, once its Activity has joined. */
    OpenPlayer player;

    @Override
    public void onAttachedToEngine(PluginContext binding) {
        contextProvider = new ContextHolder(binding.getContext());
        messenger = binding.getBinaryMessenger();
        BasicMessageChannel.MessageHandler[] handlers = {new ResultHandler(this, 0), new ReplyHandler(this, 0),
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

    static BasicMessageChannel channel(BinaryMessenger messenger, String method) {
        return new BasicMessageChannel(messenger, ChannelMessages.CHANNEL_PREFIX + method, StandardMessageCodec.INSTANCE);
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

    /**
     * Joins a PlayerActivity that create started to the plugin that started it; any other
     * PlayerActivity is left alone.
     */
    public static void join(PlayerActivity activity) {
        if (opening != null && activity.getIntent().getBooleanExtra(OPENED_BY_PLUGIN, false)) {
            opening.player = new OpenPlayer(opening, activity);
            opening = null;
        }
    }

    private PlayerActivity open(String method) {
        if (player == null) {
            throw new UnsupportedOperationException(method + ": no player is joined to the plugin");
        }
        return player.activity;
    }

    private static Number value(List<?> command) {
        return (Number) command.get(1);
    }

    private static void unknown(List<?> command) {
        throw new IllegalArgumentException("unknown command: " + command.get(0));
    }

    @Override
    public void start() {
        open("start").controller.play();
    }

    @Override
    public void stop() {
        open("stop").controller.stop();
    }

    /** ["start", route name] starts a cast session on that route; ["end"] ends it. */
    @Override
    public void sessionMessage(Object message) {
        DefaultCastManager cast = (DefaultCastManager) open("sessionMessage").webPlayer.castManager;
        List<?> command = (List<?>) message;
        switch ((String) command.get(0)) {
            case "start" -> {
                cast.mediaRouter.selectRoute(new MediaRouter.RouteInfo((String) command.get(1)));
                cast.sessionManager.startSession(new CastSession());
            }
            case "end" -> cast.sessionManager.endCurrentSession(true);
            default -> unknown(command);
        }
    }

    /** ["mute", on], ["volume", 0-100], ["playbackRate", rate] or ["captions", track index]. */
    @Override
    public void settingsMessage(Object message) {
        PlayerActivity activity = open("settingsMessage");
        List<?> command = (List<?>) message;
        switch ((String) command.get(0)) {
            case "mute" -> activity.playerBridge.setProperty("mute", (Boolean) command.get(1));
            case "volume" -> activity.bridge.f(String.format("playerInstance.setVolume(%s);", value(command).intValue()),
                    true, true);
            case "playbackRate" -> activity.controller.setPlaybackRate(value(command).floatValue());
            case "captions" -> new SubtitleTrackSelector(activity.webPlayer.castManager, null)
                    .selectSubtitlesTrack(value(command).intValue());
            default -> unknown(command);
        }
    }

    /**
     * ["play"], ["pause"], ["stop"], ["seek", seconds], ["seekForward"], ["seekBackward"] or
     * ["playbackRate", rate].
     */
    @Override
    public void controlsMessage(Object message) {
        JwPlayerController controller = open("controlsMessage").controller;
        List<?> command = (List<?>) message;
        switch ((String) command.get(0)) {
            case "play" -> controller.play();
            case "pause" -> controller.pause();
            case "stop" -> controller.stop();
            case "seek" -> controller.seekTo(value(command).doubleValue());
            case "seekForward" -> controller.seekForward();
            case "seekBackward" -> controller.seekBackward();
            case "playbackRate" -> controller.setPlaybackRate(value(command).floatValue());
            default -> unknown(command);
        }
    }

    /** ["fullscreen", on], as the controls set it; ["pip"] enters picture-in-picture. */
    @Override
    public void displayMessage(Object message) {
        PlayerActivity activity = open("displayMessage");
        List<?> command = (List<?>) message;
        switch ((String) command.get(0)) {
            case "fullscreen" -> activity.setFullscreen((Boolean) command.get(1));
            case "pip" -> activity.pip.enterPictureInPicture();
            default -> unknown(command);
        }
    }

    /**
     * Starts a PlayerActivity on the config (the start's JSON, as text), which joins this plugin
     * once the system has created it.
     */
    @Override
    public void create(Object config) throws Exception {
        String json = (String) config;
        // A config the start can't read answers its error here rather than failing the Activity.
        PlayerActivity.readConfig(new JSONObject(json), new PlaylistItemParser());
        Context context = ((ContextHolder) contextProvider).context;
        File file = File.createTempFile("config", ".json", context.getCacheDir());
        Files.writeString(file.toPath(), json);
        opening = this;
        context.startActivity(new Intent(context, PlayerActivity.class).putExtra("config", file.getPath())
                .putExtra(OPENED_BY_PLUGIN, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void update(Object config) throws Exception {
        PlayerActivity activity = open("update");
        activity.config = PlayerActivity.readConfig(new JSONObject((String) config), new PlaylistItemParser());
        activity.webPlayer.loadConfig(activity.config);
    }

    @Override
    public void reset() {
        open("reset").controller.stop();
    }

    @Override
    public void dispose() {
        PlayerActivity activity = open("dispose");
        player.close();
        activity.finish();
    }
}
