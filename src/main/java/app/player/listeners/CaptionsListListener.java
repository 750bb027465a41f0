/*
 * Single callback receiving the caption entries and the selected index together.
 */
package app.player.listeners;

import app.player.events.CaptionsListEvent;
import events.EventListener;

/**
 * Hears the "captionsList" key.
 */
public interface CaptionsListListener extends EventListener {

    void onCaptionsList(final CaptionsListEvent event);

}
