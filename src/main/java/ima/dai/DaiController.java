/*
 * Builds one stream display container around streamPlayer and one ads loader that reports back
 * here. A request first gives the stream player its pending callback and connects the native
 * player through loaderBridge, then asks IMA. When the stream manager loads, every ad event goes
 * to adEvents together with the content progress read at that moment.
 */
package ima.dai;

import adsloader.AdsLoaderBridgeImpl;

import android.content.Context;
import android.view.ViewGroup;

import app.player.bridge.InstreamEvents;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.StreamRequest;

import config.PlayerConfig;

import eventbus.ControlsBus;

import java.util.ArrayList;

/**
 * IMA DAI: builds the stream player IMA drives (over the playlist and player buses and the page's
 * player controller) and the ad event tracker, requests streams for the page, and feeds each ad
 * event of the loaded stream to the tracker with the content's progress.
 */
public final class DaiController implements AdsLoader.AdsLoadedListener {
    /** Would be told of the stream's ad breaks and periods; the stream player is given none. */
    public interface Listener {
    }

    /** A stream request waiting for its URL. */
    public interface RequestCallback {
    }

    public final ExoVideoStreamPlayer streamPlayer;
    public final DaiAdEventListener adEvents;
    public StreamManager streamManager;
    /**
     * Shared by streamPlayer and requestStream, which tells it of the native player before each
     * stream request.
     */
    private final AdsLoaderBridgeImpl loaderBridge = new AdsLoaderBridgeImpl();
    private final AdsLoader adsLoader;
    /** The native provider the page plays the stream on. */
    private final app.player2.PlayerController nativePlayer;

    public DaiController(Context context, ViewGroup container, ImaSdkFactory sdkFactory, ImaSdkSettings settings,
                         PlayerConfig config, ControlsBus playlistBus, ControlsBus playerBus, InstreamEvents controller,
                         app.player2.PlayerController nativePlayer) {
        this.nativePlayer = nativePlayer;
        // Starts with an empty list and null; the bridge and buses given here stay fixed for the
        // controller's life.
        streamPlayer = new ExoVideoStreamPlayer(new ArrayList(), null, loaderBridge, playlistBus, playerBus, controller);
        adEvents = new DaiAdEventListener(config);
        adsLoader = sdkFactory.createAdsLoader(context, settings, ImaSdkFactory.createStreamDisplayContainer(container, streamPlayer));
        adsLoader.addAdsLoadedListener(this);
    }

    /** The stream player waits for this request's URL and joins the native player that will play it. */
    void requestStream(DaiRequestHandler handler, StreamRequest request) {
        // Set before the request so the stream player already holds the handler when IMA gives it
        // the URL; a later request replaces it.
        streamPlayer.pendingRequest = new PendingStreamRequest(handler);
        loaderBridge.streamCreated(nativePlayer);
        adsLoader.requestStream(request);
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        StreamManager manager = event.getStreamManager();
        streamManager = manager;
        // The local manager is captured, so each listener reports with its own manager even after
        // streamManager is replaced.
        manager.addAdEventListener(adEvent -> adEvents.onAdEvent(adEvent, streamPlayer.getContentProgress(), manager, null));
        manager.init();
    }
}
