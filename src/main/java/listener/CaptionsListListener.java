/*
 * Event bus callback interface with one abstract method receiving a CaptionsListEvent.
 */
package listener;

import event.CaptionsListEvent;
import events.EventListener;

/**
 * Hears the "audioTracks" key.
 */
public interface CaptionsListListener extends EventListener {

    void onCaptionsList(final CaptionsListEvent event);

}
