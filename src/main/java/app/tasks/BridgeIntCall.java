/*
 * Captures a bridge, an int and a kind so the call can run later as a Runnable. run dispatches on
 * kind, and any kind other than 1 returns without doing anything.
 */
package app.tasks;

import app.player2.WebPlayerBridge;

/**
 * kind 1 hands the quality in value to the player behind a WebPlayerBridge.
 */
public final class BridgeIntCall implements Runnable {
    public final WebPlayerBridge bridge;
    public final int value;
    public final int kind;

    public BridgeIntCall(WebPlayerBridge bridge, int value, int kind) {
        this.bridge = bridge;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // The bridge is passed explicitly because applyCurrentQuality is static.
                WebPlayerBridge.applyCurrentQuality(bridge, value);
                return;
            default:
                return;
        }
    }
}
