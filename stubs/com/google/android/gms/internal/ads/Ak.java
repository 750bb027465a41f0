// Stand-in for the Google Mobile Ads SDK logger: writes to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Ak {
    private static final String TAG = "Ads";

    private Ak() {
    }

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void i(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
