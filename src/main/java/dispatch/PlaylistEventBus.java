package dispatch;

import eventbus.ControlsBus;

/**
 * Served by eventbus.PlaylistEventBus (a name the bus is handed under).
 */
public interface PlaylistEventBus extends ControlsBus {
}
