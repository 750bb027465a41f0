package app.eventbus;

import eventbus.ControlsBus;

/**
 * Served by eventbus.TimeEventBus (a name the bus is handed under).
 */
public interface TimeEventBus extends ControlsBus {
}
