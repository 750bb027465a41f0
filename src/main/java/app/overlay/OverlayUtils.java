/*
 * Tracks which member lists are currently covered, so that their controls are hidden once when an
 * overlay opens and restored once when it closes.
 */
package app.overlay;

import app.player.controls.ToggleMember;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * An overlay or menu that shows covers the controls in the list: each is hidden while it shows.
 * Closing shows again only the controls that this list's showing hid.
 */
public final class OverlayUtils {
    /** The callers' lists whose controls are hidden (each caller keeps its one list). */
    private static final Set<List> hidden = Collections.newSetFromMap(new WeakHashMap<>());

    public static void setVisible(List members, boolean visible) {
        // add and remove report whether the set changed: opening a list already open, or closing
        // one not open, returns at once, so setVisible(list, true) twice hides the members only
        // once.
        if (visible ? !hidden.add(members) : !hidden.remove(members)) {
            return;
        }
        // Every member must be a ToggleMember; its hidden state takes the overlay's visibility,
        // true while the overlay shows.
        for (Object member : members) {
            ((ToggleMember) member).setHidden(visible);
        }
    }
}
