// Stands in for the IMA SDK's AdEvent with the event types the project handles.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    enum AdEventType {
        LOADED,
        STARTED,
        AD_PROGRESS,
        PAUSED,
        RESUMED,
        SKIPPED,
        CLICKED,
        COMPLETED,
        AD_BREAK_STARTED,
        AD_BREAK_ENDED
    }
}
