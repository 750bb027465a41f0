/*
 * Sending side of the metadata-changed interface. onAdMetadataChanged passes a parcel from A, with
 * no arguments added, to O1 under code 1, which is the only code the stub's t4 accepts.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.c7;

public final class AdMetadataChangedListenerProxy extends c7
        implements AdMetadataChangedListener {
    AdMetadataChangedListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    @Override
    public final void onAdMetadataChanged() {
        Parcel arg0 = A();
        O1(1, arg0);
    }
}
