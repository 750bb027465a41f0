/*
 * Holds the current cast state, one of the three int constants, in an observable LiveData that
 * starts with no value set.
 */
package app.cast;

import androidx.lifecycle.MutableLiveData;

/**
 * The cast state the cast menu reports in status: no device found, devices but no session, or a
 * session running.
 */
public class CastState {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int NOT_CONNECTED = 2;
    public static final int CONNECTED = 3;
    public final MutableLiveData status = new MutableLiveData();
}
