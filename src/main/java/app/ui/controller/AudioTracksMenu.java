/*
 * Keeps the audio-track submenu's items, selection and availability in step with track and
 * playlist events, and sends the user's choice to the track selector by index. onTrackListChanged
 * replaces the list and selection, onTrackChanged moves the selection by index, and a playlist
 * change clears everything until a new list arrives. The menu is available only while it holds a
 * list of more than one track, and after a track change only if that index also falls inside the
 * list.
 */
package app.ui.controller;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.player.audio.AudioTrackItem;

import app.player.bus.AudioTrackEventBus;
import eventbus.EventBus;
import app.player.bus.PlaylistEventBus;

import app.player.bridge.AudioTrackSelector;
import app.player.controls.ToggleTarget;

import app.player.eventtype.AudioEvent;
import app.player.eventtype.PlaylistEvent;

import app.player.menu.MenuType;

import config.PlayerConfig;

import app.player.events.AudioTrackEvent;
import app.player.events.AudioTrackListEvent;
import app.player.events.PlaylistChangedEvent;

import app.player.listeners.AudioTrackListListener;
import app.player.listeners.AudioTrackListener;
import app.player.listeners.PlaylistListener;

public final class AudioTracksMenu extends SubmenuController implements AudioTrackListener, AudioTrackListListener, PlaylistListener {

    /**
     * Backs getAvailable in place of the inherited available field; false from attach until a list
     * of two or more tracks arrives.
     */
    private MutableLiveData tracksEnabled;
    private AudioTrackEventBus trackEvents;
    private PlaylistEventBus playlistEvents;
    private AudioTrackSelector trackController;

    public AudioTracksMenu(AudioTrackEventBus trackEvents, PlaylistEventBus playlistEvents, EventBus events, ToggleTarget toggle, AudioTrackSelector trackController) {
        super(events, MenuType.SETTINGS_AUDIOTRACKS_SUBMENU, toggle);
        this.tracksEnabled = new MutableLiveData();
        this.trackEvents = trackEvents;
        this.playlistEvents = playlistEvents;
        this.trackController = trackController;
    }

    private boolean hasMultipleTracks() {
        // A null list, or one with a single track, gives false.
        return this.listItems.getValue() != null && ((List) this.listItems.getValue()).size() > 1;
    }

    public final void selectTrack(AudioTrackItem track) {
        // The target is shown even when the track is not found.
        showTarget();
        List<AudioTrackItem> tracks = (List) this.listItems.getValue();
        // Matches by equals and takes the first match; a track not in the current list selects
        // nothing.
        Integer index = tracks != null && tracks.contains(track) ? Integer.valueOf(tracks.indexOf(track)) : null;
        if (index != null) {
            this.trackController.selectAudioTrack(index.intValue());
        }
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void attach(PlayerConfig config) {
        super.attach(config);
        this.trackEvents.subscribe(AudioEvent.AUDIO_TRACKS, this);
        this.trackEvents.subscribe(AudioEvent.AUDIO_TRACK_CHANGED, this);
        this.playlistEvents.subscribe(PlaylistEvent.PLAYLIST_ITEM, this);
        this.tracksEnabled.setValue(Boolean.FALSE);
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void detach() {
        super.detach();
        AudioTrackEventBus audioTrackEventBus = this.trackEvents;
        audioTrackEventBus.unsubscribe(AudioEvent.AUDIO_TRACK_CHANGED, this);
        this.trackEvents.unsubscribe(AudioEvent.AUDIO_TRACKS, this);
        this.playlistEvents.unsubscribe(PlaylistEvent.PLAYLIST_ITEM, this);
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.trackEvents = null;
        this.trackController = null;
    }

    @Override // app.player.listeners.PlaylistListener
    public final void onPlaylistChanged(PlaylistChangedEvent event) {
        // Clears list and selection so that a track list from the previous item cannot be chosen
        // after the playlist moves on.
        this.listItems.setValue(null);
        this.selectedItem.setValue(null);
        this.tracksEnabled.setValue(false);
    }

    @Override // app.player.listeners.AudioTrackListener
    public final void onTrackChanged(AudioTrackEvent event) {
        AudioTrackItem selected;
        int index = event.getIndex();
        List trackList = (List) this.listItems.getValue();
        // An index outside the list, such as 3 in a list of three, or a missing list, selects
        // nothing and makes the menu unavailable.
        selected = trackList != null && index < trackList.size() && index >= 0 ? (AudioTrackItem) trackList.get(index) : null;
        MutableLiveData enabled = this.tracksEnabled;
        enabled.setValue(Boolean.valueOf(selected != null && hasMultipleTracks()));
        this.selectedItem.setValue(selected);
    }

    @Override // app.player.listeners.AudioTrackListListener
    public final void onTrackListChanged(AudioTrackListEvent event) {
        this.listItems.setValue(event.getTracks());
        // An empty list clears the selection; otherwise the event's selected index picks the item.
        if (!event.getTracks().isEmpty()) {
            this.selectedItem.setValue(event.getTracks().get(event.getSelectedIndex()));
        } else {
            this.selectedItem.setValue(null);
        }
        this.tracksEnabled.setValue(Boolean.valueOf(hasMultipleTracks()));
    }

    @Override
    public final LiveData getAvailable() {
        return this.tracksEnabled;
    }
}
