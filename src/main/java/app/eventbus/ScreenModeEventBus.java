package app.eventbus;

import eventbus.ControlsBus;

/**
 * Served by eventbus.FullscreenEventBus (a name the bus is handed under).
 */
public interface ScreenModeEventBus extends ControlsBus {
}
