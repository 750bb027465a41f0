// Stand-in for a Google Mobile Ads binder that answers a string.
package ads.client;

import android.os.RemoteException;

public interface RemoteStringSource {
    String getValue() throws RemoteException;
}
