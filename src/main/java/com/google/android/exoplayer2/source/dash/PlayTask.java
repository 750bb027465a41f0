/*
 * A Runnable holding a target and a kind. Kind 2 calls play() on the target as a WebPlayer, and
 * other kinds do nothing.
 */
package com.google.android.exoplayer2.source.dash;

import app.player2.WebPlayer;

/**
 * kind 2 plays a page-driven player.
 */
public final class PlayTask implements Runnable {
    public final Object target;
    public final int kind;

    public PlayTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Only kind 2 acts, and a task built with any other kind runs as a no-op.
            case 2:
                ((WebPlayer) target).play();
                return;
            default:
                return;
        }
    }
}
