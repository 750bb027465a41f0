package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.player.captions.CaptionItem;

import java.util.List;

/**
 * The captions submenu: its options, one a line, and the selected one.
 */
public class CaptionsSubmenuView extends LinearLayout {
    public final TextView options;
    public final TextView selected;

    public CaptionsSubmenuView(Context context) {
        super(context);
        options = ControlsContainerView.label(this);
        selected = ControlsContainerView.label(this);
    }

    public static void f(CaptionsSubmenuView view, List options) {
        view.options.setText(ControlsContainerView.lines(options));
    }

    public static void i(CaptionsSubmenuView view, CaptionItem option) {
        view.selected.setText(option == null ? "" : String.valueOf(option));
    }
}
