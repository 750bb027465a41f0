package app.player.bus;

import eventbus.ControlsBus;

/**
 * Served by eventbus.AudioTrackEventBus (a name the bus is handed under).
 */
public interface AudioTrackEventBus extends ControlsBus {
}
