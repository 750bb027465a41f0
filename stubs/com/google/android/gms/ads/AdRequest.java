// Stand-in for the Google Mobile Ads ad request: hands out the request parcel a load sends.
package com.google.android.gms.ads;

import ads.client.AdRequestParcel;

public class AdRequest {
    public AdRequestParcel a() {
        return new AdRequestParcel();
    }
}
