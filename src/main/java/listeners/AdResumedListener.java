/*
 * Implementers receive each AdResumedEvent through onPaused, their single required method.
 */
package listeners;

import events.AdResumedEvent;
import events.EventListener;

/**
 * Hears the "adPause" key.
 */
public interface AdResumedListener extends EventListener {

    void onPaused(final AdResumedEvent event);

}
