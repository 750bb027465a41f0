/*
 * Receiving side of the paid-event interface, plus a helper that wraps a binder. t4 handles code
 * 1: it reads a PaidEvent with PaidEvent.CREATOR, passes data to e7.c, delivers the event, and
 * writes a no-exception reply; any other code returns false. asInterface returns null for a null
 * binder, the local PaidEventListener when queryLocalInterface finds one, and otherwise a new
 * PaidEventListenerProxy.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.d7;
import com.google.android.gms.internal.ads.e7;

public abstract class PaidEventListenerStub extends d7
        implements PaidEventListener {
    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    protected final boolean t4(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                PaidEvent arg0 = (PaidEvent) e7.a(data, PaidEvent.CREATOR);
                e7.c(data);
                ((FlutterPaidEventListener) this).onPaidEvent(arg0);
                reply.writeNoException();
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public static PaidEventListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
            return (iInterface instanceof PaidEventListener) ?
                    (PaidEventListener)iInterface : new PaidEventListenerProxy(binder);
        }
    }
}
