/*
 * Switches the decor view's system UI flags between an immersive fullscreen set and none.
 */
package com.jwplayer.pub.api.fullscreen.delegates;

import android.app.Activity;
import android.view.View;

/**
 * Hides the status and navigation bars in fullscreen and shows them again after.
 */
public class SystemUiDelegate {
    /**
     * IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again without
     * clearing these flags.
     */
    private static final int FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final Activity activity;

    public SystemUiDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setFullscreen(boolean fullscreen) {
        // setSystemUiVisibility replaces every flag on the decor view. Leaving fullscreen sets
        // SYSTEM_UI_FLAG_VISIBLE, which is zero, so it clears flags set elsewhere too.
        activity.getWindow().getDecorView().setSystemUiVisibility(fullscreen ? FULLSCREEN_FLAGS : View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
