package app.player.bus;

import eventbus.ControlsBus;

/**
 * Served by eventbus.FullscreenEventBus (a name the bus is handed under).
 */
public interface FullscreenEventBus extends ControlsBus {
}
