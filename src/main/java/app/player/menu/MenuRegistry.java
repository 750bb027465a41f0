/*
 * A single public static EnumSet, starting empty and modifiable, shared by every reader.
 */
package app.player.menu;

import java.util.EnumSet;
import java.util.Set;

/**
 * The menu types ControlBarManager builds no controller for. It builds one for every type, so the
 * set is empty.
 */
public final class MenuRegistry {
    public static final Set<MenuType> hiddenMenus = EnumSet.noneOf(MenuType.class);
}
