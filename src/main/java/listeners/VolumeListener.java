/*
 * Implementers receive each VolumeEvent through onVolumeChanged, their single required method.
 */
package listeners;

import events.EventListener;
import events.VolumeEvent;

/**
 * Hears the "volume" key.
 */
public interface VolumeListener extends EventListener {

    void onVolumeChanged(final VolumeEvent event);

}
