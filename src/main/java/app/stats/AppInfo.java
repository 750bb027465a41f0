/*
 * Reads app and device facts from the Context once, at construction: the app label, the package
 * name, the given SDK version, a fixed platform name and three device flags. All fields are final,
 * so later changes to accessibility or caption settings are not seen.
 */
package app.stats;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.CaptioningManager;

/**
 * What the page's analytics are told about the app and the device, read from the context.
 */
public class AppInfo {
    public final String applicationName;
    public final String bundleId;
    public final String sdkVersion;
    public final String platform = "android";
    public final boolean textToSpeechEnabled;
    public final boolean systemCaptionsEnabled;
    public final boolean hardwareAcceleration;

    public AppInfo(Context context, String sdkVersion) {
        // String.valueOf turns the label CharSequence into a String.
        applicationName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        bundleId = context.getPackageName();
        this.sdkVersion = sdkVersion;
        AccessibilityManager accessibility = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Touch exploration being on is what counts as text-to-speech here; a missing service
        // reads as false.
        textToSpeechEnabled = accessibility != null && accessibility.isTouchExplorationEnabled();
        CaptioningManager captioning = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        // A missing captioning service likewise reads as false.
        systemCaptionsEnabled = captioning != null && captioning.isEnabled();
        // Tests the hardware-acceleration bit in the application flags, not whether any given view
        // is accelerated.
        hardwareAcceleration = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_HARDWARE_ACCELERATED) != 0;
    }
}
