/*
 * Declares only the callback type; the interface itself has no methods.
 */
package adsloader;

/**
 * Tells the DAI stream player about the native player a requested stream will play on.
 */
public interface AdsLoaderBridge {
    interface Listener {
        void onStreamCreated(app.player2.WebPlayer webPlayer);
    }
}
