/*
 * A Runnable holding a target and a kind. Kind 1 calls WebPlayerBridge.destroyPlayer on the
 * target, and every other kind does nothing.
 */
package com.google.android.exoplayer2.source.dash;

import app.player2.WebPlayerBridge;

/**
 * kind 1 destroys the player behind a WebPlayerBridge.
 */
public final class DestroyPlayerTask implements Runnable {
    public final Object target;
    public final int kind;

    public DestroyPlayerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // A target of any other class throws ClassCastException here, when the task runs.
                WebPlayerBridge.destroyPlayer((WebPlayerBridge) target);
                return;
            default:
                return;
        }
    }
}
