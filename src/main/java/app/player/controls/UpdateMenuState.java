/*
 * Runnable that sets a controller's enabled state to the open flag captured at construction, so
 * the change applies on whichever thread runs it.
 */
package app.player.controls;

import app.ui.controller.PlayerControllerBase;

public final class UpdateMenuState implements Runnable {
    public final PlayerControllerBase menu;
    public final boolean open;

    public UpdateMenuState(PlayerControllerBase menu, boolean open) {
        this.menu = menu;
        this.open = open;
    }

    @Override
    public final void run() {
        this.menu.setEnabled(Boolean.valueOf(this.open));
    }
}
