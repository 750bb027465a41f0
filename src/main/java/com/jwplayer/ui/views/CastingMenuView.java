package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The cast menu: shown or hidden, enabled, and its devices, one a line.
 */
public class CastingMenuView extends LinearLayout {
    public final TextView devices;

    public CastingMenuView(Context context) {
        super(context);
        devices = ControlsContainerView.label(this);
    }

    public static void p(CastingMenuView view, Boolean visible) {
        ControlsContainerView.show(view, visible);
    }

    public static void r(CastingMenuView view, Boolean enabled) {
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    public static void o(CastingMenuView view, List devices) {
        view.devices.setText(ControlsContainerView.lines(devices));
    }
}
