/*
 * Writes errors with Log.e and warnings with Log.w, both under the fixed tag "ErrorReporter".
 */
package errors;

import android.util.Log;

/**
 * Reports the player's errors and warnings to the log.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public void reportError(String message, int code) {
        Log.e(TAG, message);
    }

    public void logWarning(String message) {
        Log.w(TAG, message);
    }
}
