/*
 * Holds the listener list and four public flags; only show and hide act, and the flags are plain
 * state that others read and set.
 */
package app.player.controls;

import java.util.ArrayList;
import java.util.List;

/**
 * The controls that show and hide together. show() and hide() tell every listener, in the order
 * they were added.
 */
public class ToggleGroup implements ToggleTarget {

    public interface ToggleListener {
        void hide();

        void show();
    }

    public final List<ToggleListener> listeners = new ArrayList<>();
    /** A menu (the cast menu) is open; the control bar then ignores taps. */
    public boolean menuOpen;
    /** An overlay covers the controls; the control bar then ignores taps. */
    public boolean overlayOpen;
    /** The settings menu is open. */
    public boolean active;
    /** Cleared by ControlBarManager.updateState. */
    public boolean dirty;

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Shows or hides the whole group, as setVisible does. */
    public void setState(boolean state) {
        // setState and setVisible are the same operation under two names.
        setVisible(state);
    }

    public void show() {
        // Iterates over a copy, so a listener that adds or removes listeners during show does not
        // disturb this pass; hide does the same.
        for (ToggleListener listener : new ArrayList<>(listeners)) {
            listener.show();
        }
    }

    public void hide() {
        for (ToggleListener listener : new ArrayList<>(listeners)) {
            listener.hide();
        }
    }

    /**
     * There is no check of the current state, so repeated calls notify every listener again.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }
}
