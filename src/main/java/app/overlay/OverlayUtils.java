package app.overlay;

import java.util.List;

import app.player.controls.ToggleMember;

/**
 * Steps the other controls back while an overlay is up.
 */
public final class OverlayUtils {

    /** Each member is hidden while the overlay is visible and shown again once it goes. */
    public static void setVisible(List members, boolean visible) {
        for (Object member : members) {
            ((ToggleMember) member).setHidden(visible);
        }
    }
}
