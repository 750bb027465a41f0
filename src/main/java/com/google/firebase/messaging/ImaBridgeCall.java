/*
 * A Runnable holding a target and a kind, whose run makes the call that its kind selects.
 */
package com.google.firebase.messaging;

import ima.ImaWebBridge;

/**
 * A posted call on a player part; kind picks the call (1: skip the IMA bridge's running ad).
 */
public final class ImaBridgeCall implements Runnable {
    private final Object target;
    private final int kind;

    public ImaBridgeCall(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 acts, and it needs an ImaWebBridge target or the cast throws. Any other kind
        // does nothing.
        switch (kind) {
            case 1:
                ImaWebBridge.skipCurrentAd((ImaWebBridge) target);
                break;
            default:
                break;
        }
    }
}
