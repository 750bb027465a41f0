/*
 * Defers work to run later. For any kind other than 1, run returns without touching target; for
 * kind 1, a target that is not a PlayerManager throws ClassCastException.
 */
package setup;

import app.player3.PlayerManager;

/**
 * kind 1 attaches a PlayerManager's subtitle view.
 */
public final class SetupRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SetupRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                PlayerManager.attachSubtitleView((PlayerManager) target);
                return;
            default:
                return;
        }
    }
}
