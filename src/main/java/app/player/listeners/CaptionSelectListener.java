/*
 * Single callback receiving the selected caption index through CaptionSelectEvent's only getter.
 */
package app.player.listeners;

import app.player.events.CaptionSelectEvent;
import events.EventListener;

/**
 * Hears the "captionsChanged" key.
 */
public interface CaptionSelectListener extends EventListener {

    void onCaptionSelected(final CaptionSelectEvent event);

}
