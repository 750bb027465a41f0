/*
 * Receives calls for the click-listener interface and hands them to an AdClickCallback. t4 handles
 * only code 1: it calls onAdClicked, which calls the wrapped callback, and then writes a
 * no-exception reply. Any other code returns false. The reply is marked only after the callback
 * returns, so an exception thrown by the callback skips that step.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.d7;

public final class AdClickListenerStub extends d7 implements AdClickListener {
    private final AdClickCallback listener;

    public AdClickListenerStub(AdClickCallback listener) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.listener = listener;
    }

    @Override
    protected final boolean t4(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                onAdClicked();
                reply.writeNoException();
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void onAdClicked() {
        listener.onAdClicked();
    }
}
