/*
 * Declaration order is the attach order, so moving a constant changes when its controller is
 * attached; ordinal and values() follow this order.
 */
package app.player.menu;

/**
 * The controls' menus; ControlBarManager keeps one controller per type and attaches them in this
 * order.
 */
public enum MenuType {
    PLAYER_CONTROLS_CONTAINER,
    NEXT_UP,
    SIDE_SEEK,
    ERROR,
    OVERLAY,
    CENTER_CONTROLS,
    SETTINGS_CAPTIONS_SUBMENU,
    SETTINGS_QUALITY_SUBMENU,
    SETTINGS_AUDIOTRACKS_SUBMENU,
    SETTINGS_PLAYBACK_SUBMENU,
    SETTINGS_MENU,
    CHAPTERS,
    CONTROLBAR,
    PLAYLIST,
    CASTING_MENU,
    ADS_CONTROL
}
