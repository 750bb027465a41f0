package ads.interstitial;

import adcallbacks.InterstitialLoadCallback;

import android.content.Context;

import com.google.android.gms.internal.ads.Ih;
import com.google.android.gms.internal.ads.ze;

public final class InterstitialAdLoader implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final Q0.d_2 request;
    public final InterstitialLoadCallback callback;

    public InterstitialAdLoader(
            Context context, String adUnitId, Q0.d_2 request, InterstitialLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        Q0.d_2 request = this.request;
        InterstitialLoadCallback callback = this.callback;
        try {
            new ze(context, adUnitId).h(request.a(), callback);
        } catch (IllegalStateException e) {
            Ih.a(context).g(e, "InterstitialAd.load");
        }
    }
}
