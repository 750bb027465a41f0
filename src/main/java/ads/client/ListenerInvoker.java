/*
 * Runnable that calls j(1) on the Xi it was built with. A null listener makes run do nothing. A
 * RemoteException is passed with a fixed message to Ak.i instead of escaping run.
 */
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ak;
import com.google.android.gms.internal.ads.Xi;

public final class ListenerInvoker implements Runnable {
    public final Xi listener;

    public ListenerInvoker (Xi listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Xi listener = this.listener;
        if (listener != null) {
            try {
                listener.j(1);
            } catch (RemoteException e) {
                Ak.i("#007 Could not call remote method.", e);
            }
        }
    }
}
