/*
 * Keeps the captions submenu's items, selection and availability in step with caption and playlist
 * events, and passes the user's choice to the subtitle selector by index. Only captions of type 1
 * are kept, and every index, incoming or outgoing, refers to that filtered list. A playlist change
 * clears the list and selection and marks the menu unavailable until the next list arrives.
 */
package app.ui.controller;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.player.bridge.SubtitleTrackSelector;

import app.player.bus.CaptionEventBus;
import eventbus.EventBus;
import app.player.bus.PlaylistEventBus;

import app.player.controls.ToggleTarget;

import app.player.captions.CaptionItem;

import app.player.eventtype.CaptionEvent;
import app.player.eventtype.PlaylistEvent;

import app.player.menu.MenuType;

import config.PlayerConfig;

import app.player.events.CaptionSelectEvent;
import app.player.events.CaptionsListEvent;
import app.player.events.PlaylistChangedEvent;

import app.player.listeners.CaptionSelectListener;
import app.player.listeners.CaptionsListListener;
import app.player.listeners.PlaylistListener;

public final class CaptionsMenu extends SubmenuController implements CaptionSelectListener, CaptionsListListener, PlaylistListener {

    private PlaylistEventBus playlistEvents;
    private CaptionEventBus captionEvents;
    private SubtitleTrackSelector captionController;

    public final void selectCaption(CaptionItem caption) {
        // Shows the target before checking the input, so a null caption or a missing list still
        // shows it.
        showTarget();
        List<CaptionItem> captions = (List) this.listItems.getValue();
        if (caption == null || captions == null) {
            return;
        }
        int index = captions.indexOf(caption);
        // A caption that is not in the list (-1) leaves the selection unchanged.
        if (index < 0) {
            return;
        }
        this.captionController.selectSubtitlesTrack(index);
    }

    public CaptionsMenu(CaptionEventBus captionEvents, PlaylistEventBus playlistEvents, EventBus events, ToggleTarget toggle, SubtitleTrackSelector captionController) {
        super(events, MenuType.SETTINGS_CAPTIONS_SUBMENU, toggle);
        this.captionEvents = captionEvents;
        this.playlistEvents = playlistEvents;
        this.captionController = captionController;
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void attach(PlayerConfig config) {
        super.attach(config);
        this.captionEvents.subscribe(CaptionEvent.CAPTIONS_CHANGED, this);
        this.captionEvents.subscribe(CaptionEvent.CAPTIONS_LIST, this);
        this.playlistEvents.subscribe(PlaylistEvent.PLAYLIST_ITEM, this);
        this.available.setValue(Boolean.FALSE);
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void detach() {
        super.detach();
        this.playlistEvents.unsubscribe(PlaylistEvent.PLAYLIST_ITEM, this);
        this.captionEvents.unsubscribe(CaptionEvent.CAPTIONS_CHANGED, this);
        this.captionEvents.unsubscribe(CaptionEvent.CAPTIONS_LIST, this);
        // Clears list and selection on detach, so observers stop showing captions while the menu
        // is unsubscribed.
        this.listItems.setValue(null);
        this.selectedItem.setValue(null);
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.captionEvents = null;
        this.captionController = null;
    }

    @Override // app.player.listeners.CaptionSelectListener
    public final void onCaptionSelected(CaptionSelectEvent event) {
        int index = event.getIndex();
        // An index outside the list leaves the previous selection in place instead of clearing it.
        List captions = (List) this.listItems.getValue();
        if (captions != null && index >= 0 && index < captions.size()) {
            this.selectedItem.setValue((CaptionItem) ((List) this.listItems.getValue()).get(index));
        }
    }

    @Override // app.player.listeners.CaptionsListListener
    public final void onCaptionsList(CaptionsListEvent event) {
        List<CaptionItem> captions = new ArrayList<>();
        for (CaptionItem caption : event.getCaptions()) {
            // Keeps only type 1 entries; items of other types never appear in the menu.
            if (caption.getType() == 1) {
                captions.add(caption);
            }
        }
        this.listItems.setValue(captions);
        MutableLiveData availableData = this.available;
        // At least two captions are needed to offer a choice, so a single caption gives false.
        boolean available = captions.size() > 1;
        availableData.setValue(Boolean.valueOf(available));
        // The selected index is applied to the filtered list: captions of types 1, 2, 1 with index
        // 1 select the second type-1 entry, which is third in the event. An index out of range
        // clears the selection.
        int index = event.getSelectedIndex();
        if (captions.size() > 0 && index >= 0 && index < captions.size()) {
            MutableLiveData listItems = this.selectedItem;
            listItems.setValue(captions.get(index));
        } else {
            this.selectedItem.setValue(null);
        }
    }

    @Override // app.player.listeners.PlaylistListener
    public final void onPlaylistChanged(PlaylistChangedEvent event) {
        this.listItems.setValue(null);
        this.selectedItem.setValue(null);
        this.available.setValue(Boolean.FALSE);
    }

    @Override
    public final LiveData getAvailable() {
        return this.available;
    }
}
