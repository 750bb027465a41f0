package eventbus;

/**
 * Served by eventbus.PlayerEventBus (a name the bus is handed under).
 */
public interface MediaEventBus extends ControlsBus {
}
