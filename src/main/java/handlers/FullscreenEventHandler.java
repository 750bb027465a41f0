package handlers;

import eventbus.ControlsBus;

/**
 * Served by eventbus.FullscreenEventBus (a name the bus is handed under).
 */
public interface FullscreenEventHandler extends ControlsBus {
}
