/*
 * Holds the current item's quality levels in the inherited listItems, marks the submenu available
 * only when there are two or more, and records the chosen level in selectedItem. Between attach
 * and detach it hears level lists and playlist item changes. A new item clears all three values,
 * so no level can be chosen until that item's list arrives.
 */
package app.ui.controller;

import androidx.lifecycle.LiveData;

import app.player.controls.ToggleTarget;
import app.player.eventtype.PlaylistEvent;
import app.player.events.PlaylistChangedEvent;
import app.player.listeners.PlaylistListener;
import app.player.menu.MenuType;
import app.player.text.AdData;
import com.google.android.gms.internal.ads.QualitySelector;
import config.PlayerConfig;
import event.QualityLevelsEvent;
import eventbus.EventBus;
import eventbus.LevelEventBus;
import eventbus.PlaylistEventBus;
import eventtype.QualityEventType;
import listener.QualityLevelsListener;
import quality.QualityLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Quality submenu: the item's quality levels, offered when there are two or more; choosing one
 * asks the page for it and becomes the selection.
 */
public final class QualitySubmenu extends SubmenuController implements QualityLevelsListener, PlaylistListener {
    private final LevelEventBus levelEvents;
    private final PlaylistEventBus playlistEvents;
    private final QualitySelector qualitySelector;

    public QualitySubmenu(AdData labels, LevelEventBus levelEvents, PlaylistEventBus playlistEvents, EventBus events, ToggleTarget toggle, QualitySelector qualitySelector) {
        super(events, MenuType.SETTINGS_QUALITY_SUBMENU, toggle);
        this.levelEvents = levelEvents;
        this.playlistEvents = playlistEvents;
        this.qualitySelector = qualitySelector;
    }

    @Override
    public void attach(PlayerConfig config) {
        super.attach(config);
        levelEvents.addListener(QualityEventType.LEVELS, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        // Starts unavailable until the first level list arrives.
        available.setValue(Boolean.FALSE);
    }

    @Override
    public void detach() {
        super.detach();
        levelEvents.removeListener(QualityEventType.LEVELS, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
    }

    public void selectQuality(QualityLevel level) {
        // Runs before the lookup, so it happens even when the level is not found.
        showTarget();
        List levels = (List) listItems.getValue();
        // Found by equals in the current list; a null list or an unknown level gives -1, and
        // nothing is asked for. With levels [a, b, c], choosing b sends index 1.
        int index = levels == null ? -1 : levels.indexOf(level);
        if (index >= 0) {
            qualitySelector.selectQuality(index);
            selectedItem.setValue(level);
        }
    }

    @Override
    public void onQualityLevels(QualityLevelsEvent event) {
        // A null list becomes empty; either way the copy keeps later changes to the event's list
        // out of the menu.
        List levels = event.getLevels() == null ? new ArrayList() : new ArrayList(event.getLevels());
        listItems.setValue(levels);
        // One level gives size 1, so the submenu stays unavailable.
        available.setValue(levels.size() > 1);
    }

    @Override
    public void onPlaylistChanged(PlaylistChangedEvent event) {
        // A new item has no levels until its list arrives.
        listItems.setValue(null);
        selectedItem.setValue(null);
        available.setValue(Boolean.FALSE);
    }

    @Override
    public LiveData getAvailable() {
        return available;
    }
}
