// Stand-in for a Google Mobile Ads SDK component: opaque.
package com.google.android.gms.internal.ads;

public class aj {
}
