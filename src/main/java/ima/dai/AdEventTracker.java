/*
 * Stateless static methods that each name an event and pass it to track, which writes one
 * info-level log line.
 */
package ima.dai;

import android.util.Log;

/**
 * Tracks DAI ad events: each is logged under the tag "AdEventTracker" as its name and the ad's
 * description (DaiEventBase.adSystem).
 */
public final class AdEventTracker {
    private static final String TAG = "AdEventTracker";

    public static void onStart(String ad) {
        track("start", ad);
    }

    public static void onPlaying(String ad) {
        track("playing", ad);
    }

    public static void onPaused(String ad) {
        track("paused", ad);
    }

    /**
     * The number is appended as given, so each int makes a distinct event name.
     */
    public static void onQuartile(int quartile, String ad) {
        track("quartile" + quartile, ad);
    }

    public static void onSkip(String ad) {
        track("skip", ad);
    }

    public static void onClick(String ad) {
        track("click", ad);
    }

    public static void onComplete(String ad) {
        track("complete", ad);
    }

    public static void onAdBreakStart(String ad) {
        track("adBreakStart", ad);
    }

    public static void onAdBreakEnd(String ad) {
        track("adBreakEnd", ad);
    }

    /**
     * The line is the event followed by the description; for example, onQuartile(2, d) logs
     * "quartile2 d". Nothing else is kept.
     */
    private static void track(String event, String ad) {
        Log.i(TAG, event + " " + ad);
    }
}
