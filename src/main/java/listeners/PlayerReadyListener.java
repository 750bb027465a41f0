/*
 * Implementers receive each ItemPreparedEvent through onItemPrepared, their single required
 * method.
 */
package listeners;

import events.EventListener;
import events.ItemPreparedEvent;

/**
 * Bound to no bus key yet.
 */
public interface PlayerReadyListener extends EventListener {

    void onItemPrepared(final ItemPreparedEvent event);

}
