/*
 * Static helpers for color state lists. One replaces null with a single-color list and, on API 27
 * and below, warns when the default color is transparent but the enabled-pressed color is not. The
 * other checks whether a state set is enabled and also focused, pressed or hovered.
 */
package ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public class ColorStateUtils {
    private ColorStateUtils() {}

    public static final int DEFAULT_VALUE = 0;

    private static final int[] enabledPressedStates =
            new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};
    static final String TAG = ColorStateUtils.class.getSimpleName();

    public static ColorStateList ensureNonTransparentDefault(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return ColorStateList.valueOf(DEFAULT_VALUE);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            int defaultColor = colorStateList.getDefaultColor();
            // Color 0 is also returned when no state matches, and its alpha is 0, so an unmatched
            // pressed state never triggers the warning.
            int pressedColor = colorStateList.getColorForState(enabledPressedStates, DEFAULT_VALUE);

            if (Color.alpha(defaultColor) == 0 && Color.alpha(pressedColor) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
        }

        return colorStateList;
    }

    public static boolean hasEnabledAndInteractiveState(int[] states) {
        boolean enabled = false;
        boolean hasInteractiveState = false;
        // For example, {enabled, pressed} gives true, {pressed} alone gives false, and an empty
        // array gives false.
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                hasInteractiveState = true;
            }
        }
        return enabled && hasInteractiveState;
    }
}
