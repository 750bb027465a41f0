/*
 * An immutable pair of the control bar object and a kind number, handed around as a ControlsHook.
 */
package app.player.analytics;

import app.player.controls.ControlBarManager;

/**
 * The control bar's way back to its ControlBarManager (kind 1), to reach other menus.
 */
public final class MenuHook implements ControlBarManager.ControlsHook {
    public final Object controlBar;
    public final int kind;

    public MenuHook(Object controlBar, int kind) {
        this.controlBar = controlBar;
        this.kind = kind;
    }
}
