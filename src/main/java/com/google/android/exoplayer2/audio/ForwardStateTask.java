/*
 * A Runnable holding a target, a payload and a kind. When run, it makes the call for kind 1 and
 * ignores every other kind.
 */
package com.google.android.exoplayer2.audio;

import app.player.controls.ControlBarManager;

import config.PlayerConfig;

/**
 * kind 1 brings every menu of a ControlBarManager up to the config in payload.
 */
public final class ForwardStateTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ForwardStateTask(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // Both casts are checked only here, at run time: a target that is not a
                // ControlBarManager, or a payload that is not a PlayerConfig, throws
                // ClassCastException.
                ControlBarManager.forwardState((ControlBarManager) target, (PlayerConfig) payload);
                return;
            default:
                return;
        }
    }
}
