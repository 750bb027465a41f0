// Stand-in for the Google Mobile Ads rewarded-ad loader: no ad service here, so every load fails
// with no fill.
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.client.AdRequestParcel;

public class Zi {
    public static final int ERROR_CODE_NO_FILL = 3;

    public Zi(Context context, String adUnitId) {
    }

    public void i(AdRequestParcel request, D.c_2 callback) {
        callback.onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError(ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads"));
    }
}
