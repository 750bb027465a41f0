// Stands in for the IMA SDK's StreamRequest: a live stream (asset key) or a VOD stream (content source and video id).
package com.google.ads.interactivemedia.v3.api;

public class StreamRequest {
    public final String assetKey;
    public final String contentSourceId;
    public final String videoId;
    public final String apiKey;

    StreamRequest(String assetKey, String contentSourceId, String videoId, String apiKey) {
        this.assetKey = assetKey;
        this.contentSourceId = contentSourceId;
        this.videoId = videoId;
        this.apiKey = apiKey;
    }
}
