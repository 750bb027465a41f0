/*
 * The captions submenu view builds text and buttons from LiveData callbacks. onOptionsChanged
 * stores the list and rebuilds both the text and the buttons, and onSelectedChanged finds the
 * selection's place in that stored list to name it.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.player.captions.CaptionItem;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * The captions submenu: its options, one a line ("Track 1", ...), each with a button that hands its
 * index to choose, and the selected one.
 */
public class CaptionsSubmenuView extends LinearLayout {
    public final TextView options;
    public final TextView selected;
    public final LinearLayout choices;
    /**
     * Read when the options change, not at click time: the buttons built then keep the consumer
     * that was set at that moment.
     */
    public IntConsumer choose;
    /** The options listed, which name the selected one by its place. */
    private List listed;

    public CaptionsSubmenuView(Context context) {
        // The children stack in creation order: options text, selected text, then the button row.
        super(context);
        options = ControlsContainerView.label(this);
        selected = ControlsContainerView.label(this);
        choices = new LinearLayout(context);
        addView(choices);
    }

    public static void onOptionsChanged(CaptionsSubmenuView view, List options) {
        view.listed = options;
        view.options.setText(ControlsContainerView.lines(options, CaptionsSubmenuView::name));
        // Rebuilds every button, so a new list replaces the old buttons rather than adding to
        // them.
        ControlsContainerView.choices(view.choices, options, "Track", view.choose);
    }

    public static void onSelectedChanged(CaptionsSubmenuView view, CaptionItem option) {
        // Matches by equals. For example, an option at place 1 shows "Track 2". A selection that
        // arrives before any options, or that is not in the list, shows empty text.
        int index = view.listed == null ? -1 : view.listed.indexOf(option);
        view.selected.setText(index < 0 ? "" : name(index));
    }

    /** The items carry no text: each is named as its button is. */
    private static String name(int index) {
        return "Track " + (index + 1);
    }
}
