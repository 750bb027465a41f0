package eventbus;

/**
 * Served by eventbus.VolumeEventBus (a name the bus is handed under).
 */
public interface MuteEventBus extends ControlsBus {
}
