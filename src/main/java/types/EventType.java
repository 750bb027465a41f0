/*
 * Event key that pairs a name with its listener class.
 */
package types;

/**
 * A bus key. Buses file listeners under getName(), so enums that name the same event reach the
 * same listeners.
 */
public interface EventType {

    String getName();

    Class getListenerType();

}
