/*
 * Sending side of the paid-event interface. onPaidEvent writes the PaidEvent into a parcel from A
 * with e7.d and passes it to O1 under code 1, the code PaidEventListenerStub.t4 reads back.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.c7;
import com.google.android.gms.internal.ads.e7;

public final class PaidEventListenerProxy extends c7
        implements PaidEventListener {
    PaidEventListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(PaidEvent event) {
        Parcel arg0 = A();
        e7.d(arg0, event);
        O1(1, arg0);
    }
}
