/*
 * A Runnable that holds a target and a kind number. When run, it makes the one call that its kind
 * names on the target, and any other kind does nothing.
 */
package com.google.android.exoplayer2.analytics;

import app.player.WebPlayer;
import app.player2.WebPlayerBridge;

/**
 * kind 4 loads the player behind a WebPlayerBridge; kind 5 destroys a WebPlayer's web view.
 */
public final class WebPlayerTask implements Runnable {
    public final Object target;
    public final int kind;

    public WebPlayerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The target must be of the class its kind expects, or the cast throws ClassCastException
        // when the task runs rather than when it is built.
        switch (kind) {
            case 4:
                WebPlayerBridge.loadPlayer((WebPlayerBridge) target);
                return;
            case 5:
                WebPlayer.destroyWebView((WebPlayer) target);
                return;
            default:
                return;
        }
    }
}
