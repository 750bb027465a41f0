/*
 * Implementers receive each AdInfoEvent through onAdInfo, their single required method.
 */
package listener;

import event.AdInfoEvent;
import events.EventListener;

/**
 * Hears the "volume" key.
 */
public interface AdInfoListener extends EventListener {

    void onAdInfo(final AdInfoEvent event);

}
