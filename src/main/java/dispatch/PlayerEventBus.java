package dispatch;

import eventbus.ControlsBus;

/**
 * Served by eventbus.PlayerEventBus (a name the bus is handed under).
 */
public interface PlayerEventBus extends ControlsBus {
}
