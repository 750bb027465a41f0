package app.player3;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import app.cylalix.AdPositionMapper;
import app.cylalix.OmVideoAdSession;
import app.cylalix.PendingActionQueue;
import app.cylalix.VerificationErrorReporter;
import app.dependencies.ValidationMode;
import app.jsconfig.BridgeConfig;
import app.player.JsBridge;
import app.player.PlaybackStateTracker;
import app.player.bridge.InstreamClickHandler;
import app.player.bridge.JwPlayerController;
import app.player.bridge.ScriptBridgeHolder;
import app.player.components.PlayerComponents;
import app.related.RelatedEvents;
import app.related.RelatedFeedManager;
import app.related.RelatedJsBridge;
import config.PlayerConfig;
import errors.ErrorReporter;
import eventbus.SeekRangeEventBus;
import eventtype.AdEventType;
import eventtype.SetupEventType;
import lifecycle.LifecycleEvent;
import network.RequestQueueProvider;
import resources.RawResources;
import x0.p_2;

/**
 * The start: builds the player's parts in dependency order and feeds them this Activity's
 * lifecycle. Each part joins at the step that names it.
 */
public class PlayerActivity extends Activity {
    /** L1: told this Activity's lifecycle; parts register with addObserver. */
    public final LifecycleEventDispatcher lifecycle = new LifecycleEventDispatcher();
    /** L1: the one bus of each role (fields a…r, roles in notes/joins.md §1.2). */
    public PlayerComponents buses;
    /** L1: the seek-range bus (ControlBarManager's trackSource; the native player posts SEEK_RANGE). */
    public SeekRangeEventBus trackSource;
    public WebView webView;
    public JsBridge bridge;
    public PlaybackStateTracker tracker;
    public RelatedFeedManager related;
    public JwPlayerController controller;
    public InstreamClickHandler instreamClicks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // L1: buses.
        buses = new PlayerComponents();
        trackSource = new SeekRangeEventBus();

        // L0: the page's WebView.
        webView = new WebView(this);
        setContentView(webView);

        // L2: script bridge. Nothing else sets its config.
        bridge = new JsBridge(this, webView);
        bridge.jsConfig = new BridgeConfig(ValidationMode.CLASS_PATH);
        // L2 joins here: JsPlayerBridge, JsEventTrigger, EventEmitter, ScriptBridgeHolder,
        // ChannelHolder, and the page-event receiver (a JS interface dispatching on `buses`).

        // L3 joins here: PlaybackStateTracker (on `buses`), VolumeStreamController.
        tracker = new PlaybackStateTracker(buses.c, buses.a, buses.d, buses.e, buses.f, buses.b, buses.i, buses.m, buses.o, buses.g, buses.q, buses.p, new PlayerConfig.Builder().build());

        // L4 joins here: page-side services (RelatedFeedManager, JwPlayerController, ...).
        related = new RelatedFeedManager(this, buses.c, buses.b, new ErrorReporter(), new RelatedEvents(new RelatedJsBridge(bridge)), new RequestQueueProvider());
        // No remote (cast) session yet: engine null.
        controller = new JwPlayerController(bridge, tracker, null, related);
        buses.a.addListener(AdEventType.AD_BREAK_START, controller);
        buses.a.addListener(AdEventType.AD_BREAK_END, controller);
        buses.p.addListener(SetupEventType.SETUP_ERROR, controller);
        instreamClicks = new InstreamClickHandler(this, controller, new ScriptBridgeHolder(bridge), buses.a, buses.b, buses.p, tracker);

        // L5 joins here: native playback (CaptionsBridge, TimeUpdater, PlayerManager,
        // app.player2.PlayerController with `trackSource`, WebPlayerBridge); its JS interfaces
        // must be added before the page loads.

        // L6: ad measurement (OM) over the player view; it registers itself on the buses.
        new OmVideoAdSession(webView, "1.0", this, buses.a, buses.o, buses.q, buses.p,
                new VerificationErrorReporter(new p_2()), lifecycle, null, new AdPositionMapper(),
                new RawResources(), new PendingActionQueue());
        // L6 joins here: ads, controls (ControlBarManager with `buses` and `trackSource`), then
        // PlayerPageLoader loads the page.
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.dispatch(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.dispatch(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.dispatch(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.dispatch(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }
}
