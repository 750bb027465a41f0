/*
 * The center controls view: each handler maps a LiveData value onto visibility, enablement,
 * activation or the title text.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The center controls: shown or hidden, enabled, activated, and a title.
 */
public class CenterControlsView extends LinearLayout {
    public final TextView title;

    public CenterControlsView(Context context) {
        super(context);
        title = ControlsContainerView.label(this);
    }

    public static void onVisibleChanged(CenterControlsView view, Boolean visible) {
        ControlsContainerView.show(view, visible);
    }

    public static void onEnabledChanged(CenterControlsView view, Boolean enabled) {
        // A null value counts as false, both here and in onActivatedChanged.
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    public static void onActivatedChanged(CenterControlsView view, Boolean activated) {
        view.setActivated(Boolean.TRUE.equals(activated));
    }

    public static void onTitleChanged(CenterControlsView view, String title) {
        view.title.setText(title);
    }
}
