// Stand-in for the Google Mobile Ads ad-view callbacks binder stub.
package com.google.android.gms.internal.ads;

public abstract class Mb extends d7 {
    public Mb() {
        super("com.google.android.gms.ads.internal.client.IAdCallbacks");
    }

    public abstract void l();

    public abstract com.google.android.gms.dynamic.IObjectWrapper e(String str);

    public abstract void e2(com.google.android.gms.dynamic.IObjectWrapper wrapper);

    public abstract void k2(com.google.android.gms.dynamic.IObjectWrapper wrapper);

    public abstract void v3(com.google.android.gms.dynamic.IObjectWrapper wrapper);

    public abstract void N2(com.google.android.gms.dynamic.IObjectWrapper wrapper, int value);

    public abstract void q2(com.google.android.gms.dynamic.IObjectWrapper wrapper);

    public abstract void F0(String str, com.google.android.gms.dynamic.IObjectWrapper wrapper);

    public abstract void z2(Gb gb);
}
