package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.player.captions.CaptionItem;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * The captions submenu: its options, one a line, each with a button that hands its index to
 * choose, and the selected one.
 */
public class CaptionsSubmenuView extends LinearLayout {
    public final TextView options;
    public final TextView selected;
    public final LinearLayout choices;
    public IntConsumer choose;

    public CaptionsSubmenuView(Context context) {
        super(context);
        options = ControlsContainerView.label(this);
        selected = ControlsContainerView.label(this);
        choices = new LinearLayout(context);
        addView(choices);
    }

    public static void f(CaptionsSubmenuView view, List options) {
        view.options.setText(ControlsContainerView.lines(options));
        ControlsContainerView.choices(view.choices, options, "Track", view.choose);
    }

    public static void i(CaptionsSubmenuView view, CaptionItem option) {
        view.selected.setText(option == null ? "" : String.valueOf(option));
    }
}
