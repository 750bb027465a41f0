package app.player.events;

import eventbus.ControlsBus;

/**
 * Served by eventbus.SeekRangeEventBus (a name the bus is handed under).
 */
public interface TrackSource extends ControlsBus {
}
