/*
 * Drives a WebView-based player from the host's lifecycle, player events and a JavaScript bridge.
 * loadConfig turns a PlayerConfig into setup JSON, works out which optional dependencies the setup
 * needs, resets player, cast and related state, and hands a playerInstance.setup script to the
 * bridge. Host pause and stop record the player state and pause playback unless the activity is in
 * picture-in-picture mode; resume restarts playback when the recorded state was 3. On the READY
 * event, scripts queued in the bridge are replayed, controls are shown, and caption style and
 * connection type are reported.
 */
package app.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import com.google.android.exoplayer2.analytics.WebPlayerTask;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.ui.views.ControlsContainerView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import ads.AdDataBase;
import cuelist.CueSource;
import app.player.text.AdData;
import app.analytics.AnalyticsHub;
import app.cast.CastManager;
import app.cast.DefaultCastManager;
import app.common.ConfigUtils;
import app.common.DataStore;
import app.common.PostedAction;
import config.PlayerConfig;
import config.PlaylistItem;
import app.dependencies.Dependencies;
import app.dependencies.Dependency;
import app.eventbus.CastEventBus;
import app.eventbus.ImageLoader;
import app.eventbus.MediaEventBus;
import app.eventbus.PlayerEventBus;
import app.eventbus.PlaylistEventBus;
import app.eventbus.RequestQueue;
import app.eventdata.ReadyEvent;
import app.eventdata.VisibilityEvent;
import app.eventtypes.CastEventType;
import app.eventtypes.PlayerEventType;
import app.ima.ImaDaiAdvertisingConfig;
import app.intl.IntlSettings;
import lifecycle.LifecycleEvent;
import app.lifecycle.OnDestroyObserver;
import app.lifecycle.OnPauseObserver;
import app.lifecycle.OnResumeObserver;
import app.lifecycle.OnStopObserver;
import app.listeners.PlayerEventListener;
import app.listeners.PlayerStateListener;
import app.media.CaptionStyles;
import playlist.FeedItem;
import app.modules.SdkModule;
import app.pip.PipManager;
import app.playback.ImaConfigAdapter;
import app.playback.PlaylistLifecycleObserver;
import app.player.bridge.InstreamEvents;
import app.player.bridge.JwPlayerController;
import app.player2.PlayerController;
import app.related.RelatedFeedManager;
import app.render.RenderSettings;
import app.script.ScriptUtils;
import app.session.SessionProvider;
import app.settings.PlayerSettings;
import app.setup.ConfigSerializer;
import app.setup.NetworkConfig;
import app.stats.AdsLoader;
import app.stats.AppInfo;
import app.stats.NetworkMonitor;
import app.stats.StatsReporter;
import app.ui.ads.PipController;
import media.playlist.events.PlaylistItemTransitionEvent;

