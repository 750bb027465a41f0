/*
 * Abstract receiving side of the inspector-closed interface. t4 handles only code 1: it reads an
 * AdErrorParcel from data with AdErrorParcel.CREATOR, passes data to e7.c, hands the error to
 * onAdInspectorClosed, which subclasses implement, and then writes a no-exception reply. Any other
 * code returns false.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.d7;
import com.google.android.gms.internal.ads.e7;

public abstract class AdInspectorClosedListenerStub extends d7
        implements AdInspectorClosedListener {
    public AdInspectorClosedListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    protected final boolean t4(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                AdErrorParcel arg0 = (AdErrorParcel) e7.a(data, AdErrorParcel.CREATOR);
                e7.c(data);
                onAdInspectorClosed(arg0);
                reply.writeNoException();
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
