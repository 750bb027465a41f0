/*
 * Receives metadata-changed calls and turns them into AdEventListener.onAdEvent calls. t4 handles
 * code 1 by calling onAdMetadataChanged and writing a no-exception reply, and returns false for
 * any other code. asInterface picks what a caller should use for a binder: null for null, the
 * local listener when the binder carries one, otherwise a new proxy.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.d7;

import ads.rewarded.AdEventListener;

public final class AdMetadataChangedListenerStub extends d7
        implements AdMetadataChangedListener {
    private final AdEventListener listener;

    public AdMetadataChangedListenerStub(AdEventListener listener) {
        super("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        this.listener = listener;
    }

    @Override
    protected final boolean t4(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                onAdMetadataChanged();
                reply.writeNoException();
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public static AdMetadataChangedListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iInterface =
                    binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");

            // queryLocalInterface finds an object only when one is attached to the binder under
            // this descriptor. The instanceof test also sends a local object of an unrelated type
            // to the proxy path.
            return (iInterface instanceof AdMetadataChangedListener)
                    ? (AdMetadataChangedListener)iInterface : new AdMetadataChangedListenerProxy(binder);
        }
    }

    @Override
    public final void onAdMetadataChanged() {
        // With a null listener the event is dropped, yet t4 still writes a no-exception reply.
        if (listener != null) {
            listener.onAdEvent();
        }
    }
}
