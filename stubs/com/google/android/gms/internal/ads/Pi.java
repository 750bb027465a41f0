// Stand-in for the Google Mobile Ads rewarded-ad binder stub.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import ads.client.AdMetadataChangedListener;
import ads.client.AdRequestParcel;
import ads.client.AdResponseInfo;
import ads.client.PaidEventListener;

public abstract class Pi extends d7 {
    public Pi() {
        super("com.google.android.gms.ads.internal.client.IRewardedAd");
    }

    public abstract void D1(AdRequestParcel request, Xi listener);

    public abstract void b2(AdRequestParcel request, Xi listener);

    public abstract String o();

    public abstract boolean h();

    public abstract void j0(boolean muted);

    public abstract Bundle k();

    public abstract void w1(com.google.android.gms.dynamic.IObjectWrapper context, boolean show);

    public abstract void j4(cj request);

    public abstract void l4(Ti tip);

    public abstract void s1(Yi requester);

    public abstract void g2(AdMetadataChangedListener listener);

    public abstract void f0(com.google.android.gms.dynamic.IObjectWrapper context);

    public abstract Ni d();

    public abstract AdResponseInfo l();

    public abstract void A3(PaidEventListener listener);
}
