/*
 * Carries the selected caption index to three listener families; deliver stops at the first type
 * the target implements.
 */
package events;

import app.player.listeners.CaptionSelectListener;
import listeners.PlaylistIndexChangedListener;
import player.Player;

/**
 * The "captionsChanged" event of the captions bus. Each listener gets it through the first of its listener types below.
 */
public final class CaptionSelectEvent extends Event implements app.player.events.CaptionSelectEvent, event.CaptionSelectEvent {

    /**
     * Passed on unchecked, so a negative index or one past the end of the list reaches listeners
     * unchanged.
     */
    private final int index;

    public CaptionSelectEvent(final Player player, final int index) {
        super(player);
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public void deliver(final Object target) {
        // PlaylistIndexChangedListener is tested first and receives this caption event through
        // onPlaylistIndexChanged. The two caption listeners are reached only when that type
        // doesn't match.
        if (target instanceof PlaylistIndexChangedListener) {
            ((PlaylistIndexChangedListener) target).onPlaylistIndexChanged(this);
        } else if (target instanceof CaptionSelectListener) {
            ((CaptionSelectListener) target).onCaptionSelected(this);
        } else if (target instanceof listener.CaptionSelectListener) {
            ((listener.CaptionSelectListener) target).onCaptionSelect(this);
        }
    }
}
