/*
 * A Runnable holding a target and a kind, whose run makes the call that its kind selects.
 */
package com.google.firebase.messaging;

import app.ui.controller.PlayerViewModel2;

/**
 * A posted call on a view model: kind 1 binds the settings menu's observers.
 */
public final class ViewModelCall implements Runnable {
    private final Object target;
    private final int kind;

    public ViewModelCall(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 acts, and it needs a PlayerViewModel2 target or the cast throws. Any other
        // kind does nothing.
        switch (kind) {
            case 1:
                PlayerViewModel2.bindObservers((PlayerViewModel2) target);
                break;
            default:
                break;
        }
    }
}
