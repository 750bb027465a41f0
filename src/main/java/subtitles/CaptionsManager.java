/*
 * Keeps the caption list, the chosen list position and the text track index it maps to. When the
 * choice changes, it drives the player and the page bridge. setTracks rebuilds the list from the
 * player's text formats, and selectTrack applies a choice.
 */
package subtitles;

import app.engine.ExoPlayerAdapter;
import app.engine.PlayerAdapter;
import app.player.text.AdData;

import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.List;

import media.CaptionTrack;

import webview.captions.CaptionsBridge;

/**
 * The caption list offered to the page: position 0 is "off", position i the player's text track
 * i - 1.
 */
public class CaptionsManager {
    public PlayerAdapter player;
    public int currentIndex;
    /**
     * Always currentIndex - 1, so -1 means off.
     */
    public int selectedIndex = -1;
    public List tracks = new ArrayList();
    public CaptionsBridge listener;
    private AdData adData;
    private String defaultLabel;

    public CaptionsManager() {
    }

    /**
     * defaultLabel picks the track shown first: the one with that label, else "off".
     */
    public CaptionsManager(AdData adData, PlayerAdapter player, CaptionsBridge listener, String defaultLabel) {
        this.adData = adData;
        this.player = player;
        this.listener = listener;
        this.defaultLabel = defaultLabel;
    }

    /**
     * One track per text format, labelled by the format's label, else its language, else its id.
     */
    public void setTracks(List<Format> formats) {
        tracks = new ArrayList();
        // The off entry at position 0 takes its label from the ad data's default caption label.
        tracks.add(new CaptionTrack(null, adData.getDefaultCaptionLabel(), false));
        currentIndex = 0;
        for (Format format : formats) {
            String label = format.label != null ? format.label : format.language != null ? format.language : format.id;
            // A later format with the same label wins. Without a match, or with a null
            // defaultLabel, currentIndex stays 0.
            if (label != null && label.equals(defaultLabel)) {
                currentIndex = tracks.size();
            }
            tracks.add(new CaptionTrack(format.id, label, false));
        }
        // For example, formats labelled en and fr with defaultLabel fr give the list off, en, fr,
        // with currentIndex 2 and selectedIndex 1.
        selectedIndex = currentIndex - 1;
    }

    /**
     * Selects the track at index of the list and tells the page; an index outside the list is
     * ignored.
     */
    public void selectTrack(int index) {
        if (index < 0 || index >= tracks.size()) {
            return;
        }
        currentIndex = index;
        selectedIndex = index - 1;
        ((ExoPlayerAdapter) player).selectTrack(2, selectedIndex);
        // The page is told the list position, not the track index.
        listener.sendCaptionsChanged(index);
    }
}
