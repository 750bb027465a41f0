// Stand-in for the Google Mobile Ads rewarded-ad load callback binder.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Xi {
    void j(int errorCode) throws RemoteException;
}
