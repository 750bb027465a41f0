/*
 * Moves the player view between its layout and a fullscreen dialog. Exit puts the view back using
 * the parent and index saved on entry, so entry and exit must alternate, and the state check at
 * the top enforces that.
 */
package app.analytics;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.fullscreen.FullscreenControl;
import app.fullscreen.FullscreenDialog;

/**
 * The player's fullscreen handler, which the controls call: fullscreen moves the player view into
 * a fullscreen dialog and turns the screen and system bars through the fullscreen controller;
 * leaving it puts the view back where it was.
 */
public class AnalyticsHub {
    private final Activity activity;
    private final View playerView;
    private final FullscreenControl control;
    private FullscreenDialog dialog;
    /**
     * Saved on entry. It is null if the view had no parent, and in that case exit leaves the view
     * detached.
     */
    private ViewGroup parent;
    private int index;
    public boolean fullscreen;

    public AnalyticsHub(Activity activity, View playerView, FullscreenControl control) {
        this.activity = activity;
        this.playerView = playerView;
        this.control = control;
    }

    /** Asking for the state already in force does nothing. */
    public void setFullscreen(boolean on) {
        if (on == fullscreen) {
            return;
        }
        fullscreen = on;
        if (on) {
            parent = (ViewGroup) playerView.getParent();
            if (parent != null) {
                index = parent.indexOfChild(playerView);
                parent.removeView(playerView);
            }
            dialog = new FullscreenDialog(activity, activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(playerView);
            dialog.show();
            control.enterFullscreen();
        } else {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            dialog.dismiss();
            dialog = null;
            if (parent != null) {
                // Reinserting at the saved index keeps the view's place among its siblings, for
                // example back at position 2 instead of last.
                parent.addView(playerView, index);
            }
            control.exitFullscreen();
        }
    }
}
