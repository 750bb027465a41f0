/*
 * Keeps its listeners in a plain list and calls each one when streamCreated runs.
 */
package adsloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each stream's native player to its listeners, in the order they were added.
 */
public class AdsLoaderBridgeImpl implements AdsLoaderBridge {
    private final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        // Duplicates are not checked, so a listener added twice is called twice per stream.
        listeners.add(listener);
    }

    public void streamCreated(app.player2.WebPlayer webPlayer) {
        for (Listener listener : listeners) {
            listener.onStreamCreated(webPlayer);
        }
    }
}
