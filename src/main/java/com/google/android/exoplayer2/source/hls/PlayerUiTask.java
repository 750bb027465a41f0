/*
 * A Runnable holding a target and a kind, whose run makes one of two player UI calls. The target
 * must match the class that its kind casts to.
 */
package com.google.android.exoplayer2.source.hls;

import app.player.WebPlayer;
import app.player.controls.ControlBarManager;

/**
 * A posted call: kind 2 builds ControlBarManager's menus, kind 3 pauses the player's web view.
 */
public final class PlayerUiTask implements Runnable {
    private final Object target;
    private final int kind;

    public PlayerUiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 2 expects a ControlBarManager and kind 3 a WebPlayer. A mismatch throws
        // ClassCastException when run, and any other kind falls through to do nothing.
        switch (kind) {
            case 2:
                ControlBarManager.initMenus((ControlBarManager) target);
                break;
            case 3:
                WebPlayer.pauseWebView((WebPlayer) target);
                break;
            default:
                break;
        }
    }
}
