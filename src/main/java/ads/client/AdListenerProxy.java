/*
 * Sends ad lifecycle events through an IAdListener binder. Each method takes a parcel from A, adds
 * its argument if it has one, and passes the parcel to O1 with a fixed code per event.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.c7;
import com.google.android.gms.internal.ads.e7;

public final class AdListenerProxy extends c7 implements AdListener {
    AdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final void onAdClosed() {
        O1(1, A());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Parcel arg0 = A();
        // This path sends only the bare int code. onAdFailedToLoadWithError sends the whole error
        // parcel instead, under code 8.
        arg0.writeInt(errorCode);
        O1(2, arg0);
    }

    @Override
    public final void onAdLeftApplication() {
        O1(3, A());
    }

    @Override
    public final void onAdLoaded() {
        O1(4, A());
    }

    @Override
    public final void onAdOpened() {
        O1(5, A());
    }

    @Override
    public final void onAdClicked() {
        O1(6, A());
    }

    @Override
    public final void onAdImpression() {
        O1(7, A());
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        // The codes do not follow declaration order: the swipe event uses 9 and the error-parcel
        // failure uses 8. Keep each number tied to its event on the receiving side, not to where
        // the method sits in this class.
        O1(9, A());
    }

    @Override
    public final void onAdFailedToLoadWithError(AdErrorParcel error) {
        Parcel arg0 = A();
        e7.d(arg0, error);
        O1(8, arg0);
    }
}
