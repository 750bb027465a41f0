package app.overlay;

import app.player.controls.ToggleMember;

import java.util.List;

/**
 * An overlay or menu that shows covers the controls in the list: each is hidden while it shows.
 */
public final class OverlayUtils {
    public static void setVisible(List members, boolean visible) {
        for (Object member : members) {
            ((ToggleMember) member).setHidden(visible);
        }
    }
}
