// Stands in for the IMA SDK's StreamManager: the manager of a DAI stream.
package com.google.ads.interactivemedia.v3.api;

public interface StreamManager {
    AdProgressInfo getAdProgressInfo();

    default void init() {
    }

    default void addAdEventListener(AdEvent.AdEventListener listener) {
    }
}
