// Stand-in for the Google Mobile Ads reward listener: opaque.
package com.google.android.gms.ads;

/**
 * Declares no onUserEarnedReward, unlike the real listener, so no reward is passed on.
 */
public interface OnUserEarnedRewardListener {
}
