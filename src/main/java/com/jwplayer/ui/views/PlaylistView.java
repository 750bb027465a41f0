/*
 * Shows the playlist as one block of item titles plus a row of choice controls, and rebuilds both
 * from the same list on each onItemsChanged. The choose callback comes from outside and is handed
 * on whenever the choices are rebuilt.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.function.IntConsumer;

import playlist.FeedItem;

/**
 * The playlist overlay: shown or hidden, enabled, and its items, one a line, each with a button
 * that hands its index to choose.
 */
public class PlaylistView extends LinearLayout {
    public final TextView items;
    public final LinearLayout choices;
    public IntConsumer choose;

    public PlaylistView(Context context) {
        super(context);
        items = ControlsContainerView.label(this);
        choices = new LinearLayout(context);
        addView(choices);
    }

    public static void onVisibleChanged(PlaylistView view, Boolean visible) {
        ControlsContainerView.show(view, visible);
    }

    public static void onEnabledChanged(PlaylistView view, Boolean enabled) {
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    public static void onItemsChanged(PlaylistView view, List items) {
        // Each element must be a playlist.FeedItem, or the cast in this lambda throws
        // ClassCastException when its title is read.
        view.items.setText(ControlsContainerView.lines(items, i -> ((FeedItem) items.get(i)).title));
        // choose is read at this moment, so a callback assigned after this call does not reach the
        // controls built here.
        ControlsContainerView.choices(view.choices, items, "Play", view.choose);
    }
}
