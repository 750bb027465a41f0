/*
 * Sending side of the inspector-closed interface. onAdInspectorClosed takes a parcel from A,
 * writes the error into it with e7.d, and passes it to O1 under code 1. Code 1 is the case that
 * AdInspectorClosedListenerStub.t4 reads back as an AdErrorParcel.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.c7;
import com.google.android.gms.internal.ads.e7;

public final class AdInspectorClosedListenerProxy extends c7
        implements AdInspectorClosedListener {
    AdInspectorClosedListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final void onAdInspectorClosed(AdErrorParcel error) {
        Parcel arg0 = A();
        e7.d(arg0, error);
        O1(1, arg0);
    }
}
