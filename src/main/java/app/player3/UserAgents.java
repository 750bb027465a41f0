/*
 * Builds a user agent from the app's version name and the device's Android release, model and
 * build id, in a fixed layout that names the player libraries.
 */
package app.player3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Builds the user agent string.
 */
public final class UserAgents {
    public static String getUserAgent(Context context) {
        // Stays "?" when the package manager cannot find this app's own package.
        String packageVersion = "?";
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            packageVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // version stays "?"
        }
        String deviceOsVersion = Build.VERSION.RELEASE;
        String buildId = Build.ID;
        String deviceModel = Build.MODEL;
        return "JW Player SDK for Android/" + packageVersion + " (Linux; Android " +
                deviceOsVersion + "; " + deviceModel + " Build/" + buildId + ") ExoPlayerLib/2.18.1";
    }
}
