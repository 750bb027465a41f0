/*
 * Creates three labels, title, subtitle and time, in that order. Static handlers take the view
 * first and update those labels or the view's visibility and enabled state.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ad overlay: shown or hidden, enabled, two lines of text (its title and countdown) and its
 * position.
 */
public class VastAdsView extends LinearLayout {
    public final TextView title;
    public final TextView subtitle;
    public final TextView time;

    public VastAdsView(Context context) {
        super(context);
        title = ControlsContainerView.label(this);
        subtitle = ControlsContainerView.label(this);
        time = ControlsContainerView.label(this);
    }

    public static void onVisibleChanged(VastAdsView view, Boolean visible) {
        ControlsContainerView.show(view, visible);
    }

    public static void onEnabledChanged(VastAdsView view, Boolean enabled) {
        // Null counts as false, leaving the overlay disabled.
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    public static void onTitleChanged(VastAdsView view, String title) {
        view.title.setText(title);
    }

    public static void onSubtitleChanged(VastAdsView view, String subtitle) {
        view.subtitle.setText(subtitle);
    }

    public static void onTimeChanged(VastAdsView view, Double seconds) {
        // Null clears the label; other values print as Java formats a double, so 12.5 shows "12.5"
        // and 3 shows "3.0".
        view.time.setText(seconds == null ? "" : String.valueOf(seconds));
    }
}
