/*
 * Runnable that runs one rewarded-ad load on whatever thread executes it, holding the four load
 * arguments captured at construction. When run, it builds a Zi for the context and ad unit, then
 * passes it the request's a() result and the callback.
 */
package ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.Ih;
import com.google.android.gms.internal.ads.Zi;

public final class RewardedAdLoadTask implements Runnable {

  public final Context context;
  public final String adUnitId;
  public final AdRequest adRequest;
  public final RewardedAdLoadCallback callback;

  public RewardedAdLoadTask(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.adRequest = adRequest;
    this.callback = callback;
  }

  @Override
  public final void run() {
    Context context = this.context;
    String adUnitId = this.adUnitId;
    AdRequest adRequest = this.adRequest;
    RewardedAdLoadCallback callback = this.callback;
    try {
      new Zi(context, adUnitId).i(adRequest.a(), callback);
    } catch (IllegalStateException e) {
      Ih reporter = Ih.a(context);
      reporter.g(e, "RewardedAd.load");
    }
  }
}
