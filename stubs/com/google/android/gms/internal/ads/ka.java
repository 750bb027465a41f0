// Stand-in for the Google Mobile Ads flag registry.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ka {
    public static final Flag G8 = new Flag();

    private ka() {
    }

    /** Loads the flags for the context; the stand-in's flags keep the values they were given. */
    public static void b(Context context) {
    }
}
