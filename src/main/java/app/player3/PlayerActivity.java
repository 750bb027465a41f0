package app.player3;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import app.dependencies.ValidationMode;
import app.jsconfig.BridgeConfig;
import app.player.JsBridge;
import app.player.bridge.ScriptBridgeHolder;
import app.player.components.PlayerComponents;
import eventbus.SeekRangeEventBus;
import lifecycle.LifecycleEvent;
import views.PlayerContainerView;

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
    public PlayerContainerView container;
    public ViewabilityTracker viewability;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // L1: buses.
        buses = new PlayerComponents();
        trackSource = new SeekRangeEventBus();

        // L0: the page's WebView, in the player's container.
        webView = new WebView(this);
        container = new PlayerContainerView(this);
        container.addView(webView);
        setContentView(container);

        // L2: script bridge. Nothing else sets its config.
        bridge = new JsBridge(this, webView);
        bridge.jsConfig = new BridgeConfig(ValidationMode.CLASS_PATH);
        viewability = new ViewabilityTracker(lifecycle, container, new ScriptBridgeHolder(bridge), buses.p, buses.a);
        // L2 joins here: JsPlayerBridge, JsEventTrigger, EventEmitter, ScriptBridgeHolder,
        // ChannelHolder, and the page-event receiver (a JS interface dispatching on `buses`).

        // L3 joins here: PlaybackStateTracker (on `buses`), VolumeStreamController.

        // L4 joins here: page-side services (RelatedFeedManager, JwPlayerController, ...).

        // L5 joins here: native playback (CaptionsBridge, TimeUpdater, PlayerManager,
        // app.player2.PlayerController with `trackSource`, WebPlayerBridge); its JS interfaces
        // must be added before the page loads.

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
