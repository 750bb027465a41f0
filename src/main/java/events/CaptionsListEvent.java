/*
 * Carries a caption list and a selected index. It exposes the list under three getter names and
 * the index under two, so each reader family finds its own, and deliver routes to three listener
 * types.
 */
package events;

import app.player.captions.CaptionItem;
import app.player.listeners.CaptionsListListener;
import event.CaptionsEvent;
import java.util.List;
import listener.CaptionsListener;
import listeners.PlaylistLoadedEventListener;
import player.Player;

/**
 * The "captionsList" event of the captions bus. Each listener gets it through the first of its listener types below.
 */
public final class CaptionsListEvent extends Event implements app.player.events.CaptionsListEvent, CaptionsEvent {

    /**
     * Held by reference, not copied: all three getters return this same list, so a change made
     * through one is seen through the others.
     */
    private final List<CaptionItem> captions;
    /**
     * Not checked against the list's size; getIndex and getSelectedIndex both return it.
     */
    private final int index;

    public CaptionsListEvent(final Player player, final List<CaptionItem> captions, final int index) {
        super(player);
        this.captions = captions;
        this.index = index;
    }

    public List<CaptionItem> getItems() {
        return this.captions;
    }

    public List<CaptionItem> getCaptions() {
        return this.captions;
    }

    public List<CaptionItem> getTracks() {
        return this.captions;
    }

    public int getIndex() {
        return this.index;
    }

    public int getSelectedIndex() {
        return this.index;
    }

    @Override
    public void deliver(final Object target) {
        // Order matters: a PlaylistLoadedEventListener hears onPlaylistUpdated even if it also
        // implements a captions listener.
        if (target instanceof PlaylistLoadedEventListener) {
            ((PlaylistLoadedEventListener) target).onPlaylistUpdated(this);
        } else if (target instanceof CaptionsListListener) {
            ((CaptionsListListener) target).onCaptionsList(this);
        } else if (target instanceof CaptionsListener) {
            ((CaptionsListener) target).onCaptions(this);
        }
    }
}
