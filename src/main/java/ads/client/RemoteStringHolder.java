/*
 * Reads one string from a RemoteStringSource during construction and keeps it. toString returns
 * that stored value without asking the source again. If getValue throws RemoteException, the
 * exception goes to Ak.e and the stored value, and so toString, is null.
 */
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ak;

public final class RemoteStringHolder {

    private final RemoteStringSource remote;
    private final String value;

    public RemoteStringHolder(RemoteStringSource remote) {

        this.remote = remote;
        String str = null;

        try {
            str = remote.getValue();
        } catch (RemoteException e) {
            Ak.e("", e);
        }
        this.value = str;
    }

    /**
     * Gets the string value.
     */
    @Override
    public final String toString() {
        return value;
    }
}
