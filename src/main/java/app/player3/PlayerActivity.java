/*
 * Runs the whole player in one Activity. onCreate reads the JSON config, creates the buses, stacks
 * a WebView page with the native video, controls and ad views in one container, builds each part
 * after the parts it is handed, and posts the page load last. The page reports through JavaScript
 * interfaces: PageEvents moves each report to the main thread, where dispatch turns its name and
 * JSON into a typed event on one bus, then tells pageEvents. The analytics hub's fullscreen flag
 * steers the fullscreen event and the back key, and Activity callbacks go to the lifecycle
 * dispatcher.
 */
package app.player3;

import analytics.AnalyticsState;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.gms.internal.ads.QualitySelector;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.fullscreen.delegates.DeviceOrientationDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.SystemUiDelegate;
import com.jwplayer.ui.views.ControlsContainerView;

import adoptions.AdOptionsFactory;
import adplay.AdPlayListener;
import adschedule.AdScheduleConfig;
import adschedule.AdScheduleParser;
import app.analytics.AnalyticsHub;
import app.cast.CastState;
import app.cast.DefaultCastManager;
import app.fullscreen.FullscreenController;
import app.intl.IntlSettings;
import app.player.SourceEntry;
import app.player.TimeUpdater;
import app.player.WebPlayer;
import app.player.analytics.Analytics;
import app.player.bridge.AudioTrackSelector;
import app.player.bridge.SubtitleTrackSelector;
import app.player.chapters.ChapterProvider;
import app.player.controls.ControlBarManager;
import app.player.controls.ToggleGroup;
import app.player.model.ToggleModel;
import app.player.repository.ControlRepository;
import app.player.text.AdData;
import app.player.ui.UiModel;
import app.player2.PlaybackSession;
import app.player2.PlayerController;
import app.player2.WebPlayerBridge;
import app.session.SessionProvider;
import app.setup.ConfigSerializer;
import app.stats.AppInfo;
import app.stats.StatsReporter;
import app.ui.ads.PipController;
import config.PlaybackSettings;
import config.PlaylistItem;
import controls.ControlsHost;
import cuelist.CueSource;
import eventbus.TimeEventBus;
import ima.ImaConfig;
import ima.ImaWebBridge;
import ima.WebViewTracker;
import ima.dai.DaiController;
import ima.dai.DaiRequestHandler;
import java.util.ArrayList;
import loading.LoadConfig;
import media.CueConverter;
import parsing.ConfigParser;
import parsing.SettingsParser;
import playback.PlayerContext;
import playlist.PlaylistSource;
import reporting.SourceReporter;
import reporting.TrackReporter;
import tracking.AdTracking;
import tracking.AudioSelector;
import tracking.QualityTracker;
import tracking.StateTracker;
import tracks.TrackProvider;
import views.ViewContainer;

