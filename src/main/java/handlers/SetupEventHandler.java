package handlers;

import eventbus.ControlsBus;

/**
 * Served by eventbus.SetupEventBus (a name the bus is handed under).
 */
public interface SetupEventHandler extends ControlsBus {
}
