// Stands in for the IMA SDK's VideoAdPlayer: the player the app gives the SDK for linear ads, and its callback.
package com.google.ads.interactivemedia.v3.api.player;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;

public interface VideoAdPlayer {
    void loadAd(AdMediaInfo mediaInfo, AdPodInfo podInfo);

    void playAd(AdMediaInfo mediaInfo);

    void pauseAd(AdMediaInfo mediaInfo);

    void stopAd(AdMediaInfo mediaInfo);

    void release();

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    VideoProgressUpdate getAdProgress();

    int getVolume();

    interface VideoAdPlayerCallback {
        void onPlay(AdMediaInfo mediaInfo);

        void onResume(AdMediaInfo mediaInfo);

        void onPause(AdMediaInfo mediaInfo);

        void onEnded(AdMediaInfo mediaInfo);

        void onError(AdMediaInfo mediaInfo);

        void onVolumeChanged(AdMediaInfo mediaInfo, int percent);

        void onAdProgress(AdMediaInfo mediaInfo, VideoProgressUpdate update);
    }
}
