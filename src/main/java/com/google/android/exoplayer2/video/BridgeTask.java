/*
 * A Runnable holding a target, a String payload and a kind, whose run forwards the payload to one
 * static call on the target's bridge class. Kinds other than 1 and 2 are ignored.
 */
package com.google.android.exoplayer2.video;

import app.player2.WebPlayerBridge;

import ima.ImaWebBridge;

/**
 * kind 1 requests the VMAP at the URL in payload for an ImaWebBridge; kind 2 hands the id in
 * payload to the player behind a WebPlayerBridge.
 */
public final class BridgeTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public BridgeTask(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // Both kinds cast the payload to String. A null payload passes that cast and
                // reaches the callee as null, while a non-String payload throws
                // ClassCastException.
                ImaWebBridge.loadVmap((ImaWebBridge) target, (String) payload);
                return;
            case 2:
                WebPlayerBridge.applyProviderId((WebPlayerBridge) target, (String) payload);
                return;
            default:
                return;
        }
    }
}
