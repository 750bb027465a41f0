// Stand-in for the Google Mobile Ads SDK version info.
package com.google.android.gms.internal.ads;

public class Ek {
    public Ek(int type, int version, boolean first, boolean second, boolean third) {
    }
}
