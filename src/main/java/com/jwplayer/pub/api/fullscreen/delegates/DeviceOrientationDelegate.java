/*
 * Locks the activity to landscape while fullscreen and releases the lock afterwards, unless it has
 * been switched off.
 */
package com.jwplayer.pub.api.fullscreen.delegates;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Turns the activity to landscape in fullscreen (either way the sensor says) and back out of it.
 */
public class DeviceOrientationDelegate {
    private final Activity activity;
    /**
     * True from construction, so a new delegate acts on the first setFullscreen.
     */
    private boolean enabled = true;

    public DeviceOrientationDelegate(Activity activity) {
        this.activity = activity;
    }

    /**
     * While disabled, fullscreen leaves the orientation as it is.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFullscreen(boolean fullscreen) {
        // Does nothing while disabled. Disabling while fullscreen therefore keeps the landscape
        // request until the delegate is enabled again and setFullscreen(false) is called.
        if (enabled) {
            // SENSOR_LANDSCAPE allows either landscape side, and UNSPECIFIED hands the choice of
            // orientation back to the system.
            activity.setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
