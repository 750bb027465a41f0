package events;

/**
 * Base of every listener type a bus delivers to.
 */
public interface EventListener {
}
