// Stand-in for a Google Mobile Ads flag holder.
package com.google.android.gms.internal.ads;

public final class Va {
    public static final Flag k = new Flag();

    private Va() {
    }
}
