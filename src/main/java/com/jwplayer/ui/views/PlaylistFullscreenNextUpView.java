/*
 * Holds two labels made through ControlsContainerView.label, title first and subtitle second, and
 * its instance setters write straight into them.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The next-up line over the full-screen playlist: two lines of text.
 */
public class PlaylistFullscreenNextUpView extends LinearLayout {
    public final TextView title;
    public final TextView subtitle;

    public PlaylistFullscreenNextUpView(Context context) {
        super(context);
        title = ControlsContainerView.label(this);
        subtitle = ControlsContainerView.label(this);
    }

    public void setTitle(String title) {
        // this.title names the TextView field, not the String parameter of the same name.
        this.title.setText(title);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }
}
