// Stand-in for the Google Mobile Ads binder stub base: hands each incoming call to t4.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class d7 extends Binder implements IInterface {
    protected d7(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return t4(code, data, reply, flags);
    }

    /** Handles one call; an unknown code answers false. */
    protected boolean t4(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
