// Stands in for the IMA SDK's AdsManagerLoadedEvent: the manager of the ads (or the stream) a request loaded.
package com.google.ads.interactivemedia.v3.api;

public class AdsManagerLoadedEvent {
    private final AdsManager adsManager;
    private final StreamManager streamManager;

    public AdsManagerLoadedEvent(AdsManager adsManager, StreamManager streamManager) {
        this.adsManager = adsManager;
        this.streamManager = streamManager;
    }

    public AdsManager getAdsManager() {
        return adsManager;
    }

    public StreamManager getStreamManager() {
        return streamManager;
    }
}
