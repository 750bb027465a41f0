// Stand-in for the Google Mobile Ads interstitial load callback.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback extends D.c_2 {
}
