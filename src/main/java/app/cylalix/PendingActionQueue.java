/*
 * A public list that callers append to and drain themselves; the class adds no methods of its own.
 */
package app.cylalix;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions waiting for the ad session to load, in arrival order.
 */
public final class PendingActionQueue {
    public final List<Runnable> actions = new ArrayList<>();
}
