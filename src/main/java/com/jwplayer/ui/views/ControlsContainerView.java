package com.jwplayer.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The native controls' container over the player. Its handlers, and those of the other views in
 * this package, show a Boolean as visibility or enabled state and text, numbers and lists in plain
 * text views.
 */
public class ControlsContainerView extends FrameLayout {
    /** Read by ContainerObserver's menu case. */
    public static int I;

    public ControlsContainerView(Context context) {
        super(context);
    }

    public static void r(ControlsContainerView view, Boolean visible) {
        show(view, visible);
    }

    public static void o(ControlsContainerView view, Boolean enabled) {
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    static void show(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? VISIBLE : GONE);
    }

    static TextView label(ViewGroup parent) {
        TextView label = new TextView(parent.getContext());
        parent.addView(label);
        return label;
    }

    /** One line per item. */
    static String lines(List items) {
        return items == null ? "" : TextUtils.join("\n", items);
    }
}
