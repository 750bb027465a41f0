// Stand-in for the Google Mobile Ads full-screen content callback binder stub.
package ads.client;

import com.google.android.gms.internal.ads.d7;

public abstract class AdEventListenerStub extends d7 {
    public AdEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdEventListener");
    }

    public abstract void onAdFailedToShow(AdErrorParcel error);

    public abstract void onAdClicked();

    public abstract void onAdDismissed();

    public abstract void onAdShown();

    public abstract void onAdImpression();
}
