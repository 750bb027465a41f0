// Stand-in for a Google Mobile Ads remote flag: holds its value, false until set.
package com.google.android.gms.internal.ads;

public final class Flag {
    public volatile Object value = Boolean.FALSE;

    public Object e() {
        return value;
    }
}
