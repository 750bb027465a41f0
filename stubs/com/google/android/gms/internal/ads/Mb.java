// Stand-in for the Google Mobile Ads ad-view callbacks binder stub.
package com.google.android.gms.internal.ads;

public abstract class Mb extends d7 {
    public Mb() {
        super("com.google.android.gms.ads.internal.client.IAdCallbacks");
    }

    public abstract void l();

    public abstract x1.a_2 e(String str);

    public abstract void e2(x1.a_2 wrapper);

    public abstract void k2(x1.a_2 wrapper);

    public abstract void v3(x1.a_2 wrapper);

    public abstract void N2(x1.a_2 wrapper, int value);

    public abstract void q2(x1.a_2 wrapper);

    public abstract void F0(String str, x1.a_2 wrapper);

    public abstract void z2(Gb gb);
}
