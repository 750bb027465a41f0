// Stand-in for the Google Mobile Ads interstitial loader: no ad service here, so every load fails
// with no fill.
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.client.AdRequestParcel;

public class ze {
    public ze(Context context, String adUnitId) {
    }

    public void h(AdRequestParcel request, D.c_2 callback) {
        callback.onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError(Zi.ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads"));
    }
}
