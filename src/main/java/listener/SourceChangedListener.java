/*
 * Event bus callback interface with one abstract method receiving a SourceChangedEvent.
 */
package listener;

import event.SourceChangedEvent;
import events.EventListener;

/**
 * Hears the "visualQuality" key.
 */
public interface SourceChangedListener extends EventListener {

    void onSourceChanged(final SourceChangedEvent event);

}
