/*
 * Runnable that keeps the context, ad unit id, request and interstitial load callback given at
 * construction, and on run starts the load through ze with them. An IllegalStateException thrown
 * during that load is caught and passed to Ih with the tag "InterstitialAd.load", so it never
 * escapes to the thread running this task.
 */
package ads.interstitial;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.content.Context;

import com.google.android.gms.internal.ads.Ih;
import com.google.android.gms.internal.ads.ze;

public final class InterstitialAdLoader implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final InterstitialAdLoadCallback callback;

    public InterstitialAdLoader(
            Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdRequest request = this.request;
        InterstitialAdLoadCallback callback = this.callback;
        try {
            new ze(context, adUnitId).h(request.a(), callback);
        } catch (IllegalStateException e) {
            Ih.a(context).g(e, "InterstitialAd.load");
        }
    }
}
