/*
 * Drives one ads loader for the whole controller. loadAdBreaks or requestVmap first creates the ad
 * tracker and records whether loaded ads should start, then request sends each tag to the loader.
 * When IMA answers, onAdsManagerLoaded registers this class as the manager's event listener, so
 * LOADED events reach the tracker. startOnLoad and adsManager are shared between these steps, and
 * setPaused acts only after a manager has arrived.
 */
package ima;

import adbreak.AdBreak;
import adoptions.AdOptions;

import android.content.Context;
import android.view.ViewGroup;

import app.player.PlaybackStateTracker;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import eventbus.ControlsBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import player.PlayerApi;

import tracking.AdTracking;

/**
 * Client-side IMA for one page session: requests ad tags and VMAPs through an AdsLoader over its
 * own display container (the ad player in the ad container), runs the ads manager IMA hands back
 * and tells the ad tracker of each loaded ad.
 */
public final class ImaController implements AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {
    public AdsManager adsManager;
    public final WebViewTracker viewTracker;
    public ImaAdTracker adTracker;
    public final ImaAdPlayer adPlayer;
    private final ImaSdkFactory sdkFactory;
    private final AdsLoader adsLoader;
    private final AdErrorEvent.AdErrorListener errorListener;
    private final ControlsBus busA;
    private final ControlsBus busB;
    private final ImaOptions options;
    private final AdTracking tracking;
    /** The tag of each offset the page scheduled, for breaks asked for by offset alone. */
    private final Map<String, String> schedule = new HashMap<>();
    /**
     * Set by each loadAdBreaks call and read when the next manager loads, so the latest call
     * decides whether that manager starts.
     */
    private boolean startOnLoad;

    public ImaController(ImaWebBridge bridge, ImaSdkFactory sdkFactory, ImaConfig config, WebViewTracker viewTracker,
                         ImaAdPlayer adPlayer, PlayerApi player, PlaybackStateTracker state, ControlsBus busA,
                         ControlsBus busB, ImaOptions options, AdOptions adOptions, ViewGroup container, Context context,
                         ImaSdkSettings settings, AdErrorEvent.AdErrorListener errorListener,
                         LifecycleEventDispatcher lifecycle, AdTracking tracking) {
        this.sdkFactory = sdkFactory;
        this.viewTracker = viewTracker;
        this.adPlayer = adPlayer;
        this.busA = busA;
        this.busB = busB;
        this.options = options;
        this.errorListener = errorListener;
        this.tracking = tracking;
        // The display container pairs the ad container with adPlayer; the error and loaded
        // listeners are attached before any request can be made.
        adsLoader = sdkFactory.createAdsLoader(context, settings, ImaSdkFactory.createAdDisplayContainer(container, adPlayer));
        adsLoader.addAdErrorListener(errorListener);
        adsLoader.addAdsLoadedListener(this);
    }

    /**
     * Remembers the tag of each break that has one under its offset. With play, each break is
     * requested now (its own tag, else the one scheduled for its offset; none: skipped) and the
     * loaded ads start at once. immediate breaks (a single cue) name their pod position from
     * their offset; the others from each pod IMA plays.
     */
    public void loadAdBreaks(List breaks, boolean immediate, boolean play) {
        if (breaks == null) {
            return;
        }
        // Created only on the first call; later calls keep its pod position and limit even when
        // immediate or the breaks differ.
        if (adTracker == null) {
            // With immediate and at least one break, the first break's offset is parsed for the
            // pod position; otherwise 5 is passed.
            adTracker = new ImaAdTracker(options.trackingUrl, tracking, busA, busB, adPlayer,
                    immediate && !breaks.isEmpty() ? podtypes.PodTypes.parse(((AdBreak) breaks.get(0)).getOffset()) : 5,
                    options.frequencyLimit);
        }
        startOnLoad = play;
        for (Object item : breaks) {
            AdBreak adBreak = (AdBreak) item;
            String tag = adBreak.getTag();
            // For example, a break at offset "pre" with tag T is stored; a later "pre" break with
            // an empty or null tag then uses T, and a break at an unscheduled offset gets null and
            // is not requested.
            if (tag != null && !tag.isEmpty()) {
                schedule.put(adBreak.getOffset(), tag);
            } else {
                tag = schedule.get(adBreak.getOffset());
            }
            // Without play, the breaks only update the schedule.
            if (play && tag != null) {
                request(tag);
            }
        }
    }

    /** A VMAP carries its own schedule, which IMA plays once the manager starts. */
    public void requestVmap(String url) {
        // Makes sure the tracker exists and sets startOnLoad before the request, so the VMAP's
        // manager starts as soon as it loads.
        loadAdBreaks(java.util.Collections.emptyList(), false, true);
        request(url);
    }

    private void request(String url) {
        AdsRequest request = sdkFactory.createAdsRequest();
        request.setAdTagUrl(url);
        adsLoader.requestAds(request);
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        // A new manager replaces any earlier one in this field.
        adsManager = event.getAdsManager();
        // Listeners are added before init so that events raised from init onward reach them.
        adsManager.addAdErrorListener(errorListener);
        adsManager.addAdEventListener(this);
        adsManager.init();
        if (startOnLoad) {
            adsManager.start();
        }
    }

    /** A loaded ad is pinged and counted toward the frequency limit. */
    @Override
    public void onAdEvent(AdEvent event) {
        // Only LOADED events are acted on; without a tracker, which loadAdBreaks creates, they are
        // dropped.
        if (event.getType() == AdEvent.AdEventType.LOADED && adTracker != null) {
            adTracker.notifyAdLoaded(event.getAd());
            adTracker.frequencyCounter.recordAd(event.getAd());
        }
    }

    public void setPaused(boolean paused) {
        // Before any manager has loaded, pausing or resuming does nothing.
        if (adsManager != null) {
            if (paused) {
                adsManager.pause();
            } else {
                adsManager.resume();
            }
        }
    }

    /** The loader is released; the bridge has already destroyed the manager. */
    public void dispose() {
        adsLoader.release();
    }
}
