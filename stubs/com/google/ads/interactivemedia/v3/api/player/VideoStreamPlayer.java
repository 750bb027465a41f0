// Stands in for the IMA SDK's VideoStreamPlayer: the content player the app gives the SDK for DAI streams, and its callback.
package com.google.ads.interactivemedia.v3.api.player;

import java.util.List;

public interface VideoStreamPlayer {
    void loadUrl(String url, List<?> subtitles);

    void pause();

    void resume();

    void seek(long timeMs);

    void onAdPeriodStarted();

    void onAdPeriodEnded();

    void onAdBreakStarted();

    void onAdBreakEnded();

    void addCallback(VideoStreamPlayerCallback callback);

    void removeCallback(VideoStreamPlayerCallback callback);

    VideoProgressUpdate getContentProgress();

    int getVolume();

    interface VideoStreamPlayerCallback {
        void onUserTextReceived(String text);
    }
}
