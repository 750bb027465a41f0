/*
 * Three flags, all false at first. onReady and onComplete only set their own flag, and nothing
 * here clears them.
 */
package tracking;

/**
 * The current source's progress: whether it starts by itself, has started playing and has played
 * to its end.
 */
public class StateTracker {
    public boolean autoStart;
    public boolean started;
    public boolean completed;

    public void onReady() {
        started = true;
    }

    public void onComplete() {
        completed = true;
    }
}
