package app.eventbus;

import eventbus.ControlsBus;

/**
 * Served by eventbus.SetupEventBus (a name the bus is handed under).
 */
public interface SetupEventBus extends ControlsBus {
}
