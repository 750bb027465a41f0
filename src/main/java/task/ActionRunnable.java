/*
 * Defers one action chosen by kind. Only kind 2 does anything, and then target must be a
 * TimeUpdater or the cast throws.
 */
package task;

import app.player.TimeUpdater;

/**
 * kind 2 sends a TimeUpdater's next time update.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((TimeUpdater) target).sendTimeUpdate();
                return;
            default:
                return;
        }
    }
}
