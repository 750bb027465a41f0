package app.eventbus;

/**
 * The player's request queue; WebPlayer takes it and keeps nothing of it.
 */
public class RequestQueue {
}
