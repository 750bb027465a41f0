/*
 * Mutable control settings: seek and play start enabled, ready starts false, and no menus start
 * hidden. The Builder copies a source config, so menus can be hidden on the copy without touching
 * the source.
 */
package config;

import app.player.menu.MenuType;

import java.util.HashSet;
import java.util.Set;

/**
 * Settings of the native controls.
 */
public class UiConfig implements Cloneable {
    public boolean seekEnabled = true;
    public boolean playEnabled = true;
    public boolean ready;

    public boolean isSeekEnabled() {
        return seekEnabled;
    }

    public boolean isPlayEnabled() {
        return playEnabled;
    }

    public boolean isReady() {
        return ready;
    }

    /** The menus the controls leave out. */
    public Set<MenuType> hidden = new HashSet<>();

    public static final class Builder {
        private final UiConfig config;

        /** Starts from a copy of from. */
        public Builder(UiConfig from) {
            try {
                config = (UiConfig) from.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
            // clone alone would share the set with from; a fresh HashSet keeps hide() from
            // changing the source's menus.
            config.hidden = new HashSet<>(from.hidden);
        }

        public void hide(MenuType menu) { config.hidden.add(menu); }

        public UiConfig build() { return config; }
    }
}
