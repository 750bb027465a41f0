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

    public void show() {
        for (ToggleListener listener : new ArrayList<>(listeners)) {
            listener.show();
        }
    }

    public void hide() {
        for (ToggleListener listener : new ArrayList<>(listeners)) {
            listener.hide();
        }
    }

    public void setVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }
}
