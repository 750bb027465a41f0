/*
 * A Runnable that holds a target and a kind number; when run, it makes the call that the kind
 * picks on the target.
 */
package androidx.activity;

import app.player2.PlayerController;

/**
 * kind 4 plays a PlayerController: the play that was asked for while the host was in the
 * background.
 */
public final class PlayerControllerCall implements Runnable {
    public final Object target;
    public final int kind;

    public PlayerControllerCall(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 4 acts, and it needs a PlayerController target or the cast throws; any other
        // kind is a no-op.
        switch (kind) {
            case 4:
                ((PlayerController) target).play();
                return;
            default:
                return;
        }
    }
}
