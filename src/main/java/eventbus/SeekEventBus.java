package eventbus;

/**
 * Served by eventbus.TimeEventBus (a name the bus is handed under).
 */
public interface SeekEventBus extends ControlsBus {
}
