/*
 * Carries the audio track list and the selected index. It also implements event.CaptionsListEvent,
 * so one event can reach two kinds of listener: deliver tries AudioTrackListListener first, then
 * listener.CaptionsListListener, and skips any other target.
 */
package app.player.events;

import app.player.listeners.AudioTrackListListener;
import event.CaptionsListEvent;
import events.Event;
import java.util.List;
import listener.CaptionsListListener;
import player.Player;

/**
 * The "audioTracks" event of the audio-track bus. Each listener gets it through the first of its listener types below.
 */
public final class AudioTrackListEvent extends Event implements CaptionsListEvent {

    /**
     * Raw list held as passed; PlayerActivity fills it with one AudioTrackItem per object in the
     * page's "tracks" array.
     */
    private final List tracks;
    private final int selectedIndex;

    public AudioTrackListEvent(final Player player, final List tracks, final int selectedIndex) {
        super(player);
        this.tracks = tracks;
        this.selectedIndex = selectedIndex;
    }

    public List getTracks() {
        return this.tracks;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public void deliver(final Object target) {
        if (target instanceof AudioTrackListListener) {
            ((AudioTrackListListener) target).onTrackListChanged(this);
        } else if (target instanceof CaptionsListListener) {
            ((CaptionsListListener) target).onCaptionsList(this);
        }
    }
}
