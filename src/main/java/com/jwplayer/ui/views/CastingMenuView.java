/*
 * The cast menu view, driven by LiveData callbacks for visibility, enablement and the device list.
 * Its buttons pass a device's index to choose.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouter;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * The cast menu: shown or hidden, enabled, and its devices, one a line, each with a button that
 * hands its index to choose.
 */
public class CastingMenuView extends LinearLayout {
    public final TextView devices;
    public final LinearLayout choices;
    public IntConsumer choose;

    public CastingMenuView(Context context) {
        super(context);
        devices = ControlsContainerView.label(this);
        choices = new LinearLayout(context);
        addView(choices);
    }

    public static void onVisibleChanged(CastingMenuView view, Boolean visible) {
        // A null or false value hides the view with GONE, so it also gives up its space.
        ControlsContainerView.show(view, visible);
    }

    public static void onEnabledChanged(CastingMenuView view, Boolean enabled) {
        // A null value counts as disabled.
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    public static void onDevicesChanged(CastingMenuView view, List devices) {
        // Each line is the route's name at that index, and a null list leaves the text empty and
        // no buttons.
        view.devices.setText(ControlsContainerView.lines(devices, i -> ((MediaRouter.RouteInfo) devices.get(i)).getName()));
        // Buttons capture choose as it is now, so it must be set before devices arrive.
        ControlsContainerView.choices(view.choices, devices, "Device", view.choose);
    }
}
