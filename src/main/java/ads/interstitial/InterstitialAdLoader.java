package ads.interstitial;

import adcallbacks.InterstitialLoadCallback;

import adloading.AdLoadRequest;

import android.content.Context;

import com.google.android.gms.internal.ads.Ih;
import com.google.android.gms.internal.ads.ze;

public final class InterstitialAdLoader implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdLoadRequest request;
    public final InterstitialLoadCallback callback;

    public InterstitialAdLoader(
            Context context, String adUnitId, AdLoadRequest request, InterstitialLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdLoadRequest request = this.request;
        InterstitialLoadCallback callback = this.callback;
        try {
            new ze(context, adUnitId).h(request.getRequestData(), callback);
        } catch (IllegalStateException e) {
            Ih.a(context).g(e, "InterstitialAd.load");
        }
    }
}
