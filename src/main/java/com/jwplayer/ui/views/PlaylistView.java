package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The playlist overlay: shown or hidden, enabled, and its items, one a line.
 */
public class PlaylistView extends LinearLayout {
    public final TextView items;

    public PlaylistView(Context context) {
        super(context);
        items = ControlsContainerView.label(this);
    }

    public static void y(PlaylistView view, Boolean visible) {
        ControlsContainerView.show(view, visible);
    }

    public static void r(PlaylistView view, Boolean enabled) {
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    public static void x(PlaylistView view, List items) {
        view.items.setText(ControlsContainerView.lines(items));
    }
}