import ads.OmVerificationConfig;
import ads.VerificationScriptData;
import app.ima.ImaDaiAdvertisingConfig;
import app.player.ads.AdMetadata;
import app.eventdata.VisibilityEvent;
import app.events.AutoplayEvent;
import app.events.PlaybackStoppedEvent;
import app.events.TimeChangedEvent;
import app.eventtype.CastEvent;
import app.eventtype.ViewableEvent;
import app.player.audio.AudioTrackItem;
import app.player.captions.CaptionItem;
import app.player.eventtype.ControlsEvent;
import app.player.events.AdPositionEvent;
import app.player.events.AudioTrackEvent;
import app.player.events.AudioTrackListEvent;
import app.player.events.ControlsChangedEvent;
import event.ControlsVisibilityEvent;
import event.LevelsEvent;
import event.QualityLevelsEvent;
import event.SourceChangedEvent;
import events.AdBreakEndEvent;
import events.AdBreakStartEvent;
import events.AdClickEvent;
import events.AdPlaybackCompletedEvent;
import events.AdPlayingEvent;
import events.AdPodEvent;
import events.AdProgressEvent;
import events.AdResumedEvent;
import events.BufferChangedEvent;
import events.CaptionSelectEvent;
import events.CaptionsListEvent;
import events.SetupCompleteEvent;
import eventtype.AudioTrackEventType;
import eventtype.BufferEventType;
import eventtype.CaptionsEventType;
import eventtype.ControlBarEventType;
import eventtype.QualityEventType;
import eventtype.SeekEvent;
import quality.QualityLevel;
import channels.ChannelPlugin;
import app.cylalix.AdPositionMapper;
import app.cylalix.OmVideoAdSession;
import app.cylalix.PendingActionQueue;
import app.cylalix.VerificationErrorReporter;
import app.dependencies.ValidationMode;
import app.events.BufferingEvent;
import app.events.PlaybackCompleteEvent;
import app.events.PlaylistSetEvent;
import app.jsconfig.BridgeConfig;
import app.player.EventEmitter;
import app.player.JsBridge;
import app.player.JsEventTrigger;
import app.player.JsPlayerBridge;
import app.player.PlaybackStateTracker;
import app.player.PlaylistCallbackBridge;
import app.player.VolumeStreamController;
import app.player.bridge.InstreamClickHandler;
import app.player.bridge.JwPlayerController;
import app.player.bridge.PlayerPageLoader;
import app.player.bridge.ScriptBridgeHolder;
import app.player.components.PlayerComponents;
import app.related.RelatedEvents;
import app.related.RelatedFeedManager;
import app.related.RelatedJsBridge;
import config.PlayerConfig;
import config.UiConfig;
import encoding.AnalyticsEncoder;
import errors.ErrorReporter;
import event.PlaybackRateEvent;
import event.PlayingEvent;
import event.PositionEvent;
import event.TimeEvent;
import eventbus.SeekRangeEventBus;
import events.AdInfoEvent;
import events.ErrorEvent;
import events.MuteEvent;
import events.PauseEvent;
import events.PlayEvent;
import events.PlaylistItemEvent;
import events.ReadyEvent;
import events.SetupErrorEvent;
import events.VolumeEvent;
import eventtype.AdEventType;
import eventtype.FullscreenEventType;
import eventtype.PlayerEvent;
import eventtype.PlaylistEventType;
import eventtype.SetupEventType;
import eventtype.TimeEventType;
import eventtype.VolumeEventType;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Scanner;
import java.util.function.BiConsumer;
import json.PlaylistItemParser;
import lifecycle.LifecycleEvent;
import network.RequestQueueProvider;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import playlist.FeedItem;
import resources.RawResources;
import tracks.CaptionTrackConverter;
import views.PlayerContainerView;
import webview.captions.CaptionsBridge;
import webview.captions.ChannelHolder;

/**
 * The start: builds the player's parts in dependency order and feeds them this Activity's
 * lifecycle. The player config is the JSON file named by
 * the launching Intent: its data path, or the extra "config".
 */
public class PlayerActivity extends Activity {
    /** Told this Activity's lifecycle; parts register with addObserver. */
    public final LifecycleEventDispatcher lifecycle = new LifecycleEventDispatcher();
    /** The one bus of each role (fields a…r). */
    public PlayerComponents buses;
    /** The seek-range bus; the native player posts SEEK_RANGE and the native controls hear it. */
    public SeekRangeEventBus seekRangeBus;
    /**
     * Created first of the views; the addView calls below stack the others above or beneath it.
     */
    public WebView webView;
    public JsBridge bridge;
    public PlayerConfig config;
    public JsPlayerBridge playerBridge;
    public JsEventTrigger trigger;
    public EventEmitter emitter;
    public ScriptBridgeHolder scripts;
    public ChannelHolder channel;
    public PlaybackStateTracker tracker;
    public CaptionsBridge captions;
    /**
     * Bound to the main looper: page events, playlist callbacks and the page load all post here
     * and run on the UI thread in post order.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One parser for the launch config's playlist, the playlist callback bridge and page playlist
     * events alike.
     */
    private final PlaylistItemParser parser = new PlaylistItemParser();
    public RelatedFeedManager related;
    public JwPlayerController controller;
    public InstreamClickHandler instreamClicks;
    public PlayerContainerView container;
    public ViewabilityTracker viewability;
    /** The page drives the native provider as exoPlayerProvider + this port. */
    public static final int PROVIDER_PORT = 0;
    public PlayerController provider;
    /**
     * dispatch and dispatchKeyEvent read its analyticsHub, so it must be set before any page event
     * or key arrives.
     */
    public WebPlayer webPlayer;
    public ControlsContainerView controlsView;
    public ControlBarManager controls;
    public PipController pip;
    public DaiController dai;
    /** Told each page event after its dispatch: the Flutter plugin's player that joined in onCreate. */
    public BiConsumer<String, JSONObject> pageEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Buses.
        buses = new PlayerComponents();
        // One instance for both ends: the provider and ControlBarManager must be handed this same
        // object.
        seekRangeBus = new SeekRangeEventBus();

