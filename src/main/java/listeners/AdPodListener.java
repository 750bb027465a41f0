/*
 * Two no-op default callbacks both take an AdPodEvent; implementers override onAdPod,
 * onMediaLoaded, both or neither.
 */
package listeners;

import events.AdPodEvent;
import events.EventListener;

/**
 * Hears the "adImpression" key. Implementers override the callback they use; the bus calls each.
 */
public interface AdPodListener extends EventListener {

    default void onAdPod(final AdPodEvent event) {
    }

    default void onMediaLoaded(final AdPodEvent event) {
    }

}
