/*
 * Defers a cast-button click: run casts the stored menu to CastMenu and calls its onCastClick.
 */
package app.player.controls;

import app.ui.controller.CastMenu;
import app.ui.controller.PlayerControllerBase;

/**
 * Posted by the cast listener's onCastClick; the menu must be a CastMenu.
 */
public final class CastClickRunnable implements Runnable {
    private final PlayerControllerBase menu;

    public CastClickRunnable(PlayerControllerBase menu) {
        this.menu = menu;
    }

    /**
     * Any other PlayerControllerBase makes the cast throw ClassCastException when this runs, not
     * when it is constructed.
     */
    @Override
    public void run() {
        ((CastMenu) menu).onCastClick();
    }
}
