package app.player.menu;

/**
 * The controls' menus; ControlBarManager keeps one controller per type.
 */
public enum MenuType {
    SETTINGS_CAPTIONS_SUBMENU,
    SETTINGS_AUDIOTRACKS_SUBMENU
}
