package handlers;

import eventbus.ControlsBus;

/**
 * Served by eventbus.VolumeEventBus (a name the bus is handed under).
 */
public interface AudioEventHandler extends ControlsBus {
}
