/*
 * Connects the web player's JavaScript to the IMA SDK. Most calls from the WebView are posted to
 * the handler, and their work goes through an ImaController. initSdk creates the SDK settings, the
 * ad player, its display container and the controller, so the calls that use the controller expect
 * init to have been handled first. loadAds and loadVmap copy the controller's tracker into
 * adTracker, where AdErrorForwarder reads it. destroy tears down the ads manager, the IMA WebView,
 * the controller and the ad player, in that order.
 */
package ima;

import adbreak.AdBreak;
import adoptions.AdOptions;
import adoptions.AdOptionsFactory;
import adplay.AdPlayListener;
import adschedule.AdScheduleConfig;
import adschedule.AdScheduleParser;
import adurl.AdUrlResolver;
import eventbus.ControlsBus;
import cue.Cue;
import imasettings.ImaSettingsFactory;
import serialization.JsonMapper;
import parsing.SettingsParser;
import app.player.PlaybackStateTracker;
import player.PlayerApi;
import app.player.WebPlayer;
import app.engine.PlayerHost;
import tracking.AdTracking;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.BaseManager;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.onesignal.m0_2;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native↔JS IMA bridge. Every method annotated with
 * {@link JavascriptInterface} is called from the WebView and hands its work
 * to the main thread through {@link #handler}.
 */
public final class ImaWebBridge {

    private final Context context;
    private final LifecycleEventDispatcher lifecycle;
    private final Handler handler;
    final m0_2 webHost;
    private final ViewGroup container;
    private final ImaConfig adsConfig;
    private final WebViewTracker viewTracker;
    private final PlayerHost playerHost;
    private final PlayerApi player;
    private final PlaybackStateTracker playbackState;
    private final ControlsBus busA;
    private final ControlsBus busB;
    private final SettingsParser settingsParser;
    private final AdScheduleParser adTagParser;
    private final ImaSdkFactory sdkFactory;

    ImaSdkSettings sdkSettings;
    /**
     * Set after each ad request. AdErrorForwarder forwards errors to it, and skips that step while
     * it is null.
     */
    ImaAdTracker adTracker;
    private ImaController controller;
    private AdPlayListener adPlayListener;
    private AdTracking adTracking;
    private ImaAdPlayer adPlayer;
    /**
     * Created in the constructor and passed to the controller by initSdk.
     */
    private AdErrorEvent.AdErrorListener errorListener;

    public ImaWebBridge(Context context,
                      LifecycleEventDispatcher lifecycleDispatcher,
                      WebView webView,
                      Handler handler,
                      m0_2 webHost,
                      ViewGroup container,
                      ImaConfig adsConfig,
                      WebViewTracker viewTracker,
                      PlayerHost playerHost,
                      PlayerApi player,
                      PlaybackStateTracker playbackState,
                      ControlsBus busA,
                      ControlsBus busB,
                      SettingsParser settingsParser,
                      AdScheduleParser adTagParser,
                      AdOptionsFactory optionsFactory,
                      AdScheduleConfig scheduleConfig,
                      ImaSdkFactory sdkFactory,
                      AdPlayListener adPlayListener,
                      AdTracking adTracking) {
        this.context = context;
        this.lifecycle = lifecycleDispatcher;
        this.handler = handler;
        this.webHost = webHost;
        this.container = container;
        this.adsConfig = adsConfig;
        this.viewTracker = viewTracker;
        this.playerHost = playerHost;
        this.player = player;
        this.playbackState = playbackState;
        this.busA = busA;
        this.busB = busB;
        this.settingsParser = settingsParser;
        this.adTagParser = adTagParser;
        this.sdkFactory = sdkFactory;
        this.adPlayListener = adPlayListener;
        this.adTracking = adTracking;
        handler.post(new com.google.android.exoplayer2.video.ImaInterfaceTask(this, webView, 2));
        this.errorListener = new AdErrorForwarder(this);
    }

    public static void initSdk(ImaWebBridge bridge, String clientSettings, String params) {
        ImaSdkSettings sdkSettings;
        // Settings come from the client JSON when it parses; null or malformed JSON falls back to
        // defaults in the device language.
        if (clientSettings != null) {
            try {
                sdkSettings = ImaSettingsFactory.create(bridge.sdkFactory, bridge.settingsParser.normalize(new JSONObject(clientSettings)));
            } catch (JSONException e) {
                e.printStackTrace();
                sdkSettings = null;
            }
        } else {
            sdkSettings = null;
        }
        if (sdkSettings == null) {
            sdkSettings = bridge.sdkFactory.createImaSdkSettings();
            // The locale string is lowercased with Locale.US, so en_US becomes en_us whatever the
            // default locale's case rules are.
            sdkSettings.setLanguage(bridge.context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }
        bridge.sdkSettings = sdkSettings;
        ImaAdPlayer imaAdPlayer = new ImaAdPlayer(bridge.lifecycle, bridge.playerHost, bridge.player, bridge.playbackState, bridge.adPlayListener, new AdUrlResolver());
        ImaSdkFactory.createAdDisplayContainer(bridge.container, imaAdPlayer);
        AdOptions adOptions = new AdOptions();
        // Parsed settings may have no language, so the same device-locale fallback is applied here
        // too.
        if (bridge.sdkSettings.getLanguage() == null || bridge.sdkSettings.getLanguage().isEmpty()) {
            bridge.sdkSettings.setLanguage(bridge.context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }
        // The controller is built only after sdkSettings has its language, because it receives
        // those settings.
        bridge.controller = new ImaController(bridge, bridge.sdkFactory, bridge.adsConfig, bridge.viewTracker, imaAdPlayer, bridge.player, bridge.playbackState, bridge.busA, bridge.busB, ImaOptions.create(bridge.lifecycle, bridge.handler, new JsonMapper(), params), adOptions, bridge.container, bridge.context, bridge.sdkSettings, bridge.errorListener, bridge.lifecycle, bridge.adTracking);
        // adPlayer is kept so destroy can stop its playback.
        bridge.adPlayer = imaAdPlayer;
    }

    public static void skipCurrentAd(ImaWebBridge bridge) {
        // Without an ads manager there is no ad to skip, and the call does nothing.
        AdsManager adsManager = bridge.controller.adsManager;
        if (adsManager != null) {
            adsManager.skip();
        }
    }

    /**
     * A null json passes null ad breaks on. Bad JSON is logged, nothing is loaded and adTracker
     * stays as it was.
     */
    public static void loadAds(ImaWebBridge bridge, String json, boolean play) {
        try {
            bridge.controller.loadAdBreaks(json == null ? null : bridge.adTagParser.parse(new JSONArray(json)), false, play);
            // Copied after the request so AdErrorForwarder sees the controller's current tracker.
            bridge.adTracker = bridge.controller.adTracker;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** IMA plays the schedule the VMAP carries. */
    public static void loadVmap(ImaWebBridge bridge, String vmapUrl) {
        bridge.controller.requestVmap(vmapUrl);
        bridge.adTracker = bridge.controller.adTracker;
    }

    public static void playCueArray(ImaWebBridge bridge, String[] cueTimes) {
        bridge.playCues(cueTimes, false);
    }

    public static void playSingleCue(ImaWebBridge bridge, String cue) {
        bridge.playCues(new String[]{cue}, true);
    }

    /**
     * Each cue time becomes an ad break with that offset and an empty tag, so {"10","30"} gives
     * two breaks. immediate is true only for the single cue from playSingleCue.
     */
    private void playCues(String[] cueTimes, boolean immediate) {
        final ArrayList arrayList = new ArrayList(cueTimes.length);
        for (String cueTime : cueTimes) {
            AdBreak.Builder builder = new AdBreak.Builder();
            builder.setOffset(cueTime);
            builder.setTag("");
            arrayList.add(builder.build());
        }
        this.controller.loadAdBreaks(arrayList, immediate, true);
    }

    /**
     * Releases the ads manager, the IMA WebView and the ad player on the
     * main thread.
     */
    @JavascriptInterface
    public final void destroy() {
        // Teardown runs on the handler's thread, after any bridge calls posted earlier.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // controller is null before init runs and after an earlier destroy; in both cases
                // this block is skipped.
                if (controller != null) {
                    BaseManager baseManager = controller.adsManager;
                    if (baseManager != null) {
                        baseManager.destroy();
                        controller.adsManager = null;
                    }
                    WebViewTracker webViewTracker = controller.viewTracker;
                    if (webViewTracker != null) {
                        WebView webView = webViewTracker.webView;
                        if (webView != null) {
                            // Removing the WebView from its parent makes WebViewTracker clear its
                            // reference.
                            webViewTracker.parent.removeView(webView);
                        }
                    }
                    controller.dispose();
                    controller = null;
                }
                if (adPlayer != null) {
                    // stopPlayback releases the host player only if it is still the ad player.
                    adPlayer.stopPlayback();
                    adPlayer = null;
                }
            }
        });
    }

    @JavascriptInterface
    public final void init(String clientSettings, String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initSdk(ImaWebBridge.this, clientSettings, params);
            }
        });
    }

    @JavascriptInterface
    public final void skipAd() {
        handler.post(new com.google.firebase.messaging.ImaBridgeCall(this, 1));
    }

    @JavascriptInterface
    public final void requestAds(String json, boolean play) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadAds(ImaWebBridge.this, json, play);
            }
        });
    }

    @JavascriptInterface
    public final void playAd(String[] cueTimes) {
        handler.post(new CallbackTask(this, cueTimes, 0));
    }

    @JavascriptInterface
    public final void requestVmap(String vmapUrl) {
        handler.post(new com.google.android.exoplayer2.video.BridgeTask(this, vmapUrl, 1));
    }

    @JavascriptInterface
    public final void setCues(float[] times) {
        // Runs on the calling thread, unlike the other bridge calls. Each time becomes an
        // advertisement cue, so 12.5f gives begin "12.5", and all of them are sent to the web
        // player at once.
        ArrayList arrayList = new ArrayList(times.length);
        for (float f : times) {
            arrayList.add(new Cue(String.valueOf(f), null, "Advertisement", "ads"));
        }
        ((WebPlayer) player).dispatchEvents(arrayList);
    }

    @JavascriptInterface
    public final void pauseAd(boolean paused) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reads controller when the task runs, so it expects init to have been handled
                // earlier on the same handler.
                controller.setPaused(paused);
            }
        });
    }

    @JavascriptInterface
    public final void mute(boolean muted) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                controller.adPlayer.setVolume(muted);
            }
        });
    }
}
