package dispatch;

import eventbus.ControlsBus;

/**
 * Served by eventbus.AdEventBus (a name the bus is handed under).
 */
public interface AdEventBus extends ControlsBus {
}
