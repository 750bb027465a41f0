package app.player.bus;

import eventbus.ControlsBus;

/**
 * Served by eventbus.CaptionEventBus (a name the bus is handed under).
 */
public interface CaptionEventBus extends ControlsBus {
}
