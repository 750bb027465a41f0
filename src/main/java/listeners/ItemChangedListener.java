/*
 * Event bus callback interface with one abstract method receiving an ItemChangedEvent.
 */
package listeners;

import events.EventListener;
import events.ItemChangedEvent;

/**
 * Bound to no bus key yet.
 */
public interface ItemChangedListener extends EventListener {

    void onItemChanged(final ItemChangedEvent event);

}
