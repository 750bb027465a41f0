/*
 * Keeps only the application context, so an activity passed in is not held after the constructor
 * returns.
 */
package data;

import android.content.Context;

/**
 * The app data the offline parts are configured from.
 */
public final class AdData {
    private final Context context;

    public AdData(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getData() {
        return context;
    }
}
