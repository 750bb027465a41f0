/*
 * A Pi that answers ad requests without doing any work. The two request methods, D1 and b2, each
 * pass a message saying that Google Play services is missing or out of date to Ak.d. They then
 * hand a ListenerInvoker wrapping the given Xi to uk.b.post. Every other override does nothing, or
 * returns an empty string, false, an empty Bundle, or null.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.Ak;
import com.google.android.gms.internal.ads.Ni;
import com.google.android.gms.internal.ads.Pi;
import com.google.android.gms.internal.ads.Ti;
import com.google.android.gms.internal.ads.Xi;
import com.google.android.gms.internal.ads.Yi;
import com.google.android.gms.internal.ads.cj;
import com.google.android.gms.internal.ads.uk;

public final class LightweightAdsFallback extends Pi {
    @Override
    public final void D1(AdRequestParcel request, Xi listener) {
        Ak.d("This app is using a lightweight version of the Google Mobile Ads SDK "
                + "that requires the latest Google Play services to be installed, but"
                + " Google Play services is either missing or out of date.");
        // ListenerInvoker calls j(1) on the listener and catches RemoteException itself, so that
        // exception never comes back through this method.
        uk.b.post(new ListenerInvoker(listener));
    }

    @Override
    public final void b2(AdRequestParcel request, Xi listener) {
        Ak.d("This app is using a lightweight version of the Google Mobile Ads SDK "
                + "that requires the latest Google Play services to be installed, but"
                + " Google Play services is either missing or out of date.");
        uk.b.post(new ListenerInvoker(listener));
    }

    @Override
    public final String o() { return ""; }
    @Override
    public final boolean h() { return false; }
    @Override
    public final void j0(boolean muted) {}
    @Override
    public final Bundle k() { return new Bundle(); }
    @Override
    public final void w1(IObjectWrapper context, boolean show) {}
    @Override
    public final void j4(cj request) {}
    @Override
    public final void l4(Ti tip) {}
    @Override
    public final void s1(Yi requester) {}
    /**
     * The listeners passed to g2 and A3 are not kept, so they never receive events from this
     * object.
     */
    @Override
    public final void g2(AdMetadataChangedListener listener) {}
    @Override
    public final void f0(IObjectWrapper context) {}
    /**
     * Callers of d and l must handle null, because this object has no Ni or AdResponseInfo to
     * return.
     */
    @Override
    public final Ni d() { return null; }
    @Override
    public final AdResponseInfo l() { return null; }
    @Override
    public final void A3(PaidEventListener listener) {}
}