public final class WebPlayer implements OnPauseObserver, OnResumeObserver, OnStopObserver, OnDestroyObserver, PlayerEventListener, PlayerStateListener, PlayerListener
{
    public final CastManager castManager;
    public final JsBridge bridge;
    public final PlaybackStateTracker playerState;
    public final AnalyticsHub analyticsHub;
    public PipController pipController;
    public CueSource adController;
    /**
     * When active, its remote player's bundle info is copied into each config passed to
     * loadConfig.
     */
    public com.jwplayer.b.CastPlayback engine;
    private final Handler handler;
    private final WebView webView;
    private boolean pausedByHost;
    private int hostState;
    private final LifecycleEventDispatcher lifecycle;
    private final SessionProvider sessionProvider;
    private final AppInfo appInfo;
    private final StatsReporter statsReporter;
    /**
     * Assigned from the JsEventTrigger constructor argument; dispatchEvents casts it back to that
     * type.
     */
    public final EventSink pluginHolder;
    private AdsLoader adsLoader;
    private RelatedFeedManager relatedFeedManager;
    private ControlsContainerView controlsView;
    private final Context context;
    private final PlayerEventBus eventBus;
    private final IntlSettings intlSettings;
    private final AdData adData;
    /**
     * Cast to JwPlayerController whenever playback is paused or resumed.
     */
    private final InstreamEvents playbackControl;
    private final ConfigSerializer configSerializer;
    /**
     * Created lazily on the first READY event and kept for later ones.
     */
    private NetworkMonitor networkMonitor;

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public WebPlayer(Context ctx, LifecycleEventDispatcher lfc, Handler h, WebView wv, SessionProvider sp, PlayerConfig playerCfg, PlayerSettings settings, MediaEventBus bus, PlaylistEventBus playlistBus, RequestQueue requestQueue, ImageLoader imageLoader, PlayerEventBus eventBus, CastEventBus castEventBus, PlaybackStateTracker playerState, AnalyticsHub analyticsHub, DataStore dataStore, AppInfo appInfo, RenderSettings renderSettings, StatsReporter statsReporter, AdsLoader adLoader, IntlSettings intlSettings, AdData adData, JsBridge playerBridge, JsEventTrigger eventTrigger, EventEmitter eventEmitter, PipManager pipManager, ConfigSerializer configSerializer, CueSource adController, ControlsContainerView controls, RelatedFeedManager relatedFeed, com.jwplayer.b.CastPlayback engine, CastManager castManager, PlayerController playerController, InstreamEvents instreamEvents, NetworkConfig networkConfig)
    {
        // pausedByHost and hostState together record the state seen at the first host pause since
        // the last resume, which onHostResume uses to decide whether to restart playback.
        pausedByHost = false;
        hostState = 1;
        context = ctx;
        lifecycle = lfc;
        handler = h;
        webView = wv;
        sessionProvider = sp;
        this.analyticsHub = analyticsHub;
        this.appInfo = appInfo;
        this.statsReporter = statsReporter;
        this.adsLoader = adLoader;
        this.intlSettings = intlSettings;
        this.adData = adData;
        this.bridge = playerBridge;
        pluginHolder = eventTrigger;
        this.configSerializer = configSerializer;
        this.adController = adController;
        controlsView = controls;
        this.relatedFeedManager = relatedFeed;
        this.castManager = castManager;
        this.engine = engine;
        playbackControl = instreamEvents;
        this.playerState = playerState;
        this.eventBus = eventBus;
        // Registers for four host lifecycle events, which route to onHostPause, onHostResume,
        // onHostStop and onHostDestroy.
        lfc.addObserver(LifecycleEvent.ON_PAUSE, this);
        lfc.addObserver(LifecycleEvent.ON_RESUME, this);
        lfc.addObserver(LifecycleEvent.ON_STOP, this);
        lfc.addObserver(LifecycleEvent.ON_DESTROY, this);
        castEventBus.addListener(CastEventType.CAST, this);
        eventBus.addListener(PlayerEventType.READY, this);
        new PlaylistLifecycleObserver(lfc, playlistBus);
        // Without a playlist, no setup is sent here; it waits for a later loadConfig call.
        if (playerCfg.playlist != null)
        {
            loadConfig(playerCfg);
        }
    }

    /**
     * Saves the player state before pausing, so a resume can restart playback only when the saved
     * state was 3. A repeated host pause (stop, hidden view) keeps the state saved by the first.
     */
    private void onPaused()
    {
        // Only the first pause since the last resume captures the state. For example, a pause
        // while the state is 3 followed by a stop keeps 3, even if the state changed in between.
        if (!pausedByHost)
        {
            hostState = playerState.state;
        }
        pausedByHost = true;
        // Playback is left running while the activity is in picture-in-picture mode.
        if (webView != null)
        {
            PipController pip = pipController;
            // The posted action is skipped only while the activity is in picture-in-picture mode.
            if (pip == null || pip.activity == null || !pip.isPipSupported() || !pip.activity.isInPictureInPictureMode())
            {
                handler.post(new com.google.android.exoplayer2.source.hls.PlayerUiTask(this, 3));
            }
        }
        // Runs on every host pause and hidden-view pause, regardless of picture-in-picture mode.
        webView.evaluateJavascript("localStorage.removeItem('jwplayer.mute');", null);
        PipController pip = pipController;
        if (pip == null || pip.activity == null || !pip.isPipSupported() || !pip.activity.isInPictureInPictureMode())
        {
            ((JwPlayerController) playbackControl).pause();
        }
    }

