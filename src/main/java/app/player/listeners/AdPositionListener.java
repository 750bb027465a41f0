/*
 * Implemented by the targets AdPositionEvent.deliver calls; other targets get nothing.
 */
package app.player.listeners;

import app.player.events.AdPositionEvent;
import events.EventListener;

/**
 * Hears the "adMeta" key.
 */
public interface AdPositionListener extends EventListener {

    void onAdPositionChanged(final AdPositionEvent event);

}
