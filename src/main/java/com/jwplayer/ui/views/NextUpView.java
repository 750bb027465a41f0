/*
 * Builds three labels through ControlsContainerView.label, in the order title, subtitle,
 * countdown, and keeps them as public fields. Each static handler takes the view first and one new
 * value second, then writes that value into the matching label or into the view's own state.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The next-up card: shown or hidden, enabled, two lines of text and a countdown.
 */
public class NextUpView extends LinearLayout {
    public final TextView title;
    public final TextView subtitle;
    public final TextView countdown;

    public NextUpView(Context context) {
        super(context);
        title = ControlsContainerView.label(this);
        subtitle = ControlsContainerView.label(this);
        countdown = ControlsContainerView.label(this);
    }

    public static void onVisibleChanged(NextUpView view, Boolean visible) {
        ControlsContainerView.show(view, visible);
    }

    public static void onEnabledChanged(NextUpView view, Boolean enabled) {
        // Null counts as false, so an unknown state leaves the card disabled.
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    public static void onTitleChanged(NextUpView view, String title) {
        view.title.setText(title);
    }

    public static void onSubtitleChanged(NextUpView view, String subtitle) {
        view.subtitle.setText(subtitle);
    }

    public static void onCountdownChanged(NextUpView view, Integer seconds) {
        // Null clears the label to an empty string; 5 shows as "5", with no unit added.
        view.countdown.setText(seconds == null ? "" : String.valueOf(seconds));
    }
}
