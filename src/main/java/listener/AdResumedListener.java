/*
 * Implementers receive each AdResumedEvent through onAdResumed, their single required method.
 */
package listener;

import event.AdResumedEvent;
import events.EventListener;

/**
 * Hears the "adPause" key.
 */
public interface AdResumedListener extends EventListener {

    void onAdResumed(final AdResumedEvent event);

}