    /**
     * Static wrapper that calls onResume on the private WebView of the given player.
     */
    public static void resumeWebView(WebPlayer player)
    {
        player.webView.onResume();
    }

    public static void destroyWebView(WebPlayer player)
    {
        player.webView.destroy();
    }

    public static void pauseWebView(WebPlayer player)
    {
        player.webView.onPause();
    }

    /**
     * Serializes the config into a setup script and collects the dependencies it needs. The script
     * is stored as pending setup or sent through the bridge. The ready flag is cleared so that
     * queued scripts wait for the next READY event.
     */
    public final void loadConfig(PlayerConfig config)
    {
        PlayerConfig.Builder configBuilder = new PlayerConfig.Builder(config);
        // Only an active cast engine contributes bundle info; otherwise the config is copied as
        // given.
        if (engine != null && engine.isActive())
        {
            configBuilder.setBundleInfo(engine.remotePlayer.getBundleInfo());
        }
        PlayerConfig playerConfig = configBuilder.build();
        int dependencyLevel = Dependencies.level;
        Dependency imaDaiSource = Dependency.IMA_DAI;
        // Collect the optional dependencies the setup script requires.
        LinkedList<Dependency> tempList = new LinkedList<>();
        AdDataBase adData = playerConfig.advertising;
        boolean requiredDependents = false;
        // ADS is needed when there is a global advertising config or when any playlist item has
        // its own ad schedule.
        if (adData != null)
        {
            requiredDependents = true;
        } else if (playerConfig.playlist != null)
        {
            Iterator iterator = playerConfig.playlist.iterator();
            while (iterator.hasNext())
            {
                FeedItem feedItem = (FeedItem) iterator.next();
                if (feedItem.adSchedule != null)
                {
                    requiredDependents = true;
                    break;
                }
            }
        }
        if (requiredDependents)
        {
            tempList.add(Dependency.ADS);
        }
        // Used only as a flag: 1 once any playlist item carries a DRM config.
        int i = 0;
        if (playerConfig.playlist != null)
        {
            Iterator iterator = playerConfig.playlist.iterator();
            while (iterator.hasNext())
            {
                FeedItem feedItem = (FeedItem) iterator.next();
                if (feedItem.drmConfig != null)
                {
                    i = 1;
                    break;
                }
            }
        }
        if (i != 0)
        {
            tempList.add(Dependency.DRM);
        }
        AdDataBase advertising = playerConfig.advertising;
        boolean imaDaiAdded = false;
        // IMA_DAI is added at most once: for a DAI advertising config, or otherwise for the first
        // playlist item with DAI settings. For example, a DAI advertising config plus one DRM item
        // gives ADS, DRM, IMA_DAI in that order.
        if (advertising != null && advertising instanceof ImaDaiAdvertisingConfig)
        {
            tempList.add(imaDaiSource);
            imaDaiAdded = true;
        }
        if (!imaDaiAdded)
        {
            if (playerConfig.playlist != null)
            {
                Iterator iterator = playerConfig.playlist.iterator();
                while (iterator.hasNext())
                {
                    FeedItem feedItem = (FeedItem) iterator.next();
                    if (feedItem.imaDaiSettings != null)
                    {
                        tempList.add(imaDaiSource);
                        break;
                    }
                }
            }
        }
        Dependency[] sources = tempList.toArray(new Dependency[tempList.size()]);
        // Cleared before setup so that scripts sent with queuing are held until this setup reports
        // READY.
        bridge.ready = false;
        playerState.model = playerConfig;
        CastManager caster = castManager;
        ((PlayerController) ((DefaultCastManager) caster).getPlayer()).stop();
        PlaybackStateTracker playbackState = playerState;
        playbackState.reset();
        RelatedFeedManager related = relatedFeedManager;
        // The previous related item is cleared first, so a config without relatedConfig leaves
        // none set.
        related.currentPlaylistItem = null;
        PlaylistItem item = playerConfig.relatedConfig;
        if (item != null)
        {
            related.setPlaylistItem(item);
        }
        SdkModule imaModule = SdkModule.IMA;
        // Availability is cached in the enum constant. Once a class lookup succeeds it is not
        // repeated, but a failed lookup is retried on each call.
        if (!imaModule.available)
        {
            imaModule.available = ConfigUtils.hasClass("com.jwplayer.modules.ImaModuleIndicator");
        }
        boolean isIma = imaModule.available;
        SdkModule castModule = SdkModule.CHROMECAST;
        if (!castModule.available)
        {
            castModule.available = ConfigUtils.hasClass("com.jwplayer.modules.ChromecastModuleIndicator");
        }
        boolean isChromecast = castModule.available;
        if (isIma)
        {
            // Adapted before serialization, so the setup JSON and the IMA plugin entries reflect
            // the adapted config.
            playerConfig = ImaConfigAdapter.adapt(playerConfig);
        }
        AppInfo appInfo = this.appInfo;
        IntlSettings locale = this.intlSettings;
        AdData adConfig = this.adData;
        ConfigSerializer serializer = this.configSerializer;
        JSONObject setupConfig = serializer.serialize(playerConfig);
        JSONObject pluginsConfig = new JSONObject();
        try
        {
            // A second serialization of the same config. The one object is placed under both IMA
            // plugin keys.
            JSONObject imaConfig = serializer.serialize(playerConfig);
            // The internal and related plugin entries are always present as empty objects; casting
            // is added only when the Chromecast module is found.
            pluginsConfig.put("internal", new JSONObject());
            pluginsConfig.put("related", new JSONObject());
            if (isIma)
            {
                pluginsConfig.put("daiPluginSdk", imaConfig);
                pluginsConfig.put("imaPluginSdk", imaConfig);
            }
            if (isChromecast)
            {
                pluginsConfig.put("casting", new JSONObject());
            }
            // A null adData throws NullPointerException, which the JSONException handler below
            // does not catch.
            Objects.requireNonNull(adConfig);
            // The default locale's BCP 47 tag, such as "en-US".
            setupConfig.put("language", Locale.getDefault().toLanguageTag());
            setupConfig.put("intl", new ConfigUtils().intlToJson(locale));
            JSONObject analytics = new JSONObject();
            // A failure here still leaves the partly filled analytics object to be added below.
            try
            {
                analytics.put("applicationname", appInfo.applicationName);
                analytics.put("bundleId", appInfo.bundleId);
                analytics.put("iossdkversion", appInfo.sdkVersion);
                analytics.put("deviceModel", Build.MODEL);
                analytics.put("sdkplatform", appInfo.platform);
                // Booleans are sent as 1 or 0.
                analytics.put("texttospeech", appInfo.textToSpeechEnabled ? 1 : 0);
                analytics.put("systemcaptions", appInfo.systemCaptionsEnabled ? 1 : 0);
                analytics.put("hardwareacceleration", appInfo.hardwareAcceleration);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            setupConfig.put("analytics", analytics);
            setupConfig.put("plugins", pluginsConfig);
        }
        catch (JSONException e)
        {
            // After a JSONException, the keys not yet written are missing, but the setup script is
            // still built and sent.
            e.printStackTrace();
        }
        String instructions = ScriptUtils.join(
            "playerInstance.setup(" + setupConfig.toString() + ");",
            "vpaidAdSkipWorkaround.registerCallback();");
        // SETUP is dispatched before the script is stored or sent.
        eventBus.dispatchEvent(PlayerEventType.SETUP, new PlaylistItemTransitionEvent(
            sessionProvider.getSession(),
            playerConfig));
        JsBridge jsBridge = bridge;
        // Without jsConfig, the script becomes the bridge's pending setup entry, replacing any
        // earlier one. Otherwise it is sent at once without the ready queue, but still subject to
        // the dependency check.
        if (jsBridge.jsConfig == null)
        {
            jsBridge.queue.setup = new SourceEntry(instructions, true, sources);
        } else
        {
            jsBridge.f(instructions, true, false, sources);
        }
    }

    @Override
    public final void onVisibilityChanged(VisibilityEvent visibility)
    {
        // Acts only after a host pause, so the state saved then is kept while the pause actions
        // repeat.
        if (pausedByHost && !visibility.isVisible())
        {
            onPaused();
        }
    }

    public final void onIdle()
    {
    }

    @Override
    public final void onHostResume()
    {
        if (webView != null)
        {
            // Posted on each resume when the WebView exists, before playback is considered.
            handler.post(new PostedAction(this, 3));
        }
        // Playback restarts only if the state saved at the first pause was 3; any other value
        // leaves it as is.
        if (pausedByHost)
        {
            int previousHostState = hostState;
            if (previousHostState == 3)
            {
                ((JwPlayerController) playbackControl).play();
            }
        }
        // Cleared so that the next pause saves a fresh state.
        pausedByHost = false;
    }

    @Override
    public final void onHostPause()
    {
        onPaused();
    }

    @Override
    public final void onHostStop()
    {
        onPaused();
    }

    @Override
    public final void onHostDestroy()
    {
        // Teardown is posted to the handler rather than run inline.
        if (webView != null)
        {
            handler.post(new WebPlayerTask(this, 5));
        }
    }

    @Override
    public final void onPlayerReady(ReadyEvent event)
    {
        // Must be set before the replay below. Each replayed call passes queueUntilReady as true,
        // so while the flag is false the entries would be appended to the same list being
        // iterated.
        bridge.ready = true;
        // 0 is View.VISIBLE.
        controlsView.setVisibility(0);
        PlayerBridgeState queue = bridge.queue;
        for (SourceEntry entry : (List<SourceEntry>) queue.scripts)
        {
            queue.bridge.f(entry.script, entry.live, true, entry.sources);
        }
        // Cleared only after every entry has been sent, so none are replayed twice.
        queue.scripts.clear();
        if (context instanceof Activity)
        {
            // Caption style is reported only when the context is an Activity.
            statsReporter.reportCaptionStyle(CaptionStyles.convert(CaptionStyles.fromActivity((Activity) context)));
        }
        if (networkMonitor == null)
        {
            networkMonitor = new NetworkMonitor(context, lifecycle, statsReporter);
        }
        // "connectivity" is Context.CONNECTIVITY_SERVICE. A null result means there is no active
        // network.
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        int i;
        if (activeNetwork == null)
        {
            i = 0;
        } else
        {
            // Android network types: 0, 4 and 5 are mobile variants and map to 2, wifi (1) maps to
            // 3, and any other type maps to 1. No network gives 0.
            switch (activeNetwork.getType())
            {
                case 0:
                case 4:
                case 5:
                    i = 2;
                    break;
                case 1:
                    i = 3;
                    break;
                default:
                    i = 1;
                    break;
            }
        }
        // Remaps to the reported code. For example, wifi gives i = 3 and reports 2, and no network
        // gives i = 0 and reports 1.
        switch (i)
        {
            case 1:
                statsReporter.reportConnectionType(0);
                break;
            case 2:
                statsReporter.reportConnectionType(3);
                break;
            case 3:
                statsReporter.reportConnectionType(2);
                break;
            default:
                statsReporter.reportConnectionType(1);
                break;
        }
        AdsLoader adLoader = adsLoader;
        // Ads tracking is skipped when no ads loader was supplied.
        if (adLoader != null)
        {
            adLoader.tracker.track("se");
        }
    }

    /**
     * Passes cues to the bridge listener behind pluginHolder. An empty list is ignored, and the
     * casts throw ClassCastException if the holder or its listener has another type.
     */
    public final void dispatchEvents(List list)
    {
        if (list.isEmpty())
        {
            return;
        }
        ((JsPlayerBridge) ((JsEventTrigger) pluginHolder).getListener()).setCues(list);
    }
}
