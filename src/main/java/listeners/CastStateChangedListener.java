/*
 * Event bus callback interface whose one abstract method, onCastStateChanged, takes a
 * CastStateChangedEvent.
 */
package listeners;

import events.CastStateChangedEvent;
import events.EventListener;

/**
 * Bound to no bus key yet.
 */
public interface CastStateChangedListener extends EventListener {

    void onCastStateChanged(final CastStateChangedEvent event);

}
