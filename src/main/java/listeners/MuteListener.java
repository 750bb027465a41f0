/*
 * Implementers receive each MuteEvent through onMuteChanged, their single required method.
 */
package listeners;

import events.EventListener;
import events.MuteEvent;

/**
 * Hears the "mute" key.
 */
public interface MuteListener extends EventListener {

    void onMuteChanged(final MuteEvent event);

}
