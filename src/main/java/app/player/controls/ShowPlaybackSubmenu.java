/*
 * Runnable that enables the settings controller it holds and then selects its playback submenu.
 */
package app.player.controls;

import app.player.menu.MenuType;
import app.ui.controller.PlayerControllerBase;
import app.ui.controller.PlayerViewModel2;

public final class ShowPlaybackSubmenu implements Runnable {
    public final PlayerControllerBase menu;

    public ShowPlaybackSubmenu(PlayerControllerBase menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Casting menu to PlayerViewModel2 throws ClassCastException for any other controller
        // type.
        this.menu.setEnabled(Boolean.TRUE);
        ((PlayerViewModel2) this.menu).setSelectedTrack(MenuType.SETTINGS_PLAYBACK_SUBMENU);
    }
}
