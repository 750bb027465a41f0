/*
 * Two getters: a LiveData of availability the settings menu can observe, and the submenu's
 * MenuType.
 */
package app.player.controls;

import androidx.lifecycle.LiveData;

import app.player.menu.MenuType;

/**
 * A settings submenu as the settings menu sees it.
 */
public interface SubmenuHost {

    LiveData getAvailable();

    MenuType getSubmenuType();
}
