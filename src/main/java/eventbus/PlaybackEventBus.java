package eventbus;

/**
 * Served by eventbus.SeekRangeEventBus (a name the bus is handed under).
 */
public interface PlaybackEventBus extends ControlsBus {
}
