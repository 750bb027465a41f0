/*
 * Checks rewarded-ad load arguments, then loads either on a background executor or inline on the
 * UI thread, and declares what a loaded rewarded ad exposes. load rejects any null argument and
 * any call made off the main thread. It calls ka.b(context) before reading two boolean flags. Only
 * when both flags are true does it hand a RewardedAdLoadTask to qk.b and return at once; otherwise
 * it logs and loads inline.
 */
package ads.rewarded;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

import X0.s_2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.Ak;
import com.google.android.gms.internal.ads.Va;
import com.google.android.gms.internal.ads.Zi;
import com.google.android.gms.internal.ads.ka;
import com.google.android.gms.internal.ads.qk;
import com.onesignal.m0_2;

import io.flutter.plugins.googlemobileads.A_2;

public abstract class RewardedAdLoader {

  public static void load(
      final Context context,
      final String adUnitId,
      final AdRequest adRequest,
      final RewardedAdLoadCallback rewardedAdLoadCallback) {
    Preconditions.checkNotNull(context, "Context cannot be null.");
    Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
    Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
    Preconditions.checkNotNull(rewardedAdLoadCallback, "LoadCallback cannot be null.");
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    ka.b(context);
    // If either flag is false, control falls through to the inline load below, which also runs on
    // the main thread.
    if (((Boolean) Va.k.e()).booleanValue()) {
      if (((Boolean) s_2.c().b(ka.G8)).booleanValue()) {
        qk.b.execute(
            new RewardedAdLoadTask(context, adUnitId, adRequest, rewardedAdLoadCallback));
        return;
      }
    }
    Ak.b("Loading on UI thread");
    // This is the same call RewardedAdLoadTask makes, but without its IllegalStateException
    // handling, so such an exception reaches the caller of load.
    new Zi(context, adUnitId).i(adRequest.a(), rewardedAdLoadCallback);
  }

  public abstract ResponseInfo getResponseInfo();

  public abstract void setFullScreenCallback(AdEventListener adEventListener);

  public abstract void setImmersiveMode(boolean isImmersiveModeEnabled);

  public abstract void setListener(m0_2 listener);

  public abstract void setAdMetadataListener(A_2 adMetadataListener);

  public abstract void setServerSideVerificationOptions(
      ServerSideVerificationOptions serverSideVerificationOptions);

  public abstract void show(Activity activity, OnUserEarnedRewardListener rewardItemListener);
}
