/*
 * Implementers receive each CaptionsEvent through onCaptions, their single required method.
 */
package listener;

import event.CaptionsEvent;
import events.EventListener;

/**
 * Hears the "captionsList" key.
 */
public interface CaptionsListener extends EventListener {

    void onCaptions(final CaptionsEvent event);

}
