package com.google.firebase.messaging;

import app.ui.controller.PlayerViewModel2;

/**
 * A posted call (R8-merged lambda holder): kind 1 binds the settings menu's observers.
 */
public final class r_2 implements Runnable {
    private final Object target;
    private final int kind;

    public r_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                PlayerViewModel2.bindObservers((PlayerViewModel2) target);
                break;
            default:
                break;
        }
    }
}
