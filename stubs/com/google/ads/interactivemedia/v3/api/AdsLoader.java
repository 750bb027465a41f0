// Stands in for the IMA SDK's AdsLoader: keeps its listeners and the requests made; it loads nothing, a test's own call delivers.
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    public final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
    public final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    /** The AdsRequests and StreamRequests made, in order. */
    public final List<Object> requests = new ArrayList<>();

    AdsLoader() {
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void requestAds(AdsRequest request) {
        requests.add(request);
    }

    public String requestStream(StreamRequest request) {
        requests.add(request);
        // Always gives null here, while the IMA SDK returns a string identifying the stream
        // request.
        return null;
    }

    public void release() {
        loadedListeners.clear();
        errorListeners.clear();
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}
