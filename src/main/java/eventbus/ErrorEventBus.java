package eventbus;

/**
 * Served by eventbus.PlayerEventBus and eventbus.SetupEventBus (a name the bus is handed under).
 */
public interface ErrorEventBus extends ControlsBus {
}
