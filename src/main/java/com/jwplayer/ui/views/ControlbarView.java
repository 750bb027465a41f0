/*
 * The control bar view, whose handlers write the player state and position into text views and map
 * Booleans onto visibility and enablement.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import uistate.PlayerState;

/**
 * The control bar: shown or hidden, enabled, the player state and a time in seconds.
 */
public class ControlbarView extends LinearLayout {
    public final TextView state;
    public final TextView time;

    public ControlbarView(Context context) {
        super(context);
        state = ControlsContainerView.label(this);
        time = ControlsContainerView.label(this);
    }

    public static void onVisibleChanged(ControlbarView view, Boolean visible) {
        ControlsContainerView.show(view, visible);
    }

    public static void onEnabledChanged(ControlbarView view, Boolean enabled) {
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    public static void onStateChanged(ControlbarView view, PlayerState state) {
        // Shows the enum constant's name, for example PLAYING, and empty text for null.
        view.state.setText(state == null ? "" : state.name());
    }

    public static void onTimeChanged(ControlbarView view, Double seconds) {
        // Shows the raw double, for example 12.5 as "12.5" and 3 as "3.0", with no formatting into
        // minutes.
        view.time.setText(seconds == null ? "" : String.valueOf(seconds));
    }
}
