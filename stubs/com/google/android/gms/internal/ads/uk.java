// Stand-in for the Google Mobile Ads client util: holds the main-thread handler.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class uk {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
