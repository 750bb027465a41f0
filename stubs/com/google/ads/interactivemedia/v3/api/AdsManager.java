// Stands in for the IMA SDK's AdsManager: the manager of client-side ads.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager extends BaseManager {
    void skip();

    /**
     * These defaults do nothing here, while the IMA SDK's manager plays ads and reports events to
     * the listeners added.
     */
    default void init() {
    }

    default void start() {
    }

    default void pause() {
    }

    default void resume() {
    }

    default void addAdEventListener(AdEvent.AdEventListener listener) {
    }

    default void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    }
}