        // The page's WebView, in the player's container.
        webView = new WebView(this);
        container = new PlayerContainerView(this);
        // Child order in the container is stacking order; later views added at index 0 go beneath
        // the page.
        container.addView(webView);
        setContentView(container);

        // Script bridge; it is configured once the page has loaded (pageLoaded).
        bridge = new JsBridge(this, webView);
        // Set before the page is loaded, so the first page finish reaches pageLoaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded();
            }
        });
        // Read before any part that takes config; an unreadable file throws out of onCreate.
        config = readConfig(parser);
        // Each of the next three wraps the one before: bridge, player bridge, trigger, emitter.
        playerBridge = new JsPlayerBridge(bridge);
        trigger = new JsEventTrigger(bridge, playerBridge);
        emitter = new EventEmitter(trigger);
        scripts = new ScriptBridgeHolder(bridge);
        channel = new ChannelHolder(bridge);
        // Objects added to a WebView are seen by scripts only from the next page load on, which is
        // why every addJavascriptInterface call comes before the posted load.
        webView.addJavascriptInterface(new PageEvents(), "SDKEventController");
        new PlaylistCallbackBridge(handler, webView, playerBridge, parser);
        // Gets the same setup and ad bus instances that dispatch fills.
        viewability = new ViewabilityTracker(lifecycle, container, scripts, buses.setupEvents, buses.adEvents);

        // State, taken from the config.
        tracker = new PlaybackStateTracker(buses.playerEvents, buses.adEvents, buses.audioTrackEvents, buses.bufferEvents, buses.captionEvents, buses.playlistEvents, buses.levelEvents, buses.timeEvents,
                buses.volumeEvents, buses.controlsEvents, buses.fullscreenEvents, buses.setupEvents, config);
        // Called once, right after construction and before any later part reads the tracker.
        tracker.reset();
        new VolumeStreamController(this, buses.playerEvents, buses.adEvents);

        // Page-side services.
        ErrorReporter errors = new ErrorReporter();
        // The one ErrorReporter goes to this feed, the provider and pip.
        related = new RelatedFeedManager(this, buses.playerEvents, buses.playlistEvents, errors, new RelatedEvents(new RelatedJsBridge(bridge)), new RequestQueueProvider());
        // No remote (cast) session yet: engine null.
        controller = new JwPlayerController(bridge, tracker, null, related);
        // Registered before the page loads, so the controller hears the first ad break and setup
        // error the page reports.
        buses.adEvents.addListener(AdEventType.AD_BREAK_START, controller);
        buses.adEvents.addListener(AdEventType.AD_BREAK_END, controller);
        buses.setupEvents.addListener(SetupEventType.SETUP_ERROR, controller);
        // Built after the controller and tracker, both of which it takes.
        instreamClicks = new InstreamClickHandler(this, controller, scripts, buses.adEvents, buses.playlistEvents, buses.setupEvents, tracker);

        // Built before the provider, which receives it.
        captions = new CaptionsBridge(bridge, new CaptionTrackConverter());
        // Native playback, the provider the page drives; its views lie under the page.
        TimeUpdater time = new TimeUpdater(handler, new TimeEventBus[]{buses.timeEvents}, buses.adEvents, buses.playerEvents, buses.setupEvents);
        ControlsHost host = new ControlsHost(this);
        ViewContainer video = new ViewContainer(this);
        // Both go to index 0: after these two calls the order from the bottom is video, host,
        // webView, so the video surface is lowest.
        container.addView(host, 0);
        container.addView(video, 0);
        PlayerManager manager = new PlayerManager(this, lifecycle, video, handler, new PlaybackSettings(config, 1),
                new LoadConfig(false), buses.adEvents, buses.controlsEvents, host, new TrackProvider());
        // One label source shared by the provider, webPlayer and the control bar.
        AdData texts = new AdData();
        // Takes the tracker, errors, captions, emitter, time updater and seekRangeBus built above.
        provider = new PlayerController(texts, lifecycle, handler, manager, tracker, new TrackReporter(), host,
                new QualityTracker(), errors, new SourceReporter(), new ConfigParser(), new AudioSelector(), null, captions,
                new CueConverter(), buses.captionEvents, buses.fullscreenEvents, time, emitter, new PlayerContext(), new PlaybackSession(),
                seekRangeBus, new StateTracker());
        PlaylistSource source = new PlaylistSource();
        // Registered for PLAYLIST_ITEM before it is handed to the provider and to webPlayer's
        // SessionProvider, so all see items from the first page event on.
        buses.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, source);
        provider.setSourceInfo(source);
        // The bridge is not kept; it is given the main handler, the provider, PROVIDER_PORT and
        // the WebView.
        new WebPlayerBridge(handler, provider, PROVIDER_PORT, webView);

        // The player core; the native controls' container shows once the page is ready.
        controlsView = new ControlsContainerView(this);
        controlsView.setVisibility(View.GONE);
        // Added after the WebView, so the native controls lie above the page.
        container.addView(controlsView);
        // Wraps the provider; its mediaRouter and sessionManager go to the control bar, and the
        // object itself to webPlayer and the subtitle selector.
        DefaultCastManager cast = new DefaultCastManager(provider);
        CueSource cues = new CueSource(handler);
        // cues is a page interface here and, below, the source whose listeners include the chapter
        // provider.
        webView.addJavascriptInterface(cues, "SDKCueController");
        // The player's own fullscreen flag goes out on the fullscreen bus.
        FullscreenController fullscreen = new FullscreenController(
                on -> buses.fullscreenEvents.dispatch(FullscreenEventType.FULLSCREEN, new AdInfoEvent(null, on)),
                new DeviceOrientationDelegate(this), new SystemUiDelegate(this));
        // Ad measurement (OM) over the player view; it registers itself on the buses before
        // WebPlayer sends the launch config's setup, so that it hears it.
        new OmVideoAdSession(webView, "1.0", this, buses.adEvents, buses.volumeEvents, buses.fullscreenEvents, buses.setupEvents,
                new VerificationErrorReporter(RequestQueueProvider.getRequestQueue(this)), lifecycle, null, new AdPositionMapper(),
                new RawResources(), new PendingActionQueue());
        // Given the source, config, tracker, analytics hub, texts, bridge, cues, controlsView,
        // related, cast, provider and controller made above.
        webPlayer = new WebPlayer(this, lifecycle, handler, webView, new SessionProvider(source), config, null, buses.playerEvents,
                buses.playlistEvents, null, null, buses.setupEvents, buses.castEvents, tracker, new AnalyticsHub(this, container, fullscreen), null,
                new AppInfo(this, "1.0"), null, new StatsReporter(bridge), null, new IntlSettings(), texts, bridge, trigger,
                emitter, null, new ConfigSerializer(), cues, controlsView, related, null, cast, provider, controller, null);

        // Native controls, attached to the config; chapters come from the page's cues.
        ChapterProvider chapters = new ChapterProvider(buses.timeEvents);
        // Listening on cues, the chapter provider also hears the time bus given at its
        // construction.
        cues.listeners.add(chapters);
        // buses fills two of the manager's parameters; the ControlRepository made inline registers
        // on the ad bus at once.
        controls = new ControlBarManager(texts, new ToggleModel(), new ControlRepository(buses.adEvents), buses, buses, webPlayer,
                controller, handler, new ToggleGroup(), new ArrayList<>(), chapters, cast.mediaRouter, cast.sessionManager,
                seekRangeBus, new Analytics(), new UiModel(bridge), new QualitySelector(bridge), new AudioTrackSelector(bridge, tracker),
                channel, new SubtitleTrackSelector(cast, null), related, scripts, instreamClicks, new CastState());
        // updateState runs before bind, so the view binds to a manager already holding the
        // config's state.
        controls.updateState(config);
        controlsView.bind(controls);

        // IMA in its own ad container (its JS interface is posted), and picture-in-picture.
        FrameLayout ads = new FrameLayout(this);
        // Added last of all views, so the ad container lies above the page and the native
        // controls.
        container.addView(ads);
        // Not kept; it takes the ad container, manager, webPlayer and tracker built above, and
        // builds its own AdPlayListener on the ad bus.
        new ImaWebBridge(this, lifecycle, webView, handler, bridge, ads, new ImaConfig(), new WebViewTracker(ads, 0),
                manager, webPlayer, tracker, buses.adEvents, buses.playerEvents, new SettingsParser(), new AdScheduleParser(),
                new AdOptionsFactory(), new AdScheduleConfig(), new ImaSdkFactory(), new AdPlayListener(buses.adEvents),
                new AdTracking(RequestQueueProvider.getRequestQueue(this)));
        pip = new PipController(controller, controls, tracker, errors, buses.playerEvents, buses.adEvents, scripts, container, null, null,
                lifecycle);
        // webPlayer learns of pip before pip gets the Activity; onDestroy detaches it again with
        // nulls.
        webPlayer.pipController = pip;
        pip.attachActivity(this, null);
        // DAI streams the page's plugin asks for, played by the native provider.
        ImaSdkFactory ima = new ImaSdkFactory();
        // A factory apart from ImaWebBridge's; the DAI controller draws into the same ad
        // container.
        dai = new DaiController(this, ads, ima, ima.createImaSdkSettings(), config, buses.playlistEvents, buses.playerEvents, controller, provider);
        // Exposed as SDKDaiController; the handler gets the DAI controller, the factory, the
        // bridge and the main handler.
        webView.addJavascriptInterface(new DaiRequestHandler(dai, ima, bridge, handler), "SDKDaiController");

        // The page loads last, after the JS interfaces posted above are in place.
        handler.post(() -> new PlayerPageLoader(this, webView, null, null, new AnalyticsState(), null, null, null,
                new AnalyticsEncoder()).loadPlayerPage());
        // The Flutter plugin whose ManagerHostApi.create started this player, if one did, joins it.
        ChannelPlugin.join(this);
    }

    /** Scripts may now go to the page: first the setup that WebPlayer parked until then. */
    private void pageLoaded() {
        // Set before the parked setup goes out, so the bridge holds its config first.
        bridge.jsConfig = new BridgeConfig(ValidationMode.CLASS_PATH);
        // Taken and cleared before sending: a repeated onPageFinished then finds null, so the
        // setup goes out at most once.
        SourceEntry setup = bridge.queue.setup;
        bridge.queue.setup = null;
        if (setup != null) {
            bridge.f(setup.script, setup.live, false, setup.sources);
        }
    }

    private PlayerConfig readConfig(PlaylistItemParser parser) {
        Intent intent = getIntent();
        // The Intent's data URI path wins; the "config" extra is read only when there is no data
        // URI.
        String path = intent.getData() != null ? intent.getData().getPath() : intent.getStringExtra("config");
        // With neither, a bare config holding only a UiConfig is returned, every other field left
        // at its default.
        if (path == null) {
            PlayerConfig config = new PlayerConfig();
            config.uiConfig = new UiConfig();
            return config;
        }
        // The \\A delimiter makes next() return the whole file as one token; try-with-resources
        // closes the Scanner on every path.
        try (Scanner in = new Scanner(new File(path), "UTF-8")) {
            return readConfig(new JSONObject(in.useDelimiter("\\A").next()), parser);
        } catch (IOException | JSONException e) {
            // A missing file or malformed JSON becomes an IllegalArgumentException naming the
            // path, which aborts onCreate.
            throw new IllegalArgumentException("Unreadable player config: " + path, e);
        }
    }

    /** The player config from its JSON (the README's config fields). */
    public static PlayerConfig readConfig(JSONObject json, PlaylistItemParser parser) throws JSONException {
        PlayerConfig config = new PlayerConfig();
        config.uiConfig = new UiConfig();
        // An absent playlist array is passed to the parser as null.
        config.playlist = parser.parse(json.optJSONArray("playlist"));
        // Controls default to on when the key is absent; mute defaults to off.
        config.controls = json.optBoolean("controls", true);
        config.muted = json.optBoolean("mute");
        // The native controls' settings.
        JSONArray rates = json.optJSONArray("playbackRates");
        // Without playbackRates the array stays unset; [0.5, 1, 2] becomes {0.5, 1.0, 2.0}, and a
        // non-numeric entry throws JSONException.
        if (rates != null) {
            config.playbackRates = new double[rates.length()];
            for (int i = 0; i < rates.length(); i++) {
                config.playbackRates[i] = rates.getDouble(i);
            }
        }
        // An absent key gives null rather than the zero optInt would.
        config.nextUpOffset = json.has("nextUpOffset") ? json.getInt("nextUpOffset") : null;
        JSONObject feed = json.optJSONObject("related");
        // Absent url and playMode stay null; an absent countdown reads as 0.
        if (feed != null) {
            config.relatedConfig = new PlaylistItem();
            config.relatedConfig.url = feed.optString("url", null);
            config.relatedConfig.playMode = feed.optString("playMode", null);
            config.relatedConfig.countdown = feed.optInt("countdown");
        }
        config.skippable = json.optBoolean("skippable");
        JSONObject ads = json.optJSONObject("advertising");
        // No advertising object or no client leaves advertising unset; only "imaDai" and "ima"
        // match, case-sensitively.
        String client = ads == null ? null : ads.optString("client");
        if ("imaDai".equals(client)) {
            config.advertising = new ImaDaiAdvertisingConfig();
        } else if ("ima".equals(client)) {
            // ads cannot be null here, since client is null whenever ads is.
            JSONObject om = ads.optJSONObject("verification");
            // No verification object gives a null OM config; otherwise enabled defaults to false
            // and allowedVendors entries are kept as they are.
            AdMetadata metadata = new AdMetadata(om == null ? null
                    : new OmVerificationConfig(om.optBoolean("enabled"), items(om.optJSONArray("allowedVendors"), null)));
            metadata.title = ads.optString("title", null);
            metadata.description = ads.optString("description", null);
            metadata.action = ads.optString("action", null);
            metadata.podLabel = ads.optString("podLabel", null);
            // Null when absent, as for nextUpOffset.
            metadata.adPosition = ads.has("adPosition") ? ads.getInt("adPosition") : null;
            config.advertising = metadata;
        }
        return config;
    }

    /**
     * The page's events: the page calls onEvent(name, json), and the event goes out on its bus on
     * the main thread. Unknown names are dropped.
     */
    public final class PageEvents {
        /**
         * Without the annotation the page could not call onEvent; WebView calls it on a background
         * thread, hence the post to the main handler below.
         */
        @JavascriptInterface
        public void onEvent(String name, String data) {
            JSONObject json;
            try {
                // Null or zero-length data becomes an empty object, so every field falls to its
                // opt default.
                json = data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data);
            } catch (JSONException e) {
                // Malformed JSON drops the event: nothing is posted and pageEvents is not told.
                return;
            }
            // Posts run on the main thread in the order they were made.
            handler.post(() -> dispatch(name, json));
        }
    }

    private void dispatch(String name, JSONObject json) {
        // Each known name yields one typed event on one bus with a null player; absent fields take
        // the opt defaults: 0, false, and NaN for doubles.
        switch (name) {
            case "ready" -> buses.setupEvents.dispatch(app.eventtypes.PlayerEventType.READY, new ReadyEvent(null));
            case "setupError" -> buses.setupEvents.dispatch(SetupEventType.SETUP_ERROR,
                    new SetupErrorEvent(null, json.optString("message"), json.optInt("code")));
            case "play" -> buses.playerEvents.dispatch(PlayerEvent.PLAY, new PlayEvent(null));
            case "pause" -> buses.playerEvents.dispatch(PlayerEvent.PAUSE, new PauseEvent(null));
            case "idle" -> buses.playerEvents.dispatch(PlayerEvent.IDLE, new PlayingEvent(null));
            case "buffer" -> buses.playerEvents.dispatch(PlayerEvent.BUFFER, new BufferingEvent(null, true));
            case "complete" -> buses.playerEvents.dispatch(PlayerEvent.COMPLETE, new PlaybackCompleteEvent(null));
            case "error" -> buses.playerEvents.dispatch(PlayerEvent.ERROR,
                    new ErrorEvent(null, json.optString("message"), json.optInt("code")));
            case "playbackRateChanged" -> buses.playerEvents.dispatch(PlayerEvent.PLAYBACK_RATE_CHANGED,
                    new PlaybackRateEvent(null, json.optDouble("playbackRate", 1)));
            case "time" -> buses.timeEvents.dispatch(TimeEventType.TIME,
                    new TimeEvent(null, json.optDouble("position"), json.optDouble("duration")));
            case "seeked" -> buses.timeEvents.dispatch(TimeEventType.SEEKED, new PositionEvent(null, json.optDouble("position")));
            case "playlist" -> buses.playlistEvents.dispatch(PlaylistEventType.PLAYLIST,
                    new PlaylistSetEvent(null, parser.parse(json.optJSONArray("playlist"))));
            case "playlistItem" -> {
                JSONObject page = json.optJSONObject("item");
                // The one item is wrapped in a one-entry array so the list parser serves; get(0)
                // takes its result. No item object gives a null item.
                FeedItem item = page == null ? null : parser.parse(new JSONArray().put(page)).get(0);
                // An absent index reads as 0.
                buses.playlistEvents.dispatch(PlaylistEventType.PLAYLIST_ITEM,
                        new PlaylistItemEvent(null, json.optInt("index"), item, new media.MediaItem(item)));
            }
            case "playlistComplete" -> buses.playlistEvents.dispatch(eventtype.PlaylistEvent.PLAYLIST_COMPLETE, new PlaybackStoppedEvent(null));
            case "firstFrame" -> buses.playerEvents.dispatch(PlayerEvent.FIRST_FRAME, new SetupCompleteEvent(null));
            case "seek" -> buses.timeEvents.dispatch(SeekEvent.SEEK, new TimeChangedEvent(null, json.optDouble("position"),
                    json.optDouble("duration"), json.optDouble("percentage")));
            case "bufferChange" -> buses.bufferEvents.dispatch(BufferEventType.BUFFER_CHANGE, new BufferChangedEvent(null, json.optInt("buffer")));
            case "controls" -> buses.controlsEvents.dispatch(ControlsEvent.CONTROLS, new ControlsChangedEvent(null, json.optBoolean("active")));
            case "controlbarVisibility" -> buses.controlsEvents.dispatch(ControlBarEventType.CONTROLBAR_VISIBILITY,
                    new ControlsVisibilityEvent(null, json.optBoolean("visible")));
            case "cast" -> buses.castEvents.dispatch(CastEvent.CAST, new VisibilityEvent(null, json.optBoolean("visible")));
            // Only the number 1 counts as viewable; 0, an absent field or any other number gives
            // false.
            case "viewable" -> buses.viewableEvents.dispatch(ViewableEvent.VIEWABLE, new AutoplayEvent(null, json.optInt("viewable") == 1));
            // Tracks and quality.
            case "audioTracks" -> buses.audioTrackEvents.dispatch(AudioTrackEventType.AUDIO_TRACKS, new AudioTrackListEvent(null,
                    items(json.optJSONArray("tracks"), entry -> new AudioTrackItem()), json.optInt("selectedIndex")));
            case "audioTrackChanged" -> buses.audioTrackEvents.dispatch(AudioTrackEventType.AUDIO_TRACK_CHANGED,
                    new AudioTrackEvent(null, json.optInt("index")));
            case "captionsList" -> buses.captionEvents.dispatch(CaptionsEventType.CAPTIONS_LIST, new CaptionsListEvent(null,
                    items(json.optJSONArray("captions"), entry -> {
                        CaptionItem caption = new CaptionItem();
                        caption.type = entry.optInt("type");
                        return caption;
                    }), json.optInt("index")));
            case "captionsChanged" -> buses.captionEvents.dispatch(CaptionsEventType.CAPTIONS_CHANGED,
                    new CaptionSelectEvent(null, json.optInt("index")));
            case "levels" -> buses.levelEvents.dispatch(QualityEventType.LEVELS, new QualityLevelsEvent(null,
                    items(json.optJSONArray("levels"), entry -> new QualityLevel.Builder().label(entry.optString("label", null))
                            .width(entry.optInt("width")).height(entry.optInt("height")).bitrate(entry.optInt("bitrate")).build())));
            case "levelsChanged" -> buses.levelEvents.dispatch(QualityEventType.LEVELS_CHANGED, new LevelsEvent(null));
            case "visualQuality" -> buses.levelEvents.dispatch(QualityEventType.VISUAL_QUALITY, new SourceChangedEvent(null));
            // Ads.
            case "beforePlay" -> buses.adEvents.dispatch(AdEventType.BEFORE_PLAY, new app.events.AdBreakStartEvent(null));
            case "adBreakStart" -> buses.adEvents.dispatch(AdEventType.AD_BREAK_START, new AdBreakStartEvent(null, json.optInt("type")));
            case "adBreakEnd" -> buses.adEvents.dispatch(AdEventType.AD_BREAK_END, new AdBreakEndEvent(null, json.optInt("type")));
            // With neither podLength nor podIndex given, the impression reads as ad 1 of 1;
            // skipOffset is null when absent, and each script's trackingUrls stay raw.
            case "adImpression" -> buses.adEvents.dispatch(eventtypes.AdEventType.AD_IMPRESSION, new AdPodEvent(null,
                    json.optString("clickUrl", null), items(json.optJSONArray("verificationScripts"), entry ->
                            new VerificationScriptData(entry.optString("vendorKey", null), entry.optString("resourceUrl", null),
                                    entry.optString("parameters", null), items(entry.optJSONArray("trackingUrls"), null))),
                    json.has("skipOffset") ? json.optInt("skipOffset") : null, json.optString("adPosition", null),
                    json.optString("title", null), json.optInt("podLength", 1), json.optInt("podIndex", 1)));
            case "adPlay" -> buses.adEvents.dispatch(AdEventType.AD_PLAY, new AdPlayingEvent(null, json.optInt("state")));
            case "adPause" -> buses.adEvents.dispatch(AdEventType.AD_PAUSE, new AdResumedEvent(null));
            case "adTime" -> buses.adEvents.dispatch(AdEventType.AD_TIME,
                    new AdProgressEvent(null, json.optDouble("position"), json.optDouble("duration")));
            // This key's listener type is AdPositionListener, the one AdPositionEvent.deliver
            // calls.
            case "adMeta" -> buses.adEvents.dispatch(app.player.eventtype.AdEventType.AD_META,
                    new AdPositionEvent(null, json.optInt("position")));
            case "adClick" -> buses.adEvents.dispatch(eventtypes.AdEventType.AD_CLICK, new AdClickEvent(null));
            case "adComplete" -> buses.adEvents.dispatch(AdEventType.AD_COMPLETE, new AdPlaybackCompletedEvent(null, json.optInt("state")));
            case "fullscreen" -> {
                // A change goes through the fullscreen handler, whose player puts it on the bus.
                boolean on = json.optBoolean("fullscreen");
                // An unchanged state skips the handler and goes on the bus here, so listeners
                // still hear the report: page true while the hub holds true is dispatched
                // directly.
                if (on != webPlayer.analyticsHub.fullscreen) {
                    webPlayer.analyticsHub.setFullscreen(on);
                } else {
                    buses.fullscreenEvents.dispatch(FullscreenEventType.FULLSCREEN, new AdInfoEvent(null, on));
                }
            }
            case "mute" -> buses.volumeEvents.dispatch(VolumeEventType.MUTE, new MuteEvent(null, json.optBoolean("mute")));
            case "volume" -> buses.volumeEvents.dispatch(VolumeEventType.VOLUME, new VolumeEvent(null, json.optInt("volume")));
            default -> {
                // Returning here, not breaking out, keeps pageEvents from hearing unknown names.
                return;
            }
        }
        // pageEvents hears each known event after the bus dispatch, with the raw name and JSON; it
        // stays null unless set.
        if (pageEvents != null) {
            pageEvents.accept(name, json);
        }
    }

    /**
     * The array's entries, each made by make from its object (null: the entries as they are);
     * none when the array is absent, and an entry that is no object is left out.
     */
    private static <T> List<T> items(JSONArray array, java.util.function.Function<JSONObject, T> make) {
        List<T> list = new ArrayList<>();
        // An absent array skips the loop, giving an empty new list, never null.
        for (int i = 0; array != null && i < array.length(); i++) {
            Object entry = array.opt(i);
            // With make null every entry is kept through an unchecked cast, objects or not; with a
            // maker only objects pass: [{"type":2}, 7] gives one caption, but both entries with
            // null.
            if (make == null || entry instanceof JSONObject) {
                list.add(make == null ? (T) entry : make.apply((JSONObject) entry));
            }
        }
        return list;
    }

    /** Enters or leaves fullscreen through the player's fullscreen handler, and tells the page. */
    public void setFullscreen(boolean on) {
        // The handler acts first; the page's fullscreen property is then set to match.
        webPlayer.analyticsHub.setFullscreen(on);
        playerBridge.setProperty("fullscreen", on);
    }

    /** Back in fullscreen leaves fullscreen; the fullscreen dialog hands its keys here. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Other keys, and back outside fullscreen, get the default handling.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !webPlayer.analyticsHub.fullscreen) {
            return super.dispatchKeyEvent(event);
        }
        // The key-down is consumed without action and only the key-up leaves fullscreen, so one
        // press acts once and the default back handling does not run.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            setFullscreen(false);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Told after super, so observers see an Activity that has resumed.
        lifecycle.dispatch(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Told before super, while the Activity is still resumed.
        lifecycle.dispatch(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Told before super, while the Activity is still started.
        lifecycle.dispatch(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Told before super; pip then drops its Activity before the Activity is destroyed.
        lifecycle.dispatch(LifecycleEvent.ON_DESTROY);
        pip.attachActivity(null, null);
        super.onDestroy();
    }
}
